/*
 * Builds EditStationScreenViewModel from the station and user repositories, dispatchers and
 * network tracker, all handed in through the constructor. Every ViewModel it creates gets these
 * same instances; the dispatchers go in under the parameter name jobDispatchers.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.StationRepository
import com.obsavik.data.UserRepository
import com.obsavik.screen.operator.edit.EditStationScreenViewModel

internal class EditStationScreenViewModelFactory(
    private val stationsRepository: StationRepository,
    private val userRepository: UserRepository,
    private val dispatchers: CoroutineDispatchers,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also passes when a supertype such as ViewModel is asked for, so the result is still an
        // EditStationScreenViewModel.
        if (modelClass.isAssignableFrom(EditStationScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EditStationScreenViewModel(
                jobDispatchers = dispatchers,
                stationsRepository = stationsRepository,
                userRepository = userRepository,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        // Any unrelated class, or a subclass of EditStationScreenViewModel, ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Builds OperatorViewModel from a station repository and tracker passed in, taking jobDispatchers
 * from the top-level property at creation. ViewModelProvider calls create only when the screen has
 * no stored OperatorViewModel.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.common.NetworkStatusTracker
import com.obsavik.data.StationRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.operator.OperatorViewModel

internal class OperatorViewModelFactory(
    private val stationsRepository: StationRepository,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for OperatorViewModel and its supertypes; every other class gets the
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(OperatorViewModel::class.java)) {
            // The cast to T is unchecked, relying on the isAssignableFrom check above.
            @Suppress("UNCHECKED_CAST")
            return OperatorViewModel(
                dispatchers = jobDispatchers,
                stationsRepository = stationsRepository,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Builds EditLocationViewModel from the station repository, dispatchers and network tracker, all
 * handed in through the constructor. Unlike the factories that read app-wide values, each
 * ViewModel it creates shares these exact instances.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.StationRepository
import com.obsavik.screen.operator.edit.EditLocationViewModel

internal class EditLocationViewModelFactory(
    private val stationsRepository: StationRepository,
    private val dispatchers: CoroutineDispatchers,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for EditLocationViewModel or any supertype of it, such as ViewModel itself.
        if (modelClass.isAssignableFrom(EditLocationViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return EditLocationViewModel(
                jobDispatchers = dispatchers,
                stationsRepository = stationsRepository,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        // Requests for any other class fail here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

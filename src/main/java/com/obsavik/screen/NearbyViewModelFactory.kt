/*
 * Builds NearbyStationsViewModel from a tracker passed in, reading dispatchers, the station
 * repository and stationFiltersTracker from top-level properties during create. It follows the
 * same pattern as MapViewModelFactory.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.screen.nearby.NearbyStationsViewModel
import com.obsavik.stationFiltersTracker
import com.obsavik.stationRepository

internal class NearbyViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for NearbyStationsViewModel and its supertypes only; MapScreenViewModel requests
        // fail here, since the two classes come from separate factories.
        if (modelClass.isAssignableFrom(NearbyStationsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return NearbyStationsViewModel(
                jobDispatcher = jobDispatchers,
                stationRepository = stationRepository.value,
                networkStatusTracker = networkStatusTracker,
                filtersTracker = stationFiltersTracker.value
            ) as T
        }
        // Unsupported classes are rejected with IllegalArgumentException instead of returning
        // null.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

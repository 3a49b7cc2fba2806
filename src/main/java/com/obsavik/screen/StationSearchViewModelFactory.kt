package com.obsavik.screen

import android.location.Geocoder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.StationRepository
import com.obsavik.screen.search.StationSearchViewModel

/**
 * Unlike the profile, RFID and payment factories, this one takes every dependency from the caller, including the
 * dispatchers, and reads no app-wide values.
 */
class StationSearchViewModelFactory(
    private val geoCoder: Geocoder,
    private val stationRepository: StationRepository,
    private val networkStatusTracker: NetworkStatusTracker,
    private val jobDispatcher: CoroutineDispatchers
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also matches a request for a supertype such as ViewModel. Unrelated
        // classes fall through to the throw.
        if (modelClass.isAssignableFrom(StationSearchViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return StationSearchViewModel(
                geoCoder,
                stationRepository,
                networkStatusTracker,
                jobDispatcher
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

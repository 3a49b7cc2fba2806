/*
 * Builds the ViewModel for the station details screen when a ViewModelProvider asks for it. The
 * caller supplies only the network tracker. The dispatchers and the station, charging, user and
 * payment repositories come from app-wide top-level values, each read through `.value` at creation
 * time.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.chargingRepository
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.paymentRepository
import com.obsavik.screen.details.DetailsScreenViewModel
import com.obsavik.stationRepository
import com.obsavik.userRepository

internal class DetailsScreenViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    /**
     * Only the network tracker comes through the constructor. Dispatchers and the repositories are
     * top-level values read when the provider first asks for this class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also passes when the requested class is a supertype: asking for
        // ViewModel::class.java yields a DetailsScreenViewModel too.
        if (modelClass.isAssignableFrom(DetailsScreenViewModel::class.java)) {
            // The cast holds because of the check above.
            @Suppress("UNCHECKED_CAST")
            return DetailsScreenViewModel(
                dispatchers = jobDispatchers,
                stationsRepository = stationRepository.value,
                chargingRepository = chargingRepository.value,
                userRepository = userRepository.value,
                paymentRepository = paymentRepository.value,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        // Any other request lands here, including a subclass of DetailsScreenViewModel.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.chargingRepository
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.screen.details.activate.ActivateScreenViewModel

internal class ActivateScreenViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    /**
     * Only the network tracker comes through the constructor. Dispatchers and the charging
     * repository are top-level values read when the provider first asks for this class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ActivateScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ActivateScreenViewModel(
                dispatchers = jobDispatchers,
                chargingRepository = chargingRepository.value,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

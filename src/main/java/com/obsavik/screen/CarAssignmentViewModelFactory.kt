package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.carIdsRepository
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.screen.details.car.CarAssignmentScreenViewModel

internal class CarAssignmentViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    /**
     * Only the network tracker comes through the constructor. Dispatchers and the car ids
     * repository are top-level values read when the provider first asks for this class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CarAssignmentScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CarAssignmentScreenViewModel(
                dispatchers = jobDispatchers,
                carIdsRepository = carIdsRepository.value,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.carIdsRepository
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.screen.profile.cars.CarIdsScreenViewModel

/**
 * Only the network tracker comes from the caller; dispatchers and the car id repository are read
 * from app-wide values when create runs.
 */
internal class CarIdsScreenViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CarIdsScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return CarIdsScreenViewModel(
                jobDispatchers,
                carIdsRepository.value,
                networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Publishes a car-ID screen's state as Op values that move from Loading to Finished or Error. A
 * fetch starts only through showCars, which runs on each connected network emission, so nothing
 * loads until networkState is observed. Removing a car calls the repository off the UI dispatcher
 * and, on success, refetches the whole list instead of editing it locally.
 */
package com.obsavik.screen.profile.cars

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.obsavik.api.CarId
import com.obsavik.api.Result
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.CarIdsRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.Op
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarIdsScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val carIdsRepository: CarIdsRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(jobDispatchers) {

    // Reloads the car list whenever the connection comes back.
    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
        .map {
            // showCars runs as a side effect of this mapping, so each connected emission starts a
            // new fetch while the LiveData is active.
            val connected = it.isConnected()
            if (connected) {
                showCars()
            }
            connected
        }.asLiveData(dispatchers.ui)

    /**
     * Starts as Loading, so observers see Loading until the first connected emission triggers a
     * fetch.
     */
    private val _state = MutableStateFlow<Op>(Op.Loading)
    val state: StateFlow<Op> = _state

    private fun showCars() {
        _state.value = Op.Loading
        launch(dispatchers.background) {
            when (val result = carIdsRepository.fetch()) {
                is Result.Success -> {
                    withContext(dispatchers.ui) {
                        _state.value = Op.Finished(result.data)
                    }
                }
                is Result.Error -> {
                    withContext(dispatchers.ui) {
                        // A null error code falls back to "server_error".
                        _state.value = Op.Error(result.code ?: "server_error")
                    }
                }
            }
        }
    }

    fun removeCar(carId: CarId) {
        _state.value = Op.Loading
        launch(dispatchers.background) {
            when (val result = carIdsRepository.remove(carId)) {
                is Result.Success -> {
                    // Success carries no list, so the cars are fetched again, and showCars sets
                    // Loading first.
                    showCars()
                }
                is Result.Error -> {
                    withContext(dispatchers.ui) {
                        _state.value = Op.Error(result.code ?: "server_error")
                    }
                }
            }
        }
    }
}

/*
 * View model for the car assignment form. It checks the name, posts a CarId built from the name
 * and car id on the background dispatcher, and publishes Op states back on the UI dispatcher. It
 * also maps the network tracker's flow into a Boolean LiveData for the screen.
 */
package com.obsavik.screen.details.car

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData

import com.obsavik.R
import com.obsavik.api.CarId
import com.obsavik.api.Result
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.CarIdsRepository
import com.obsavik.screen.Op

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CarAssignmentScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val carIdsRepository: CarIdsRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(dispatchers) {

    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
        .map { it.isConnected() }
        .asLiveData(dispatchers.ui)

    private val _assignmentState = MutableLiveData<Op>()
    val assignmentState: LiveData<Op> = _assignmentState

    /**
     * Returns a set of pairs, each linking a view id to an error string resource. An empty set
     * means the input is valid; a blank or whitespace-only name yields one pair for the name
     * field.
     */
    private fun validateAssignmentParams(
        name: String
    ): Set<Pair<Int, Int>> = mutableSetOf<Pair<Int, Int>>().apply {
        if (name.isBlank()) add(R.id.assign_car_name to R.string.error_mandatory_field)
    }

    internal fun assign(carId: String, carName: String) {
        // A failed check returns early, so neither Loading nor the network call happens.
        validateAssignmentParams(carName)
            .also {
                if (it.isNotEmpty()) {
                    _assignmentState.value = Op.ClientError(it)
                    return
                }
            }

        _assignmentState.value = Op.Loading

        launch(dispatchers.background) {
            val result = carIdsRepository.post(CarId(carName, carId))
            // LiveData.value may only be set on the main thread, so results are switched back to
            // the UI dispatcher.
            withContext(dispatchers.ui) {
                if (result is Result.Success) {
                    _assignmentState.value = Op.Finished(result.data)
                } else {
                    // Any result other than Success is cast to Result.Error, and a null code
                    // becomes "server_error".
                    _assignmentState.value = Op.Error((result as Result.Error).code ?: "server_error")
                }
            }
        }
    }
}

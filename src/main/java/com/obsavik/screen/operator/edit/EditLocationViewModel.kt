/*
 * Collects a pending location edit for one station and submits it through the station repository,
 * reporting progress as EditOp values on updateState. stationLocationChanged must run before
 * update, or update publishes NoChange and sends no request. The repository call runs on the
 * background dispatcher, and its result is posted back on the ui dispatcher. networkState
 * separately mirrors connectivity as a Boolean.
 */
package com.obsavik.screen.operator.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.api.Result
import com.obsavik.api.StationDeltaUpdate
import com.obsavik.api.StationResponse
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.database.OperatorStation
import com.obsavik.screen.EditOp
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditLocationViewModel(
    private val jobDispatchers: CoroutineDispatchers
    , private val stationsRepository: StationRepository
    , networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(jobDispatchers) {

    /**
     * Each network status emission becomes true or false through isConnected, and asLiveData
     * collects it on the ui dispatcher.
     */
    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
        .map { it.isConnected() }
        .asLiveData(jobDispatchers.ui)

    /**
     * Null means the location has not changed yet, and update relies on that to report NoChange.
     */
    private var stationFormData: StationDeltaUpdate? = null

    private val _updateState = MutableLiveData<EditOp>()
    internal val updateState: LiveData<EditOp> get() = _updateState
    

    internal fun observeStationDetails(id: String): LiveData<OperatorStation> {

        // The new instance is not stored, so stationFormData stays null until the location changes
        if (stationFormData == null) {
            StationDeltaUpdate()
        }

        return stationsRepository.getOperatorStationDetails(id)

    }

    internal fun stationLocationChanged(address: String?, location: LatLng) {
        // Later moves copy the existing delta, replacing address and coordinates while keeping its
        // other fields.
        stationFormData = stationFormData?.copy(address = address, lat = location.latitude, lng = location.longitude)
            ?: StationDeltaUpdate(address = address, lat = location.latitude, lng = location.longitude)
    }

    /**
     * Tries to update the station
     */
    internal fun update(id: String) {

        if (stationFormData == null) {
            _updateState.value = EditOp.NoChange
            return
        }

        // Loading is set synchronously before the coroutine starts, so observers always see it
        // before any result.
        _updateState.value = EditOp.Loading


        launch(jobDispatchers.background) {
            
            val result = stationsRepository.updateStation(
                id
                , stationFormData!!
            )

            // setValue must be called on the main thread, so the result is published from the ui
            // dispatcher.
            withContext(jobDispatchers.ui) {

                if (result is Result.Success) {
                    val response = result.data as StationResponse
                    _updateState.value = EditOp.Finished(response)
                    return@withContext
                }

                val errResult = result as Result.Error

                // An error without a code falls back to the generic "server_error" key.
                _updateState.value = EditOp.Error(
                    errResult.code ?: "server_error"
                )
            }

        }

    }

}

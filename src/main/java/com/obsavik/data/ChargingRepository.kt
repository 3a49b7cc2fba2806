/*
 * Keeps an in-memory list of the driver's charging sessions and publishes it as LiveData. Starting
 * or stopping a session calls the API and, on success, edits the list locally instead of
 * refetching it, while getDriverActiveSessions replaces the list with the server's. An
 * "unauthorized" error empties the list, and every call posts the list afterwards whatever the
 * result.
 */
package com.obsavik.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsavik.api.ChargeRequest
import com.obsavik.api.ChargingResponse
import com.obsavik.api.ChargingWebApi
import com.obsavik.api.Result
import com.obsavik.api.StationSummaryResponse
import com.obsavik.api.callApi
import com.obsavik.common.Occupied
import com.obsavik.stationRepository
import java.util.Date

class ChargingRepository(private val api: ChargingWebApi) {
    /**
     * The list is changed in place, and this same instance is what LiveData observers receive each
     * time it is posted.
     */
    private val cache = mutableListOf<ChargingResponse>()
    private val _chargingSessions = MutableLiveData<List<ChargingResponse>>()

    init {
        // Set with setValue rather than postValue, so observers see the empty list at once; this
        // needs the repository to be built on the main thread.
        _chargingSessions.value = cache
    }

    suspend fun activate(stationId: String, connectorId: Int, stopAt: Int): Result {
        val result = callApi(api.postChargingV2(ChargeRequest(stationId, connectorId, stopAt)))
        if (result is Result.Success) {
            // Start and end are in whole seconds, as the server sends them: e.g. 12_345 ms gives
            // now 12; with stopAt 60, nowPlusStop is 72.
            val now = Date().time / 1000
            val nowPlusStop = now + stopAt
            // Takes the station summary from the station repository's cached list when it has this
            // id; otherwise a placeholder with blank fields and state Occupied is built.
            val stationSummary = stationRepository.value.getCache().value?.firstOrNull { 
                it.id == stationId
            } ?: StationSummaryResponse(stationId, "", null, null, 0.0, 0.0, listOf(), Occupied, listOf())
            cache.add(ChargingResponse(stationId, connectorId, stationSummary, now, nowPlusStop, 
                           0.0, 0.0, 0.0, "-"))
        } else if (result is Result.Error && result.code == "unauthorized") {
            cache.clear()
        }
        _chargingSessions.postValue(cache)
        return result
    }

    suspend fun deactivate(stationId: String, connectorId: Int): Result {
        val result = callApi(api.deleteCharging(stationId, connectorId))
        if (result is Result.Success) {
            // Only the first session matching both station id and connector is removed.
            cache.firstOrNull { it.id == stationId && it.connector == connectorId }?.let {
                cache.remove(it)
            }
        } else if (result is Result.Error && result.code == "unauthorized") {
            cache.clear()
        }
        _chargingSessions.postValue(cache)
        return result
    }

    fun getChargingSessions(): LiveData<List<ChargingResponse>> {
        return _chargingSessions
    }

    suspend fun getDriverActiveSessions() {
        val result = callApi(api.getActiveCharging("driver"))
        if (result is Result.Success) {
            cache.clear()
            // An unchecked cast of the response data to a list of sessions.
            cache.addAll(result.data as List<ChargingResponse>)
        } else if (result is Result.Error && result.code == "unauthorized") {
            cache.clear()
        }
        _chargingSessions.postValue(cache)
    }
}

/*
 * Polls the station repository every 2 seconds from a timer thread while activeSync is set, and
 * publishes a loading, finished or error state, the station rows and their total active power. The
 * networkState LiveData sets activeSync from connectivity whenever it is observed. init first
 * fills the rows from the repository's operator cache, without a total. onCleared cancels the
 * timer.
 */
package com.obsavik.screen.operator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obsavik.api.Result
import com.obsavik.api.StationResponse
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.Op
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OperatorViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val stationsRepository: StationRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(dispatchers) {
    private val syncTimer: Timer = Timer()
    /**
     * Read by every timer tick on the Timer thread and written by the networkState map on the ui
     * dispatcher.
     */
    internal var activeSync = false

    // Polling only runs while the device is connected
    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
        .map {
            // This map runs only while networkState has an observer; it then switches polling with
            // the connection, besides the screen's onStart and onStop.
            activeSync = it.isConnected()
            it.isConnected()
        }
        .asLiveData(dispatchers.ui)

    private val _uiState = MutableLiveData<Op>()
    val uiState: LiveData<Op> get() = _uiState

    private val _stations = MutableLiveData<List<OperatorStationRowData>>()
    val stations: LiveData<List<OperatorStationRowData>> get() = _stations

    private val _totalConsumption = MutableLiveData<Double>()
    val totalConsumption: LiveData<Double> get() = _totalConsumption


    init {
        // Ticks run on the Timer's own thread, first at once and then every 2 seconds; they fetch
        // only while activeSync is set, by the screen's onStart or a connected networkState.
        syncTimer.scheduleAtFixedRate(
            object : TimerTask() {
                override fun run() {
                   if (activeSync) {
                       fetchStations()
                   }
                }
            }, 0, 2_000,
        )

        _uiState.value = Op.Loading
        // A null cache leaves stations unset until the first successful fetch, and
        // totalConsumption is never set here.
        stationsRepository.getOpCache().value?.apply {
            _stations.value = this.map {
                OperatorStationRowData(
                    it.id,
                    it.name,
                    it.address ?: "",
                    it.connectors.sumOf { connector -> connector.activePower ?: 0.0 },
                    it.state
                )
            }
        }
    }

    private fun fetchStations() {
        // Fetching runs on the background dispatcher, and every LiveData write switches to
        // dispatchers.ui.
        viewModelScope.launch(jobDispatchers.background) {
            withContext(dispatchers.ui) {
                _uiState.value = Op.Loading
            }
            val result = stationsRepository.fetchOperatorStations()
            if (result is Result.Success) {
                // Sums active power over all connectors, counting null as zero: connectors of 3.5
                // and null plus one of 2.0 give 5.5, and null data gives 0.0.
                val totalConsumption = (result.data as List<StationResponse>?)?.sumOf {
                    it.connectors.sumOf { connector -> connector.activePower ?: 0.0 }
                } ?: 0.0

                // Null data becomes an empty list, which clears the rows shown.
                val mappedResult = (result.data as List<StationResponse>?)?.map {
                    OperatorStationRowData(
                        it.id,
                        it.name,
                        it.address ?: "",
                        it.connectors.sumOf { connector -> connector.activePower ?: 0.0 },
                        it.state
                    )
                } ?: listOf()

                withContext(dispatchers.ui) {
                    // The state becomes Finished before the total and rows are published, all in
                    // one ui-dispatcher block.
                    _uiState.value = Op.Finished(null)
                    _totalConsumption.value = totalConsumption
                    _stations.value = mappedResult
                }
            } else {
                result as Result.Error
                withContext(dispatchers.ui) {
                    // An error without a code is reported as "server_error".
                    _uiState.value = Op.Error(result.code ?: "server_error")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling stops further ticks, and viewModelScope cancels any fetch still running.
        syncTimer.cancel()
    }
}

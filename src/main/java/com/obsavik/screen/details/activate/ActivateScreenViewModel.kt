/*
 * Drives the activate-charging screen. `activate` validates the typed hours and minutes plus the
 * station and connector. On failure it publishes a client error through `activateState`; otherwise
 * it publishes `Loading`, calls the repository on the background dispatcher and posts `Finished`
 * or `Error` back on the ui dispatcher. `networkState` separately exposes connectivity as
 * LiveData.
 */
package com.obsavik.screen.details.activate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.R
import com.obsavik.api.Result
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.ChargingRepository
import com.obsavik.screen.Op
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActivateScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val chargingRepository: ChargingRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(dispatchers) {

    /**
     * Maps each network status emission to a connected flag, collected on the ui dispatcher.
     */
    val networkState: LiveData<Boolean> =
        networkStatusTracker.networkStatus.map { it.isConnected() }.asLiveData(dispatchers.ui)

    private val _activateState = MutableLiveData<Op>()
    val activateState: LiveData<Op> get() = _activateState

    // Validates the entered duration; each error pairs a view id with a message resource
    private fun validateActivationParams(
        stationId: String,
        connector: Int,
        hoursText: String,
        minutesText: String
    ): Set<Pair<Int, Int>> {
        // A set, so identical pairs collapse: a blank station id with connector 0 yields one
        // entry, not two.
        val errors = mutableSetOf<Pair<Int, Int>>()
        var hours: Int? = null
        var minutes: Int? = null
        try {
            hours = hoursText.toInt()
        } catch (e: NumberFormatException) {
            errors.add(R.id.activate_custom_time_h to R.string.error_invalid_activate_h)
        }
        try {
            minutes = minutesText.toInt()
        } catch (e: NumberFormatException) {
            errors.add(R.id.activate_custom_time_m to R.string.error_invalid_activate_m)
        }
        // Range, duration and station checks run only when both fields parse; otherwise only the
        // parse errors are returned.
        if (hours != null && minutes != null) {
            if (hours !in 0..48) errors.add(R.id.activate_custom_time_h to R.string.error_invalid_activate_h)
            if (minutes !in 0..60) errors.add(R.id.activate_custom_time_m to R.string.error_invalid_activate_m)
            // Example: "0" hours and "10" minutes give 10, below 15, so the duration error is
            // added; "0" and "15" pass.
            val totalMinutes = hours * 60 + minutes
            // errorDuration (1000) marks an error that is not tied to an input field
            if (totalMinutes < 15) errors.add(ActivateScreenViewModelKt.errorDuration to R.string.invalid_min_duration)
            errors.addAll(validatePreconditions(stationId, connector))
        }
        return errors
    }

    // Checks the station and connector passed in by the caller
    private fun validatePreconditions(stationId: String, connector: Int): Set<Pair<Int, Int>> {
        val errors = mutableSetOf<Pair<Int, Int>>()
        if (stationId.isBlank()) errors.add(R.id.details_station_id to R.string.error_500)
        // The connector must be 1 through 9; both station failures share the same view id and
        // message.
        if (connector !in 1..9) errors.add(R.id.details_station_id to R.string.error_500)
        return errors
    }

    internal fun activate(stationId: String, connector: Int, hoursText: String, minutesText: String) {
        // Any error returns before `Loading` is set, so the repository is not called with input
        // that failed validation.
        validateActivationParams(stationId, connector, hoursText, minutesText).takeIf { it.isNotEmpty() }?.let {
            _activateState.value = Op.ClientError(it)
            return
        }
        _activateState.value = Op.Loading
        launch(dispatchers.background) {
            // Parsing again cannot throw here, since validation already parsed both fields; "1"
            // hours and "30" minutes give 5400 seconds.
            val seconds = hoursText.toInt() * 60 * 60 + minutesText.toInt() * 60
            val result = chargingRepository.activate(stationId, connector, seconds)
            // LiveData's value setter must run on the main thread, hence the switch back to the ui
            // dispatcher before posting the result.
            withContext(dispatchers.ui) {
                // A `Result.Error` with no code is reported as "server_error".
                when (result) {
                    is Result.Success ->
                        _activateState.value = Op.Finished(result.data)

                    is Result.Error   ->
                        _activateState.value = Op.Error(result.code ?: "server_error")
                }
            }
        }
    }
}

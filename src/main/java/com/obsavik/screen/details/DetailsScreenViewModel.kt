/*
 * Backs a charging station details screen. It checks the station id and connector, emits cached
 * details at once, fetches fresh ones, then polls every REFRESH_INTERVAL milliseconds so that
 * selectedStationResponse keeps updating. It also exposes user, payment, network and
 * active-session state, connector deactivation, terms acceptance and failed payments. Details are
 * shared through the process-wide vmCache. Polling runs on pollTimer and scope, and onCleared
 * stops both.
 */
package com.obsavik.screen.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.obsavik.R
import com.obsavik.api.ChargingResponse
import com.obsavik.api.PaymentWithStatus
import com.obsavik.api.Result
import com.obsavik.api.StationResponse
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.ChargingRepository
import com.obsavik.data.PaymentRepository
import com.obsavik.data.StationRepository
import com.obsavik.data.UserRepository
import com.obsavik.database.User
import com.obsavik.screen.EditOp
import com.obsavik.screen.Op

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import java.util.Timer
import java.util.TimerTask

/**
 * Station details by id, kept for the whole process so a reopened station shows at once.
 */
internal val vmCache = mutableMapOf<String, StationResponse>()

class DetailsScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val stationsRepository: StationRepository,
    private val chargingRepository: ChargingRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    networkStatusTracker: NetworkStatusTracker,
) : CoroutineViewModel(dispatchers) {
  companion object {
    /**
     * Milliseconds between polls for station details.
     */
    private const val REFRESH_INTERVAL: Long = 2000
  }

  val networkState: LiveData<Boolean> =
      networkStatusTracker.networkStatus
          .map { it.isConnected() }
          .asLiveData(dispatchers.ui)

  // Because elvis binds tighter than &&, this is (isPaymentValid ?: false) && payment not blank. A
  // null user therefore yields false.
  val hasValidPayment: LiveData<Boolean> = Transformations.map(userRepository.observableUser) { it?.isPaymentValid ?: false && !it?.payment.isNullOrBlank() }

  val observableUser: LiveData<User> = userRepository.observableUser

  val observableActiveSessions: LiveData<List<ChargingResponse>> = chargingRepository.getChargingSessions()

  private val failedTransactions: MutableLiveData<List<PaymentWithStatus>> = MutableLiveData(emptyList())

  // Each showDetails call replaces this timer, so only the most recent station is polled.
  private var pollTimer: Timer? = null
  private val parentJob = Job()
  // The scope is tied to parentJob, so cancelling parentJob in onCleared also stops poll
  // coroutines that are still running.
  private val scope = CoroutineScope(Dispatchers.Main + parentJob)
  private var fetchDetailsJob: Job = Job()

  private val _selectedStationResponse: MutableLiveData<StationResponse> = MutableLiveData()

  val selectedStationResponse: LiveData<StationResponse>
    get() = _selectedStationResponse

  // On success the fresh station goes into vmCache and is posted from the background thread. On
  // failure nothing changes, so observers keep the last value.
  private suspend fun fetchRemoteDetails(id: String) {
    val result = stationsRepository.getStationDetails(id)
    if (result is Result.Success) {
      (result.data as StationResponse).let { freshStation ->
        vmCache[freshStation.id] = freshStation
        _selectedStationResponse.postValue(freshStation)
      }
    }
  }

  // Emits ClientError and stops when validation fails. Otherwise it emits Loading, then Finished
  // with the cached station if there is one, then Finished with fresh data or Error. A cached id
  // therefore gets two Finished values.
  fun showDetails(id: String, connector: Int): LiveData<Op> = liveData(dispatchers.background) {
    val errors = validatePreconditions(id, connector)
    if (errors.isNotEmpty()) {
      emit(Op.ClientError(errors))
      return@liveData
    }
    emit(Op.Loading)

    try {
      // getValue throws NoSuchElementException when the id is absent, which is how a cache miss is
      // detected.
      vmCache.getValue(id).let {
        emit(Op.Finished(it))
      }
    } catch (e: NoSuchElementException) {
      // Not cached yet, fetched below
    }

    stationsRepository.getStationDetails(id).let {
      if (it is Result.Success) {
        val station = it.data as StationResponse
        vmCache[station.id] = station
        emit(Op.Finished(station))
      } else {
        try {
          // A Result.Error with a null code maps to "server_error". If the cast fails, the catch
          // below also emits "server_error".
          emit(Op.Error((it as Result.Error).code ?: "server_error"))
        } catch (e: Exception) {
          emit(Op.Error("server_error"))
        }
      }
    }

    // Poll for updated details
    pollTimer?.cancel()
    // A delay of 0 makes the first poll start immediately. run executes on the Timer thread, so
    // each tick hands the fetch to scope on the background dispatcher.
    pollTimer = Timer("details_timer_sync").apply {
      schedule(
          object : TimerTask() {
            override fun run() {
              fetchDetailsJob = scope.launch(dispatchers.background) { fetchRemoteDetails(id) }
            }
          },
          0,
          REFRESH_INTERVAL)
    }
  }

  // Emits the same ClientError and Loading steps as showDetails, then Finished with the repository
  // data or Error.
  fun deactivate(id: String, connector: Int): LiveData<Op> = liveData(dispatchers.background) {
    val errors = validatePreconditions(id, connector)
    if (errors.isNotEmpty()) {
      emit(Op.ClientError(errors))
      return@liveData
    }
    emit(Op.Loading)

    chargingRepository.deactivate(id, connector).let {
      if (it is Result.Success) {
        emit(Op.Finished(it.data))
      } else {
        emit(Op.Error((it as Result.Error).code ?: "server_error"))
      }
    }
  }

  // Returns a set of view id and message pairs, and an empty set means valid. A blank id or a
  // connector outside 1..9 (for example 0 or 10) adds an entry. Both checks add the same pair, so
  // two failures still give one entry.
  private fun validatePreconditions(id: String, connector: Int): Set<Pair<Int, Int>> {
    val errors = mutableSetOf<Pair<Int, Int>>()
    if (id.isBlank()) {
      errors.add(R.id.details_station_id to R.string.error_500)
    }
    if (connector !in (1..9)) {
      errors.add(R.id.details_station_id to R.string.error_500)
    }
    return errors
  }

  // Stops the timer so no further ticks launch fetches, then cancels any fetches already running.
  override fun onCleared() {
    super.onCleared()
    pollTimer?.cancel()
    pollTimer = null
    parentJob.cancel()
  }

  fun acceptTerms(): LiveData<EditOp> =
      liveData(dispatchers.background) {
        emit(EditOp.Loading)
        // Only the Boolean first element of the pair decides between success and error.
        if (userRepository.acceptTerms().first) {
          emit(EditOp.Finished(true))
        } else {
          emit(EditOp.Error("server_error"))
        }
      }

  // Stays false until a user has been loaded.
  val shouldShowTermsOfService: Boolean
    get() = observableUser.value != null && !observableUser.value!!.termsAccepted

  val shouldShowFailedTransactions: Boolean
    get() = failedTransactions.value?.isNotEmpty() == true

  // Is true while hasValidPayment has no value yet, and also when the payment is invalid.
  val shouldShowMissingPaymentScreen: Boolean
    get() = !(hasValidPayment.value ?: false)

  fun refreshState() {
    viewModelScope.launch(dispatchers.background) {
      // Refresh user data
      userRepository.fetch()
    }
  }

  fun getFailedTransactions(): LiveData<List<PaymentWithStatus>> =
    liveData(dispatchers.background) {
      val result = paymentRepository.fetchFailedPayments()
      if (result is Result.Success) {
        // The list is stored for shouldShowFailedTransactions and also emitted to the caller. Any
        // failed fetch emits an empty list and leaves the stored value as it was.
        failedTransactions.postValue(result.data as List<PaymentWithStatus>)
        emit(result.data as List<PaymentWithStatus>)
      } else {
        emit(emptyList())
      }
    }
}

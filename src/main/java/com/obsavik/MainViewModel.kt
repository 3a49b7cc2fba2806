/*
 * Holds the main screen's state: menu flags derived from the observed user, connectivity,
 * location, selected map clusters and QR lookup results. A timer started at construction polls for
 * active driver sessions every 2 seconds, but only while connected and signed in. User fetches,
 * polls and QR lookups run in a private scope tied to parentJob, which onCleared cancels along
 * with the timer.
 */
package com.obsavik

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.obsavik.api.ChargingResponse
import com.obsavik.api.Result
import com.obsavik.api.StationSummaryResponse
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.SingleEvent
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.ChargingRepository
import com.obsavik.data.StationRepository
import com.obsavik.data.UserRepository
import com.obsavik.database.CameraLocation
import com.obsavik.database.User
import com.obsavik.screen.Op
import com.obsavik.screen.map.StationCluster
import com.google.maps.android.clustering.Cluster
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainViewModel(
	private val dispatchers: CoroutineDispatchers,
	private val userRepository: UserRepository,
	private val stationRepository: StationRepository,
	private val chargingRepository: ChargingRepository,
	private val networkStatusTracker: NetworkStatusTracker,
) : ViewModel() {

	/**
	 * Parent of every coroutine in scope; cancelling it in onCleared cancels pending user fetches,
	 * polls and QR lookups together.
	 */
	private val parentJob = Job()
	private val scope = CoroutineScope(Dispatchers.Main + parentJob)
	private var fetchUserJob: Job? = null
	private val _qrFetchingState = MutableLiveData<Op>()
	private var fetchStationByQrData: Job? = null
	/**
	 * A null user yields all flags false; operator needs an explicit true, terms an explicit false.
	 */
	private val menuState: LiveData<MenuState> = userRepository.observableUser.map { user: User? ->
		MenuState(
			isSignedIn = (user != null),
			showTimeline = (user != null),
			showOperator = (user?.operator == true),
			showTerms = (user?.termsAccepted == false),
		)
	}

	/**
	 * Observable/Live variables
	 */
	private var fetchActiveSessionsJob: Job? = Job()
	private val observableActiveSessions: LiveData<List<ChargingResponse>> =
		chargingRepository.getChargingSessions()

	// A timer that fires every 2000ms
	private var pollTimer: Timer? = null

	/**
	 * pollTimer is still null here, so the cancel does nothing and the timer is always created; a
	 * delay of 0 runs the first poll immediately on the timer thread.
	 */
	init {
		pollTimer?.cancel()

		if (pollTimer == null) {
			pollTimer = Timer("timer_sync", false)
			pollTimer?.schedule(object : TimerTask() {
				override fun run() {
					fetchActiveSessions()
				}
			}, 0, 2000) //Update every 2 seconds
		}
	}

	init {
		viewModelScope.launch {
			// Keeps isConnected current for the guards in fetch, fetchActiveSessions and onScanned
			// until viewModelScope is cancelled.
			networkStatusTracker.networkStatus.collect {
				isConnected = it.isConnected()
			}
		}
	}

	var isConnected = true

	var isLocationPermissionGranted: MutableLiveData<Boolean> = MutableLiveData(false)
	var userLocation: MutableLiveData<CameraLocation?> = MutableLiveData(null)

	internal var selectedCluster: MutableLiveData<SingleEvent<Cluster<StationCluster>>?> = MutableLiveData(null)
	internal var selectedClusterItem: MutableLiveData<SingleEvent<StationCluster>?> = MutableLiveData(null)

	/**
	 * Fetch active charging sessions
	 */
	private fun fetchActiveSessions() {
		if (!isConnected) return
		// Read from the timer thread; the mapped value is only set while menuState has an active
		// observer, so polling does nothing until getMenuState is observed.
		val user = menuState.value
		if (user?.isSignedIn != true) return
		fetchActiveSessionsJob = scope.launch(dispatchers.background) {
			chargingRepository.getDriverActiveSessions()
		}
	}

	fun fetch() {
		// At most one user fetch runs: a new one starts only if none was launched or the previous
		// one completed, and only while connected.
		if (fetchUserJob == null) {
			if (isConnected) {
				fetchUserJob = scope.launch(dispatchers.background) {
					userRepository.fetch()
				}
			}
		} else
			if (fetchUserJob!!.isCompleted && isConnected) {
				fetchUserJob = scope.launch(dispatchers.background) {
					userRepository.fetch()
				}
			}
	}

	fun getMenuState(): LiveData<MenuState> = menuState
	fun getObservableActiveSessions(): LiveData<List<ChargingResponse>> = observableActiveSessions
	fun getQrFetchingState(): LiveData<Op> = _qrFetchingState

	fun logout() {
		viewModelScope.launch {
			userRepository.logout()
		}
	}

	/**
	 * View model related
	 */
	override fun onCleared() {
		super.onCleared()

		pollTimer?.cancel()
		pollTimer = null
		parentJob.cancel()
	}

	fun onScanned(qrData: String) {
		if (qrData.isNotBlank()) {
			if (isConnected) {
				_qrFetchingState.value = Op.Loading
				// The lookup runs on IO and the result is written back on Main, because
				// LiveData.value may only be set on the main thread.
				fetchStationByQrData = scope.launch(Dispatchers.IO) {
					val result = stationRepository.findStationByQrCodeData(qrData)
					withContext(Dispatchers.Main) {
						// A null error code falls back to server_error; any other Result leaves
						// the state at Loading.
						when (result) {
							is Result.Success -> _qrFetchingState.value = Op.Finished(result.data as StationSummaryResponse)
							is Result.Error -> _qrFetchingState.value = Op.Error(result.code ?: "server_error")
							else -> Unit
						}
					}
				}
			} else {
				_qrFetchingState.value = Op.Error("connection_error")
			}
		} else {
			// Blank input never reaches the repository and is reported as a client error against
			// the container view.
			_qrFetchingState.value = Op.ClientError(setOf(R.id.container to R.string.error_invalid_qrcode))
		}
	}
}

/*
 * Keeps the nearby-stations screen state: the last user location and the active filters drive a
 * fetch of stations near that location plus the user's favorites, published as LiveData. Location
 * updates, network status emissions and filter emissions all go through triggerUpdate. It does
 * nothing until userLocationChanged has stored a location, and otherwise cancels any running fetch
 * and starts a new one. A fetch posts Op.Loading, loads both lists concurrently on the background
 * dispatcher, then posts nearby rows and favorites together on the UI dispatcher.
 */
package com.obsavik.screen.nearby

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obsavik.StationFilters
import com.obsavik.StationFiltersTracker
import com.obsavik.api.Result
import com.obsavik.api.StationSummaryResponse
import com.obsavik.applyFilters
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.database.UserLocation
import com.obsavik.screen.Op
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NearbyStationsViewModel(
    private val jobDispatcher: CoroutineDispatchers,
    private val stationRepository: StationRepository,
    networkStatusTracker: NetworkStatusTracker,
    private val filtersTracker: StationFiltersTracker
) : CoroutineViewModel(jobDispatcher) {

    private val _uiState = MutableLiveData<Op>()
    private val _favorites = MutableLiveData<List<StationRow>>()
    /**
     * Stays null until the first userLocationChanged call; while null, triggerUpdate returns
     * without fetching.
     */
    private var lastKnownUserLocation: UserLocation? = null
    /**
     * The fetch now running, if any; triggerUpdate cancels it before starting the next one.
     */
    private var fetchJob: Job? = null

    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
        .map { it.isConnected() }
        .asLiveData(jobDispatcher.ui)

    // Every filter change refreshes the station lists before being passed on
    val activeFilters: LiveData<StationFilters> = filtersTracker.filters
        .map { triggerUpdate(); it }
        .asLiveData(jobDispatcher.ui)

    init {
        viewModelScope.launch {
            // Each network status emission refetches, so a change in connectivity reloads both
            // lists once a location is known.
            networkStatusTracker.networkStatus.collect { triggerUpdate() }
        }
    }

    private fun fetchStations(location: UserLocation, filters: StationFilters?) = launch(jobDispatcher.background) {

        withContext(jobDispatcher.ui) {
            _uiState.value = Op.Loading
        }

        // Both requests run concurrently as children of this job, so cancelling the fetch also
        // cancels them.
        val nearby = async {
            getNearbyRowsAsync(location, filters)
        }

        val favorites = async {
            getFavoriteRowsAsync()
        }

        val liveNearby = nearby.await()
        val liveFavorites = favorites.await()

        // Both values are set in one UI-dispatcher block, so observers get nearby rows and
        // favorites from the same fetch.
        withContext(jobDispatcher.ui) {
            _uiState.value = Op.Finished(liveNearby)
            _favorites.value = liveFavorites
        }
    }

    private suspend fun getFavoriteRowsAsync(): List<StationRow> {
        val result = stationRepository.getFavorites()
        if (result is Result.Success) {
            // Favorites carry no distance (shown as "-"), since no location is used for them.
            return (result.data as List<StationSummaryResponse>).map { station ->
                StationRow(
                    station.id,
                    station.name ?: "-",
                    if (station.address.isNullOrBlank()) "-" else station.address!!,
                    station.state,
                    null
                )
            }
        }
        // Any non-success result yields an empty list; no error state is posted.
        return emptyList()
    }

    private suspend fun getNearbyRowsAsync(
        location: UserLocation,
        filters: StationFilters?
    ): List<StationRow> {
        val result = stationRepository.getStations(
            lat = location.lat,
            lng = location.lng,
            includePartners = true,
            onlyAvailable = false
        )
        if (result is Result.Success) {
            return toViewModel(location, filters, result.data as List<StationSummaryResponse>)
        }
        return emptyList()
    }

    private fun toStationRow(location: UserLocation?, station: StationSummaryResponse): StationRow {
        val name = if (station.name.isNullOrBlank()) "-" else station.name!!

        val address = if (station.address.isNullOrBlank()) "-" else station.address!!

        // Starts at Float.MAX_VALUE, so a station with no user location sorts last and fails the
        // distance cut in toViewModel.
        val distanceTo = FloatArray(1) {
            Float.MAX_VALUE
        }

        if (location != null) {
            // Writes the distance in meters into distanceTo[0].
            Location.distanceBetween(location.lat, location.lng, station.lat, station.lng, distanceTo)
        }

        return StationRow(station.id, name, address, station.state, distanceTo[0])
    }

    /**
     * Example: stations that pass the filters at 3,200 m, 12,500 m and 800 m come out as 800 then
     * 3,200; the 12,500 m one is beyond 10,000 m and dropped.
     */
    private fun toViewModel(location: UserLocation, filters: StationFilters?, list: List<StationSummaryResponse>?) = when (list) {
        null -> emptyList()
        else -> list
                .filter { applyFilters(filters!!, it) }
                .map { toStationRow(location, it) }
                .filter { it.distanceToOrigin?.let { d -> d < 10000 } ?: false }
                .sortedBy { it.distanceToOrigin ?: Float.MAX_VALUE }
    }

    private fun triggerUpdate() {
        val location = lastKnownUserLocation ?: return
        // A newer fetch replaces an older one, so an older answer never overwrites newer rows.
        fetchJob?.cancel()
        fetchJob = fetchStations(location, filtersTracker.activeFilters)
    }

    val uiState: LiveData<Op>
        get() = _uiState

    val observableFavorites: LiveData<List<StationRow>>
        get() = _favorites

    fun userLocationChanged(location: LatLng) {
        lastKnownUserLocation = UserLocation.newBuilder()
                .setLat(location.latitude)
                .setLng(location.longitude)
                .build()
        triggerUpdate()
    }
}

/*
 * Keeps the map screen's station state in step with the camera position, the active station
 * filters and the network status, each of which leads to a fresh fetch through triggerUpdate.
 * triggerUpdate takes the current filters and the last camera target, or FALLBACK_LOCATION before
 * any camera move, and hands them to showStations. showStations posts Loading, then fetches on the
 * background dispatcher, filters the stations, wraps each in a StationCluster and posts the result
 * back on the UI dispatcher. It uses the repository cache when a fetch fails or comes back empty.
 */
package com.obsavik.screen.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.obsavik.StationFilters
import com.obsavik.StationFiltersTracker
import com.obsavik.applyFilters
import com.obsavik.api.Result
import com.obsavik.api.StationSummaryResponse
import com.obsavik.common.FALLBACK_LOCATION
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.screen.Op
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MapScreenViewModel(
    private val jobDispatcher: CoroutineDispatchers,
    private val stationRepository: StationRepository,
    networkStatusTracker: NetworkStatusTracker,
    private val filtersTracker: StationFiltersTracker
) : CoroutineViewModel(jobDispatcher) {

    private var lastKnownLocation: LatLng? = null
    private var fetchJob: Job? = null

    /**
     * The map step refetches as a side effect of each filter emission. asLiveData only collects
     * while the LiveData is observed, so filter changes trigger fetches only while something
     * observes activeFilters. triggerUpdate reads filtersTracker.activeFilters rather than the
     * emitted value.
     */
    val activeFilters: LiveData<StationFilters> = filtersTracker.filters
        .map {
            triggerUpdate()
            it
        }
        .asLiveData(jobDispatcher.ui)

    private val _uiState: MutableLiveData<Op> = MutableLiveData()
    val uiState: LiveData<Op>
        get() = _uiState

    init {
        viewModelScope.launch {
            // Every network status emission refetches, so stations reload once connectivity
            // changes.
            networkStatusTracker.networkStatus.collect {
                triggerUpdate()
            }
        }

        // init with last cache (if available)
        val cached = stationRepository.getCache().value
        // This gives the screen something to show before the first fetch answers. With a cache of
        // 5 stations of which 2 pass the filters, the state starts as Finished with 2 clusters.
        if (!cached.isNullOrEmpty()) {
            val activeFilters = filtersTracker.activeFilters
            val stations = cached
                .filter { applyFilters(activeFilters, it) }
                .map { StationCluster(it) }
            _uiState.value = Op.Finished(stations)
        } else {
            _uiState.value = Op.Loading
        }
    }

    private fun showStations(location: LatLng, filters: StationFilters) {
        // This is set synchronously, so callers must be on the main thread.
        _uiState.value = Op.Loading

        // A newer fetch replaces an older one, so a slow answer for an old place or old filters
        // never overwrites the newer stations.
        fetchJob?.cancel()
        fetchJob = launch(jobDispatcher.background) {

            val result = stationRepository.getStations(
                location.latitude,
                location.longitude,
                includePartners = true,
                onlyAvailable = false
            )

            if (result is Result.Success) {
                val data = result.data as List<StationSummaryResponse>
                // A successful but empty answer is treated like a failure and falls back to the
                // cache before reporting an empty list.
                val stations = if (data.isNotEmpty()) {
                    data
                        .filter { applyFilters(filters, it) }
                        .map { StationCluster(it) }
                } else {
                    val cached = stationRepository.getCache().value
                    if (!cached.isNullOrEmpty()) {
                        cached
                            .filter { applyFilters(filters, it) }
                            .map { StationCluster(it) }
                    } else {
                        emptyList()
                    }
                }
                withContext(jobDispatcher.ui) {
                    _uiState.value = Op.Finished(stations)
                }
            } else {
                // A failed fetch with no cache leaves the state at Loading rather than reporting
                // an error.
                val cached = stationRepository.getCache().value
                if (!cached.isNullOrEmpty()) {
                    val stations = cached
                        .filter { applyFilters(filters, it) }
                        .map { StationCluster(it) }
                    withContext(jobDispatcher.ui) {
                        _uiState.value = Op.Finished(stations)
                    }
                } else {
                    withContext(jobDispatcher.ui) {
                        _uiState.value = Op.Loading
                    }
                }
            }
        }
    }

    private fun triggerUpdate() {
        val activeFilters = filtersTracker.activeFilters
        val location = lastKnownLocation ?: FALLBACK_LOCATION
        showStations(location, activeFilters)
    }
    
    fun cameraLocationChanged(position: CameraPosition?) {
        // Null camera positions are ignored and keep the previous location without a refetch.
        if (position == null) return
        lastKnownLocation = position.target
        triggerUpdate()
    }
}

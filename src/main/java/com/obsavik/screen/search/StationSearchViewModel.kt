/*
 * Searches geocoded cities and stored stations for a text query and publishes the combined list as
 * a UI state, next to a live connectivity flag. Each search sets Loading, cancels any running
 * search job, runs geocoding and then the repository search on the background dispatcher, and
 * posts Finished on the UI dispatcher.
 */
package com.obsavik.screen.search

import android.location.Geocoder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.api.GeoPoint
import com.obsavik.api.Result
import com.obsavik.api.StationSummaryResponse
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.Op
import com.obsavik.screen.nearby.StationRow
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StationSearchViewModel(
    private val geoCoder: Geocoder,
    private val stationRepository: StationRepository,
    networkStatusTracker: NetworkStatusTracker,
    private val dispatchers: CoroutineDispatchers
) : CoroutineViewModel(dispatchers) {

    private val _uiState = MutableLiveData<Op>()
    private var searchJob: Job? = null
    val uiState: LiveData<Op>
        get() = _uiState

    /**
     * Maps each network status to a boolean and collects it on jobDispatchers.ui while the
     * LiveData is observed.
     */
    val isConnected: LiveData<Boolean> = networkStatusTracker.networkStatus
        .onStart { networkStatusTracker.currentNetworkStatus() }
        .map { it.isConnected() }
        .asLiveData(jobDispatchers.ui)

    fun search(query: String) {
        // Queries under three characters are ignored: "ab" neither shows Loading nor cancels a
        // running search.
        if (query.length < 3) return
        _uiState.value = Op.Loading
        // A newer search replaces an older one, so an older query's results never overwrite it.
        searchJob?.cancel()
        searchJob = launch(dispatchers.background) {
            // Cities come before stations, so the list mixes CityRow and StationRow; a failed
            // station search leaves only cities, and no matches gives Finished with an empty list.
            val currentResults = mutableListOf<Any>()
            val cityResults = findCities(query)
            if (cityResults.isNotEmpty()) {
                currentResults.addAll(cityResults)
            }
            val stationResult = stationRepository.search(query)

            if (stationResult is Result.Success) {
                val toAdd = (stationResult.data as List<StationSummaryResponse>).map {
                    StationRow(
                        id = it.id,
                        name = it.name.orEmpty(),
                        address = it.address.orEmpty(),
                        state = it.state,
                        distanceToOrigin = 0f
                    )
                }
                currentResults.addAll(toAdd)
            }
            // LiveData.value may only be set on the main thread, so the result is posted through
            // the UI dispatcher.
            withContext(dispatchers.ui) {
                _uiState.value = Op.Finished(currentResults)
            }
        }
    }

    private fun findCities(query: String): List<CityRow> {
        val cities = try {
            // Up to three matches are requested; an IOException yields no cities, and the station
            // search still runs.
            geoCoder.getFromLocationName(query, 3)
        } catch (e: IOException) {
            emptyList()
        }
        // The geocoder may return null when nothing matches or no backend is available
        return cities.orEmpty().map {
            CityRow(
                city = it.locality.orEmpty(),
                country = it.countryName.orEmpty(),
                GeoPoint(it.latitude, it.longitude)
            )
        }
    }
}

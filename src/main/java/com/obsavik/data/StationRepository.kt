/*
 * Connects the station, user, image and search web APIs to local DAOs and LiveData caches. Each
 * suspend method runs its request through callApi and returns that Result, and some methods also
 * update local state on success. Edits to operator stations (station patch, connector patch, photo
 * upload or removal) then call fetchOperatorStations again, which posts the fresh list to _opCache
 * and writes the OperatorStation rows that operatorStations observes. getStations posts nearby
 * summaries to _cache, and getFavorites replaces the stored favorites.
 */
package com.obsavik.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsavik.api.AuthTokenProvider
import com.obsavik.api.Connector
import com.obsavik.api.ConnectorDeltaUpdate
import com.obsavik.api.GeoPoint
import com.obsavik.api.RandomApiService
import com.obsavik.api.Result
import com.obsavik.api.SearchApi
import com.obsavik.api.StationDeltaUpdate
import com.obsavik.api.StationResponse
import com.obsavik.api.StationSummaryResponse
import com.obsavik.api.StationsWebApi
import com.obsavik.api.UsersWebApi
import com.obsavik.api.callApi
import com.obsavik.common.FALLBACK_LOCATION
import com.obsavik.database.FavoriteStation
import com.obsavik.database.FavoriteStationsDao
import com.obsavik.database.OperatorStation
import com.obsavik.database.OperatorStationsDao
import com.obsavik.database.StationDao
import com.obsavik.log
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.UUID

class StationRepository(
    private val stationApi: StationsWebApi,
    private val usersApi: UsersWebApi,
    private val api: RandomApiService,
    private val stationsDao: StationDao,
    private val operatorDao: OperatorStationsDao,
    private val favoriteStationsDao: FavoriteStationsDao,
    private val searchApi: SearchApi,
    private val authTokenProvider: AuthTokenProvider,
) {

    /**
     * Comes straight from the DAO, so it reflects whatever fetchOperatorStations inserts,
     * uploadPhoto updates and logout clears.
     */
    val operatorStations: LiveData<List<OperatorStation>> = operatorDao.get()
    /**
     * Holds the last operator station list. It is set to an empty list when the fetch fails.
     */
    private val _opCache = MutableLiveData<List<StationResponse>>()
    /**
     * Holds the last nearby summaries. A failed getStations leaves the old value in place.
     */
    private val _cache = MutableLiveData<List<StationSummaryResponse>>()
    suspend fun getStations(
        lat: Double,
        lng: Double,
        includePartners: Boolean,
        onlyAvailable: Boolean
    ): Result {

        val result = callApi(
            stationApi.getStations(GeoPoint(lat, lng), includePartners, onlyAvailable)
        )
        when (result) {
            is Result.Success -> {
                val stations = result.data as List<StationSummaryResponse>
                // postValue lets this run off the main thread. Observers see only the latest
                // posted list.
                _cache.postValue(stations)
            }
            is Result.Error -> log("Error")
        }
        return result
    }

    suspend fun findStationByQrCodeData(data: String): Result {
        return callApi(
            stationApi.findStation(data)
        )
    }

    suspend fun getStationDetails(id: String): Result {
        return callApi(
            stationApi.getStationDetails(id)
        )
    }

    suspend fun fetchOperatorStations(): Result {
        val result = callApi(
            usersApi.fetchOperatorStations()
        )
        // A failure posts an empty list to _opCache but leaves the DAO rows as they were.
        when (result) {
            is Result.Success -> {
                val stations = result.data as List<StationResponse>?
                _opCache.postValue(stations)
                // Missing address, description and image become empty strings, the fifth field is
                // always 0.0, and only the first image URL is kept.
                operatorDao.insert(stations!!.map {
                    OperatorStation(
                        it.id,
                        it.name,
                        it.address.orEmpty(),
                        it.desc.orEmpty(),
                        0.0,
                        it.state,
                        it.imageUrls?.firstOrNull().orEmpty(),
                        it.lat,
                        it.lng
                    )
                })
            }
            is Result.Error -> _opCache.postValue(emptyList())
        }

        return result
    }

    /**
     * Returns a per-id LiveData from the DAO rather than a one-shot lookup.
     */
    fun getOperatorStationDetails(id: String): LiveData<OperatorStation> = operatorDao.get(id)

    /**
     * The reference point is always FALLBACK_LOCATION, never a position supplied by the caller.
     */
    suspend fun search(query: String): Result {
        // Only the reference point and the query are given; the filters keep their defaults
        return callApi(
            searchApi.search(GeoPoint(FALLBACK_LOCATION.latitude, FALLBACK_LOCATION.longitude), searchTerm = query)
        )
    }

    /**
     * Hands out the mutable holder itself, so callers can also post values into it.
     */
    fun getCache(): MutableLiveData<List<StationSummaryResponse>> {
        return _cache
    }

    fun getOpCache(): MutableLiveData<List<StationResponse>> {
        return _opCache
    }

    suspend fun updateStation(id: String, update: StationDeltaUpdate): Result {
        val result = callApi(
            usersApi.patchStation(update, id)
        )
        // The returned Result is the patch result. The outcome of the follow-up refresh is not
        // passed back.
        when (result) {
            is Result.Success -> fetchOperatorStations()
            is Result.Error -> {}
        }
        return result
    }

    suspend fun removePhoto(id: String, imageId: String): Result {
        // UUID.fromString throws IllegalArgumentException for a malformed id before any request is
        // sent.
        val result = callApi(
            api.removeImage(UUID.fromString(id), imageId)
        )
        when (result) {
            is Result.Success -> fetchOperatorStations()
            is Result.Error -> {}
        }
        return result
    }

    suspend fun deleteStation(id: String): Result {
        val result = callApi(
            stationApi.deleteStation(UUID.fromString(id))
        )
        // Success removes the row through stationsDao, not operatorDao.
        when (result) {
            is Result.Success -> stationsDao.delete(id)
            is Result.Error -> {}
        }
        return result
    }

    suspend fun update(id: String, connectors: List<ConnectorDeltaUpdate>): Result {
        val result = callApi(
            usersApi.patchConnectors(connectors.toTypedArray(), id)
        )
        when (result) {
            is Result.Success -> fetchOperatorStations()
            is Result.Error -> {}
        }
        return result
    }

    suspend fun uploadPhoto(id: String, content: String): Result {
        // The content string is sent as a JSON body exactly as given.
        val body = content.toRequestBody("application/json; charset=utf-8".toMediaType())
        val result = callApi(
            api.uploadImage(id, body)
        )
        when (result) {
            is Result.Success -> {
                val imageId = result.data as String
                // operatorStations.value may be null, for example if nothing has loaded yet. The
                // list is then empty, no local update happens, and only the refetch changes the
                // stored rows.
                val list = operatorStations.value ?: emptyList()
                val station = list.firstOrNull { it.id == id }
                if (station != null) {
                    // Writing the returned image id into img shows the new photo locally before
                    // fetchOperatorStations overwrites the rows.
                    operatorDao.update(station.copy(img = imageId))
                }

                fetchOperatorStations()
            }
            is Result.Error -> {}
        }
        return result
    }

    fun logout() {
        // Only the operator station rows are cleared. The caches and favorites stay as they are.
        operatorDao.clear()
    }

    /**
     * Returns callApi's Result directly, with no local side effects.
     */
    suspend fun installStation(serialNumber: String, timeZoneId: String) =
        callApi(
            stationApi.installStation(serialNumber, timeZoneId)
        )

    suspend fun isStationInstalled(serialNumber: String) =
        callApi(
            stationApi.isStationInstalled(serialNumber)
        )

    suspend fun getFavorites(): Result {
        val token = authTokenProvider.getToken()
        // Without a token, an empty Success comes back with no request made, and the stored
        // favorites are left untouched.
        if (token.isNullOrBlank()) {
            return Result.Success(emptyList<StationSummaryResponse>())
        }
        val result = callApi(usersApi.getFavorites())
        when (result) {
            is Result.Success -> {
                val dtos = result.data as List<StationSummaryResponse>
                // Clearing before inserting replaces the whole favorite set, so stations dropped
                // on the server disappear locally. Null names and addresses become empty strings.
                favoriteStationsDao.clear()
                favoriteStationsDao.insert(dtos.map { dto ->
                    FavoriteStation(
                        id = dto.id,
                        name = dto.name ?: "",
                        address = dto.address ?: "",
                        lat = dto.lat,
                        lng = dto.lng,
                    )
                })
            }
            is Result.Error -> {}
        }
        return result
    }
}

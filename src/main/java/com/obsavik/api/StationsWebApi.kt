/*
 * Retrofit endpoints for listing, detailing, deleting, QR-searching and installing stations. Each
 * returns a Deferred Response, which callApi awaits and turns into a Result.
 */
package com.obsavik.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.UUID

interface StationsWebApi {

    /**
     * By default partner stations are included and availability is not filtered.
     */
    @GET("stations")
    fun getStations(@Query("location") location: GeoPoint,
                    @Query("includePartners") isIncludePartners: Boolean = true,
                    @Query("onlyAvailable") isOnlyAvailable: Boolean = false): Deferred<Response<List<StationSummaryResponse>>>

    /**
     * This uses the same path as getStations, but the id query makes the reply parse as a single
     * StationResponse instead of a list.
     */
    @GET("stations")
    fun getStationDetails(@Query("id") stationId: String): Deferred<Response<StationResponse>>

    @DELETE("StationsOwner")
    fun deleteStation(@Query("id") stationId: UUID): Deferred<Response<Int>>

    @GET("stations/search")
    fun findStation(@Query("qr") findQrCode: String): Deferred<Response<StationSummaryResponse>>

    @GET("users/stations")
    fun isStationInstalled(@Query("serial") serialNumber: String): Deferred<Response<StationResponse>>

    /**
     * Both values go as query parameters with no body, so a successful reply carries only Unit.
     */
    @POST("users/stations")
    fun installStation(@Query("serial") serialNumber: String,
                       @Query("tz") timeZoneId: String): Deferred<Response<Unit>>
}

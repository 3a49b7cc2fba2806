/*
 * Declares a Retrofit station search by term, optionally near a GeoPoint, filtered by partners,
 * availability or recent use.
 */
package com.obsavik.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    /**
     * Wrapping the list in Response lets callers read the HTTP status and error body.
     */
    @GET("stations")
    fun search(
        @Query("location") point: GeoPoint? = null,
        @Query("includePartners") includePartners: Boolean = true,
        @Query("onlyAvailable") onlyAvailable: Boolean = false,
        @Query("onlyRecentlyUsed") onlyRecentlyUsed: Boolean = false,
        @Query("searchTerm") searchTerm: String
    ): Deferred<Response<List<StationSummaryResponse>>>
}

/*
 * Declares Retrofit calls for charging. Callers can delete one by id and connector, list active
 * chargings or history filtered by a type and a from-to range, and post a charge request to the v2
 * path. Each call returns a Deferred Response that callers await and check.
 */
package com.obsavik.api;

import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.Deferred;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChargingWebApi {

    @DELETE("chargings")
    Deferred<Response<Unit>> deleteCharging(@Query("id") String id, @Query("connector") int connector);

    @GET("chargings")
    Deferred<Response<List<ChargingResponse>>> getActiveCharging(@Query("type") String startChargingType);

    @POST("v2/chargings")
    Deferred<Response<ChargeResponse>> postChargingV2(@Body ChargeRequest request);

    @GET("chargings/history")
    Deferred<Response<List<HistoryResponse>>> fetchDriverHistory(@Query("type") String startChargingType, @Query("from") long startTime, @Query("to") long endTime);

}

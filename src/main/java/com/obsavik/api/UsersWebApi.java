/*
 * Declares Retrofit endpoints for the user record, sign-up, operator stations and their
 * connectors, password reset, money account data and favorite stations. Each call returns a
 * Deferred Response, so callers await it and check success before reading the body.
 */
package com.obsavik.api;

import kotlin.Unit;

import java.util.List;

import kotlinx.coroutines.Deferred;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UsersWebApi {

    // region user
    @GET("users")
    Deferred<Response<UserDto>> fetchUser();

    @POST("users")
    Deferred<Response<UserDto>> postUser(@Body SignUpData signUpData);
    //endregion

    @GET("users/stations")
    Deferred<Response<List<StationResponse>>> fetchOperatorStations();

    /**
     * Sends an array of connector deltas as the body, with the station id in the path; the reply
     * is a connector list.
     */
    @PATCH("users/stations/{stationId}/connectors")
    Deferred<Response<List<Connector>>> patchConnectors(@Body ConnectorDeltaUpdate[] data, @Path("stationId") String stationId);

    @POST("users/reset")
    Deferred<Response<Unit>> resetPassword(@Query("email") String email);

    @PATCH("users/stations/{stationId}")
    Deferred<Response<StationResponse>> patchStation(@Body StationDeltaUpdate data, @Path("stationId") String stationId);

    @PUT("users/{userID}/moneyaccount")
    Deferred<Response<Unit>> putPaymentLegalDataAsync(@Body OperatorMoneyAccount data, @Path("userID") String userId);

    @GET("stations/favorite")
    Deferred<Response<List<StationSummaryResponse>>> getFavorites();

}

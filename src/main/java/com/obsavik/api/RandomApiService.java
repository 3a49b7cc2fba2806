/*
 * Declares Retrofit endpoints for payment methods, terms acceptance, car id and RFID card
 * mappings, failed payments and station images. Both mappings follow one pattern: POST sends a
 * body object, GET lists them, and DELETE removes one by an identifier query. Each call returns a
 * Deferred Response that callers await; Unit bodies carry only the status.
 */
package com.obsavik.api;

import kotlin.Unit;

import okhttp3.RequestBody;

import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.Deferred;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RandomApiService {

    @POST("PaymentAttachPaymentMethod")
    Deferred<Response<Unit>> attachPaymentMethod(@Query("paymentMethodId")String paymentMethodId);

    @GET("PaymentCreateSetupIntent")
    Deferred<Response<java.lang.String>> getStripeSecredToken();


    @POST("TermsAndConditions")
    Deferred<Response<java.lang.Boolean>> acceptTerms();


    @POST("CarIdMapping")
    Deferred<Response<java.lang.String>> postCarId(@Body CarId data);

    @GET("CarIdMapping")
    Deferred<Response<List<CarId>>> getCarIds();

    @DELETE("CarIdMapping")
    Deferred<Response<java.lang.String>> deleteCarId(@Query("identifier") String id);


    @POST("RFIDUserMapping")
    Deferred<Response<java.lang.String>> postRfidCard(@Body RfidCard data);

    @GET("RFIDUserMapping")
    Deferred<Response<List<RfidCard>>> getRfidCards();

    @DELETE("RFIDUserMapping")
    Deferred<Response<java.lang.String>> deleteRfidCard(@Query("identifier") String id);


    @GET("FailedChargingPaymentHistory")
    Deferred<Response<List<PaymentWithStatus>>> getFailedPayments();

    /**
     * The station id fills the {stationId} path segment, and the RequestBody is sent unchanged, so
     * the caller picks its media type.
     */
    @POST("Image/{stationId}")
    Deferred<Response<java.lang.String>> uploadImage(@Path("stationId") String stationGuid, @Body RequestBody imageContent);

    @DELETE("Image")
    Deferred<Response<java.lang.String>> removeImage(@Query("stationId") UUID stationId, @Query("imageId")String imageId);

}

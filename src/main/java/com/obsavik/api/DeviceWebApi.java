/*
 * Posts a string map as form-encoded fields to provisioning_ap.html; the Unit body means only the
 * status matters.
 */
package com.obsavik.api;

import kotlin.Unit;

import kotlinx.coroutines.Deferred;
import retrofit2.Response;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceWebApi {

    @POST("provisioning_ap.html")
    @FormUrlEncoded
    Deferred<Response<Unit>> postDeviceSettings(@FieldMap java.util.Map<String, String> deviceSettings);
}

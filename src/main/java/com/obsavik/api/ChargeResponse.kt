/*
 * Gson reply holding a numeric Status and an optional CarAssignment.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class ChargeResponse(
    @SerializedName("Status") val Status: Int,
    @SerializedName("CarAssignment") val carAssignment: CarAssignment?)

/*
 * Holds one charging session from the API, with Gson mapping each capitalized JSON key onto a
 * Kotlin property through its SerializedName annotation.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

/**
 * Start and End stay raw Long values, and no conversion or check between them is done here.
 */
data class ChargingResponse(
    @SerializedName("Id") val id: String,
    @SerializedName("Connector") val connector: Int,
    @SerializedName("Station") val stationSummary: StationSummaryResponse,
    @SerializedName("Start") val start: Long,
    @SerializedName("End") val end: Long,
    @SerializedName("ActivePower") val power: Double,
    @SerializedName("Consumption") val consumption: Double,
    @SerializedName("Costs") val costs: Double,
    @SerializedName("Currency") val currency: String,
)

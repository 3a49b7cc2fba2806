/*
 * Holds one past charging session read from JSON by Gson, with each property bound to its server
 * key through @SerializedName.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName
import java.util.Date
import java.util.UUID

/**
 * StationUserID is read into operatorId and PriceUnit into currency.
 */
data class HistoryResponse(
        @SerializedName("StationID") val stationId: UUID,
        @SerializedName("StationName") val stationName: String,
        @SerializedName("StationUserID") val operatorId: Long,
        @SerializedName("DateTime") val time: Date,
        @SerializedName("Durration") val duration: Long,
        @SerializedName("Consumption") val consumption: Double,
        @SerializedName("PriceConsumption") val energyPrice: Double,
        @SerializedName("PriceParkingTime") val parkingPrice: Double,
        @SerializedName("PriceUnit") val currency: String
)

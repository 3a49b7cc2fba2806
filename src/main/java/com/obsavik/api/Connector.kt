/*
 * Describes one charging connector, mapping JSON keys onto properties with mixed capitalized and
 * camel-case names, and nesting a Pricing for its price.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class Connector(
    @SerializedName("Id") val Id: Int,
    @SerializedName("DeviceID") val DeviceId: String,
    @SerializedName("Name") val Name: String,
    @SerializedName("Description") val Description: String,
    @SerializedName("Price") val Price: Pricing,
    @SerializedName("State") val State: Int,
    @SerializedName("PlugType") val plugType: Int,
    @SerializedName("MaxPower") val maxPower: Int,
    @SerializedName("AccessType") val accessType: Int,
    @SerializedName("ActivePower") val activePower: Double? = 0.0
)

/*
 * Carries a partial connector change in which every field is a nullable var defaulting to null, so
 * only the fields given hold values.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class ConnectorDeltaUpdate(
    @SerializedName("ID") var id: Int? = null,
    @SerializedName("Name") var name: String? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("AccessType") var accessType: Int? = null,
    @SerializedName("ParkingPrice") var parkingPrice: Double? = null,
    @SerializedName("EnergyPrice") var energyPrice: Double? = null
)

/*
 * Describes a partial station edit; every field defaults to null, so only the values a caller sets
 * carry changes.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class StationDeltaUpdate(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Address")
    val address: String? = null,
    @SerializedName("Latitude")
    val lat: Double? = null,
    @SerializedName("Longitude")
    val lng: Double? = null
)

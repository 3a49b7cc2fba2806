/*
 * Maps a station returned by the API, with its location, state, connectors and images, from
 * Gson-named JSON keys.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

/**
 * imageUrls is read from the ImageIds key; description and address may be null, while the other
 * fields are declared non-null.
 */
data class StationResponse(
    @SerializedName("ID")
    val id: String,
    @SerializedName("Name")
    val name: String,
    @SerializedName("Description")
    val desc: String?,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("Latitude")
    val lat: Double,
    @SerializedName("Longitude")
    val lng: Double,
    @SerializedName("ImageIds")
    val imageUrls: List<String>,
    @SerializedName("State")
    val state: Int,
    @SerializedName("Connectors")
    val connectors: List<Connector>,
    @SerializedName("CanBeManaged")
    val canBeManged: Boolean,
    @SerializedName("StationSubType")
    val stationSubType: Int
)

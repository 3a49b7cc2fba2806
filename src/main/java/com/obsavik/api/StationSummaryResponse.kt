/*
 * Gson-mapped summary of one station, returned by the station list and QR search calls, with JSON
 * keys renamed to Kotlin properties.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

/**
 * Name, description and address may be null, while the id, coordinates, state and both lists are
 * declared non-null.
 */
data class StationSummaryResponse (
    @SerializedName("ID")
    val id: String,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Description")
    val desc: String?,
    @SerializedName("Address")
    val address: String?,
    @SerializedName("Latitude")
    val lat: Double,
    @SerializedName("Longitude")
    val lng: Double,
    @SerializedName("ImageIds")
    val imgUrls: List<String>,
    @SerializedName("State")
    val state: Int,
    @SerializedName("Connectors")
    val connectors: List<Connector>
)

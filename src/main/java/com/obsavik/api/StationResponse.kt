package com.obsavik.api

import n9.c_2

/**
 * Only desc and address are nullable. Every other field must be present, including both
 * coordinates and the lists.
 */
data class StationResponse(
    @c_2("ID")
    val id: String,
    @c_2("Name")
    val name: String,
    @c_2("Description")
    val desc: String?,
    @c_2("Address")
    val address: String?,
    @c_2("Latitude")
    val lat: Double,
    @c_2("Longitude")
    val lng: Double,
    @c_2("ImageIds")
    val imageUrls: List<String>,
    @c_2("State")
    val state: Int,
    @c_2("Connectors")
    val connectors: List<Connector>,
    @c_2("CanBeManaged")
    val canBeManged: Boolean,
    @c_2("StationSubType")
    val stationSubType: Int
)

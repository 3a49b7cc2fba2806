package com.obsavik.api

import n9.c_2

/**
 * Every field defaults to null, so any subset may be given.
 */
data class StationDeltaUpdate(
    @c_2("Name")
    val name: String? = null,
    @c_2("Description")
    val description: String? = null,
    @c_2("Address")
    val address: String? = null,
    @c_2("Latitude")
    val lat: Double? = null,
    @c_2("Longitude")
    val lng: Double? = null
)

/*
 * Mutable record of a station's identity, map coordinates, address and integer state.
 */
package com.obsavik.database

data class Station(
    var id: String,
    var name: String,
    var lat: Double,
    var lng: Double,
    var address: String,
    var state: Int
)

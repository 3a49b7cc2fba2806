/*
 * Mutable record of a station as shown to an operator, adding description, consumption and image.
 */
package com.obsavik.database

data class OperatorStation(
    var id: String,
    var name: String,
    var address: String,
    var description: String,
    var consumption: Double,
    var state: Int,
    var img: String,
    var lat: Double,
    var lng: Double
)

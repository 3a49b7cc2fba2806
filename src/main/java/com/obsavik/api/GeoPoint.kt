/*
 * Holds one coordinate; toString gives "lat,lng", such as "52.5,13.4".
 */
package com.obsavik.api

data class GeoPoint(
    val Latitude: Double,
    val Longitude: Double
){
    override fun toString(): String{
        return "${this.Latitude},${this.Longitude}"
    }
}

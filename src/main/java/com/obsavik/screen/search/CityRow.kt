/*
 * One city search result, and any of its fields may be null.
 */
package com.obsavik.screen.search

import com.obsavik.api.GeoPoint

data class CityRow(
    val city: String?,
    val country: String?,
    val loc: GeoPoint?,
)

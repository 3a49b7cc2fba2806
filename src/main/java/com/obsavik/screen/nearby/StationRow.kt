/*
 * Holds one station's list row data; distanceToOrigin may be null.
 */
package com.obsavik.screen.nearby

data class StationRow(
    val id: String,
    val name: String,
    val address: String,
    val state: Int,
    val distanceToOrigin: Float?
)

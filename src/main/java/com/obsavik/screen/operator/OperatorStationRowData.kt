/*
 * An immutable row model for one operator station: id, name, address, consumption and numeric
 * state.
 */
package com.obsavik.screen.operator

data class OperatorStationRowData(
        val id: String,
        val stationName: String,
        val address: String,
        val consumption: Double,
        val state: Int
)

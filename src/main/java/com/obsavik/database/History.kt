/*
 * Room entity for the history table, with one row per charging session. charging_start_date is the
 * primary key, so two sessions with the same start value cannot both be stored. Costs are Doubles,
 * kept alongside the currency they were entered in.
 */
package com.obsavik.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "history")
data class History(
    @PrimaryKey
    @ColumnInfo(name = "charging_start_date")
    var time: Long,
    @ColumnInfo(name = "station_name")
    var stationName: String,
    @ColumnInfo(name = "charging_duration")
    var duration: Long,
    @ColumnInfo(name = "consumption")
    var consumption: Double,
    @ColumnInfo(name = "energy_costs")
    var energyCosts: Double,
    @ColumnInfo(name = "parking_costs")
    var parkingCosts: Double,
    @ColumnInfo(name = "input_currency")
    var currency: String
)

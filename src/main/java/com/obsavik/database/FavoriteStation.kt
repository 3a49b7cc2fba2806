/*
 * Room entity for the favorite_station table, storing a saved station's name, address and
 * coordinates. Because station_id is the primary key, each station can be stored only once.
 */
package com.obsavik.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorite_station")
data class FavoriteStation(
    @PrimaryKey
    @ColumnInfo(name = "station_id")
    var id: String,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "address")
    var address: String,
    @ColumnInfo(name = "lat")
    var lat: Double,
    @ColumnInfo(name = "lng")
    var lng: Double
)

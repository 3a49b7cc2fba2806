/*
 * Adds to any Context one shared DataStore of AppSettings, kept in station_filters.proto and
 * encoded by StationFiltersSerializer.
 */
package com.obsavik.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.appSettingsDataStore: DataStore<AppSettings> by dataStore(fileName = "station_filters.proto", serializer = StationFiltersSerializer)

/*
 * Adds to any Context one shared DataStore of UserLocation, kept in user_location.proto and
 * encoded by UserLocationSerializer.
 */
package com.obsavik.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.userLocationDataStore: DataStore<UserLocation> by dataStore(fileName = "user_location.proto", serializer = UserLocationSerializer)

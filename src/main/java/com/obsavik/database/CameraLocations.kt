/*
 * Exposes the camera location proto DataStore on any Context, saved in camera_location.proto
 * through CameraLocationSerializer.
 */
package com.obsavik.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.cameraLocationDataStore: DataStore<CameraLocation> by dataStore(
    fileName = "camera_location.proto",
    serializer = CameraLocationSerializer
)

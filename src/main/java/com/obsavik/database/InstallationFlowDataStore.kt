/*
 * Exposes the device installation proto DataStore on any Context, saved in
 * device_installation.proto.
 */
package com.obsavik.database

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore

val Context.deviceInstallationDataStore: DataStore<DeviceInstallation> by dataStore(
  fileName = "device_installation.proto",
  serializer = DeviceInstallationDataStoreSerializer
)

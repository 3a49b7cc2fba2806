/*
 * Proto DataStore serializer for the DeviceInstallation message. It parses input straight from the
 * stream and writes the message back unchanged.
 */
package com.obsavik.database

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

object DeviceInstallationDataStoreSerializer : Serializer<DeviceInstallation> {
    /**
     * Used by DataStore as the value before anything is written.
     */
    override val defaultValue: DeviceInstallation = DeviceInstallation.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DeviceInstallation {
        return DeviceInstallation.parseFrom(input)
    }

    override suspend fun writeTo(t: DeviceInstallation, output: OutputStream) {
        t.writeTo(output)
    }
}

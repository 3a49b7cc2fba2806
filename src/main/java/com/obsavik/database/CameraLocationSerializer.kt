/*
 * Proto DataStore serializer that reads and writes a CameraLocation message in its binary protobuf
 * form, with no transformation.
 */
package com.obsavik.database

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

object CameraLocationSerializer : Serializer<CameraLocation> {
    /**
     * DataStore returns this empty message when no file exists yet.
     */
    override val defaultValue: CameraLocation = CameraLocation.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): CameraLocation {
        return CameraLocation.parseFrom(input)
    }

    override suspend fun writeTo(t: CameraLocation, output: OutputStream) {
        t.writeTo(output)
    }
}

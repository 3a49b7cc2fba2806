/*
 * Lets DataStore store the protobuf AppSettings message by parsing it from, and writing it to, raw
 * protobuf bytes.
 */
package com.obsavik.database

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

object StationFiltersSerializer : Serializer<AppSettings> {
    /**
     * DataStore returns this empty message when no settings file exists yet.
     */
    override val defaultValue: AppSettings = AppSettings.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): AppSettings {
        return AppSettings.parseFrom(input)
    }

    override suspend fun writeTo(
        t: AppSettings,
        output: OutputStream
    ) { t.writeTo(output) }
}

/*
 * Lets DataStore store the protobuf UserLocation message by parsing it from, and writing it to,
 * raw protobuf bytes.
 */
package com.obsavik.database

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream

object UserLocationSerializer : Serializer<UserLocation> {
    /**
     * DataStore returns this empty message when no location file exists yet.
     */
    override val defaultValue: UserLocation = UserLocation.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): UserLocation {
        return UserLocation.parseFrom(input)
    }

    override suspend fun writeTo(
        t: UserLocation,
        output: OutputStream
    ) { t.writeTo(output) }
}

/*
 * Plain JUnit round trips for two serializers: each builds a message, writes it into a byte
 * stream, reads it back and checks every field that was set. runBlocking wraps each test body so
 * the serializer calls can run inside a coroutine.
 */
package com.obsavik.database

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class SerializersTest {

    @Test
    fun cameraLocationRoundTrip() = runBlocking {
        val location = CameraLocation.newBuilder().setLat(47.37).setLng(8.54).setZoom(14.5f).build()
        val out = ByteArrayOutputStream()
        CameraLocationSerializer.writeTo(location, out)
        val back = CameraLocationSerializer.readFrom(ByteArrayInputStream(out.toByteArray()))
        // A zero delta means every value must come back exactly.
        assertEquals(47.37, back.lat, 0.0)
        assertEquals(8.54, back.lng, 0.0)
        assertEquals(14.5f, back.zoom, 0f)
    }

    @Test
    fun deviceInstallationRoundTrip() = runBlocking {
        val installation = DeviceInstallation.newBuilder().setSerialNumber("100231-4KQ").build()
        val out = ByteArrayOutputStream()
        DeviceInstallationDataStoreSerializer.writeTo(installation, out)
        val back = DeviceInstallationDataStoreSerializer.readFrom(ByteArrayInputStream(out.toByteArray()))
        assertEquals("100231-4KQ", back.serialNumber)
    }
}

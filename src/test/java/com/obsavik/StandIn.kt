package com.obsavik

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import stubs.backend.BackendServer
import stubs.backend.DeviceServer

/**
 * Starts the backend and device stand-ins on free ports of this machine and points the app at them
 * through its preferences, re-running the app's own modules as App.onCreate does.
 */
class StandIn : AutoCloseable {
    val backend: BackendServer = BackendServer.start(0)
    val device: DeviceServer = DeviceServer.start(0, backend)
    val app: Application = ApplicationProvider.getApplicationContext()

    init {
        app.getSharedPreferences("ecu.prefs", Context.MODE_PRIVATE).edit()
            .putString("api_endpoint", backend.baseUrl())
            .putString("device_endpoint", device.baseUrl())
            .commit()
        apiModule.init(app)
        DI(dbModule, apiModule).init(app)
    }

    override fun close() {
        device.stop()
        backend.stop()
    }

    companion object {
        const val DRIVER = "driver@obsavik.test"
        const val DRIVER_PWD = "driver123"
        const val OPERATOR = "operator@obsavik.test"
        const val OPERATOR_PWD = "operator123"
    }
}

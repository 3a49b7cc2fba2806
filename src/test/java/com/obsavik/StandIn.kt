package com.obsavik

import android.widget.TextView
import android.view.ViewGroup
import android.view.View
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obsavik.api.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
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
        online()
    }

    /** The host's connectivity: an active network with internet, as a phone online has, over the given transports. */
    fun online(vararg transports: Int): ConnectivityManager {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        transports.forEach { shadowOf(capabilities).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
        return cm
    }

    /** Signs in through the app's repository, as the sign-in screen does. */
    fun signIn(email: String, pwd: String) {
        check(runBlocking(Dispatchers.IO) { userRepository.value.signIn(email, pwd) } is Result.Success)
    }

    /** Launches the launcher activity and follows it to Main, as the app starts. */
    fun launchMain(): ActivityController<Main> {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val main = Robolectric.buildActivity(Main::class.java, shadowOf(splash).nextStartedActivity).setup()
        settle()
        return main
    }

    /** Runs the main looper while the app's background calls to the stand-ins come back. */
    fun settle(rounds: Int = 15) = repeat(rounds) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(60)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Sets a field of one of the backend stand-in's users, for states the seed lacks. */
    fun setBackendUser(email: String, field: String, value: Any?) {
        fun Any.field(name: String) = javaClass.getDeclaredField(name).apply { isAccessible = true }
        val store = backend.field("store").get(backend)!!
        val users = (store.field("users").get(store) as Map<*, *>).values
        val user = users.first { it!!.field("email").get(it) == email }!!
        user.field(field).set(user, value)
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

/** Runs repository and DAO work off the main thread, as Room requires. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/** The texts a user sees under a view. */
fun View.shownTexts(): List<String> {
    val out = mutableListOf<String>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(this)
    return out
}

/** The texts a user sees in an activity's window, snackbars included. */
fun Activity.shownTexts(): List<String> = window.decorView.shownTexts()

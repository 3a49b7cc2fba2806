/*
 * Checks the shell activity Main: which bottom tabs a guest, a driver and an operator see, the
 * profile and timeline badges, the QR scan flow from the permission request to a station's
 * details, and the my-location button feeding the view model's location. Each test creates its own
 * StandIn and closes it afterwards. User and charging state are changed directly through dbModule
 * and chargingRepository on Dispatchers.IO, and Main is expected to follow through its own polling
 * or a restart.
 */
package com.obsavik.shell

import com.obsavik.shownTexts
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.zxing.client.android.Intents
import com.obsavik.Main
import com.obsavik.MainViewModel
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.StandIn.Companion.OPERATOR
import com.obsavik.StandIn.Companion.OPERATOR_PWD
import com.obsavik.chargingRepository
import com.obsavik.dbModule
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.inject
import com.obsavik.screen.qr.CaptureQrCodeScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shell's jobs: start and tabs, active sessions badge, QR scan, my location. */
@RunWith(RobolectricTestRunner::class)
class MainTest {
    private lateinit var standIn: StandIn

    @Before
    fun start() { standIn = StandIn() }

    @After
    fun stop() = standIn.close()

    private fun Main.nav() = findViewById<BottomNavigationView>(R.id.main_nav_view)

    /**
     * Counts only visible menu items, in menu order, so hidden tabs drop out.
     */
    private fun Main.tabs() = nav().menu.let { m -> (0 until m.size()).filter { m.getItem(it).isVisible }.map { m.getItem(it).itemId } }

    /**
     * True only when a badge exists and is visible; a missing badge counts as none.
     */
    private fun Main.badge(id: Int) = nav().getBadge(id)?.isVisible == true

    private fun Main.shows(text: String) = text in shownTexts()

    @Test
    fun guestSeesMapNearbyProfileThenSignedInTabs() {
        val main = standIn.launchMain().get()
        // A guest has three tabs, with a badge on the profile.
        assertEquals(listOf(R.id.nav_map, R.id.nav_nearby, R.id.nav_profile), main.tabs())
        assertTrue(main.badge(R.id.nav_profile))

        // Signing in while Main is open changes the tabs and clears the badge without a relaunch.
        standIn.signIn(OPERATOR, OPERATOR_PWD)
        standIn.settle()
        assertEquals(listOf(R.id.nav_map, R.id.nav_nearby, R.id.nav_timeline, R.id.nav_station_owner, R.id.nav_profile), main.tabs())
        assertFalse(main.badge(R.id.nav_profile))
    }

    @Test
    fun termsNotAcceptedBadgesTheProfileAndEachStartFetchesTheUser() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val controller = standIn.launchMain()
        val main = controller.get()
        runBlocking(Dispatchers.IO) {
            // The local user is overwritten with the terms not accepted, which Main shows as a
            // profile badge.
            dbModule.userDao.value.replaceWith(dbModule.userDao.value.currentUser()!!.copy(termsAccepted = false))
        }
        standIn.settle()
        assertTrue(main.badge(R.id.nav_profile))
        // A driver gets the timeline but not the station owner tab.
        assertEquals(listOf(R.id.nav_map, R.id.nav_nearby, R.id.nav_timeline, R.id.nav_profile), main.tabs())

        // the next start fetches the user again: the server's copy has the terms accepted
        controller.pause().stop()
        controller.start().resume()
        standIn.settle()
        // The local copy now has the terms accepted, taken from the server's user.
        assertTrue(runBlocking(Dispatchers.IO) { dbModule.userDao.value.currentUser() }!!.termsAccepted)
        assertFalse(main.badge(R.id.nav_profile))
    }

    @Test
    fun aRunningSessionBadgesTheTimeline() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val main = standIn.launchMain().get()
        assertFalse(main.badge(R.id.nav_timeline))
        runBlocking(Dispatchers.IO) { chargingRepository.value.activate("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01", 1, 3600) }
        Thread.sleep(2500) // the next poll
        standIn.settle()
        assertTrue(main.badge(R.id.nav_timeline))
        runBlocking(Dispatchers.IO) { chargingRepository.value.deactivate("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01", 1) }
        Thread.sleep(2500)
        standIn.settle()
        assertFalse(main.badge(R.id.nav_timeline))
    }

    @Test
    fun scannedStationCodeOpensItsDetails() {
        val main = standIn.launchMain().get()
        main.findViewById<View>(R.id.scan_qr_code).performClick()
        // Without camera permission, a tap on scan only requests it.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.CAMERA))

        shadowOf(standIn.app).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<View>(R.id.scan_qr_code).performClick()
        val scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(CaptureQrCodeScreen::class.java.name, scan.intent.component!!.className)

        // The scanner answers under Intents.Scan.RESULT; the code resolves to the same station id
        // as HB in the operator tests.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, "OBS-ZH-0001"))
        standIn.settle()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(StationDetailsScreen::class.java.name, details.component!!.className)
        assertEquals("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01", details.getStringExtra("id"))
    }

    @Test
    fun scanFailuresAreShown() {
        shadowOf(standIn.app).grantPermissions(Manifest.permission.CAMERA)
        val main = standIn.launchMain().get()
        // Each call taps scan and answers the resulting request with the given code.
        fun scan(code: String?) {
            main.findViewById<View>(R.id.scan_qr_code).performClick()
            val request = shadowOf(main).nextStartedActivityForResult
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, code))
            standIn.settle()
        }
        scan("NO-SUCH-CODE")
        // An unknown code shows the not-found message.
        assertTrue(main.shows(main.getString(R.string.error_404)))
        scan("  ")
        // A blank code shows Scanning error, checked as literal text.
        assertTrue(main.shows("Scanning error"))

        val cm = main.getSystemService(ConnectivityManager::class.java)
        // Every registered network callback is told the active network is lost, while
        // cm.activeNetwork still returns a network to pass to them.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(cm.activeNetwork!!) }
        scan("OBS-ZH-0001")
        assertTrue(main.shows(main.getString(R.string.error_connection)))
        // generateSequence drains the started Intents until nextStartedActivity returns null; none
        // of them may be the details screen.
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }
            .none { it.component?.className == StationDetailsScreen::class.java.name })
    }

    @Test
    fun myLocationAsksThenFollowsTheDevice() {
        val controller = standIn.launchMain()
        val main = controller.get()
        // The view model that Main uses, taken through inject.
        val viewModel: MainViewModel = inject(main)
        main.findViewById<View>(R.id.my_location).performClick()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        // Until the permission is granted, the flag stays false.
        assertEquals(false, viewModel.isLocationPermissionGranted.value)

        shadowOf(standIn.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        main.findViewById<View>(R.id.my_location).performClick()
        assertEquals(true, viewModel.isLocationPermissionGranted.value)
        val lm = main.getSystemService(LocationManager::class.java)
        // A GPS fix at 47.05, 8.31 is pushed to the LocationManager; after the settle the view
        // model holds it.
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.05; longitude = 8.31; time = System.currentTimeMillis()
        })
        standIn.settle()
        val location = viewModel.userLocation.value
        assertNotNull(location)
        assertEquals(47.05, location!!.lat, 1e-9)
        assertEquals(8.31, location.lng, 1e-9)

        // paused and resumed, as under another window: the location is still followed
        controller.pause().resume()
        shadowOf(lm).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 47.06; longitude = 8.32; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos() + 5_000_000_000 // past the 3 s interval
        })
        standIn.settle()
        assertEquals(47.06, viewModel.userLocation.value!!.lat, 1e-9)
    }
}

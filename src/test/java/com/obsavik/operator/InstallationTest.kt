/*
 * Drives the four installation screens in a chain: each step fills a screen, clicks, reads the
 * Intent that screen started with nextStarted, and builds the next screen from that Intent. This
 * way the serial, ssid and pwd extras are passed on by the screens themselves, not by the test.
 * The phone's Wi-Fi connection is set through ShadowWifiInfo before each screen that reads it.
 * Location, Wi-Fi and camera permissions are granted once in start, after the base class has
 * created s. The other tests cover a rejected serial, QR scanning and a restored serial, an
 * unknown Wi-Fi, and a charger that does not answer.
 */
package com.obsavik.operator

import com.obsavik.shownTexts
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.google.android.material.textfield.TextInputLayout
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.screen.operator.details.OperatorStationDetailsScreen
import com.obsavik.screen.operator.installation.InstallationCreateAccessPointScreen
import com.obsavik.screen.operator.installation.InstallationSendSettingsScreen
import com.obsavik.screen.operator.installation.InstallationSerialChooserScreen
import com.obsavik.screen.operator.installation.InstallationWifiChooserScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

/** Jobs 31-34: install a charger, from its serial to its details. */
@RunWith(RobolectricTestRunner::class)
class InstallationTest : OperatorTest() {
    /**
     * Overrides the base setup; super.start must run first because it assigns s, which the
     * permission grant reads through s.app.
     */
    @Before
    override fun start() {
        super.start()
        // All five permissions are granted before any screen opens, so no step in these tests
        // waits on a permission request.
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.CAMERA)
    }

    /** The phone's current Wi-Fi, as the platform reports it. */
    private fun phoneOnWifi(ssid: String) {
        // Sets a WifiInfo with this SSID as the WifiManager's connection info, so later reads of
        // the current connection return it. The platform reports SSIDs wrapped in double quotes,
        // so callers pass the name inside literal quotes.
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(s.app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
    }

    /**
     * Opens the operator tab, takes the fragment that the navigation host shows as primary, and
     * fires the install action of its toolbar menu as a tap would. The serial screen is then built
     * from the Intent that Main started.
     */
    private fun openSerialFromOperatorMenu(): InstallationSerialChooserScreen {
        // Stored in main so that the base class's @After destroys this activity.
        main = s.openOperatorTab()
        val operatorScreen = main!!.get().supportFragmentManager.findFragmentById(R.id.main_navigation_host)!!
            .childFragmentManager.primaryNavigationFragment!!
        operatorScreen.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.operator_install_station, 0)
        // follow builds and sets up the started activity; the cast throws if the menu item opened
        // any other screen.
        return s.follow(main!!.get()).get() as InstallationSerialChooserScreen
    }

    /**
     * Sets both serial fields as typing would; the save button's enabled state is checked right
     * after this call.
     */
    private fun InstallationSerialChooserScreen.type(serial: String, checksum: String) {
        findViewById<EditText>(R.id.serial_number).setText(serial)
        findViewById<EditText>(R.id.serial_number_checksum).setText(checksum)
    }

    @Test
    fun installAChargerFromItsSerialToItsDetails() {
        // 31: serial and checksum -> POST users/stations -> Wi-Fi step.
        val serialScreen = openSerialFromOperatorMenu()
        serialScreen.type("100777", "XYZ")
        assertTrue(serialScreen.findViewById<View>(R.id.save).isEnabled)
        serialScreen.findViewById<View>(R.id.save).performClick()
        s.settle()
        // The Wi-Fi step starts only after save has settled. Its serial extra joins serial and
        // checksum with a dash: 100777 and XYZ give 100777-XYZ.
        val toWifi = nextStarted(serialScreen)!!
        assertEquals(InstallationWifiChooserScreen::class.java.name, toWifi.component!!.className)
        assertEquals("100777-XYZ", toWifi.getStringExtra("serial"))

        // 32: the phone's network is offered; the password goes along.
        phoneOnWifi("\"HomeNet\"")
        // The connection is set before setup because the shown text is checked right after setup.
        // The screen is built from the recorded Intent, so it sees the serial extra exactly as the
        // serial screen sent it.
        val wifi = Robolectric.buildActivity(InstallationWifiChooserScreen::class.java, toWifi).setup().get()
        // The quotes around the reported SSID are gone, both in the shown text and in the ssid
        // extra below.
        assertTrue(wifi.getString(R.string.connect_to_network, "HomeNet") in wifi.shownTexts())
        wifi.findViewById<EditText>(R.id.password).setText("secret-pw")
        wifi.findViewById<View>(R.id.next).performClick()
        val toAp = nextStarted(wifi)!!
        assertEquals(InstallationCreateAccessPointScreen::class.java.name, toAp.component!!.className)
        // The expected values line up with the keys mapped beside them: serial, ssid, pwd.
        assertEquals(listOf("100777-XYZ", "HomeNet", "secret-pw"), listOf("serial", "ssid", "pwd").map { toAp.getStringExtra(it) })

        // 33: once the phone is on the charger's network the send step opens with the same extras.
        val ap = Robolectric.buildActivity(InstallationCreateAccessPointScreen::class.java, toAp).setup().get()
        // The phone moves onto the charger's network only after the access-point screen is set up,
        // so it is the check button's click that finds the new SSID.
        phoneOnWifi("\"smart-me_100777\"")
        ap.findViewById<View>(R.id.check_ap_connection).performClick()
        val toSend = nextStarted(ap)!!
        assertEquals(InstallationSendSettingsScreen::class.java.name, toSend.component!!.className)
        // The send screen receives the same three extras, unchanged from the access-point step.
        assertEquals(listOf("100777-XYZ", "HomeNet", "secret-pw"), listOf("serial", "ssid", "pwd").map { toSend.getStringExtra(it) })

        // 34: settings go to the charger; the backend reports the station; its details open once.
        val send = Robolectric.buildActivity(InstallationSendSettingsScreen::class.java, toSend).setup().get()
        // No click is needed here: settling after setup is enough for the screen to hand the SSID
        // to the device and for the backend to list the new station.
        s.settle(30)
        assertEquals(listOf("HomeNet"), s.device.receivedSsids())
        // The station name is the serial prefixed with obsavik-; single throws if the backend
        // holds no station of that name, or more than one.
        val station = backendStations().single { it.name == "obsavik-100777-XYZ" }
        val toDetails = nextStarted(send)!!
        assertEquals(OperatorStationDetailsScreen::class.java.name, toDetails.component!!.className)
        assertEquals(station.id, toDetails.getStringExtra("id"))
        // nextStarted removes each Intent it returns, so a second null read shows the details
        // screen was started exactly once.
        assertNull(nextStarted(send))
    }

    @Test
    fun serialErrorsShowOnTheirFieldsAndAScannedSerialIsKept() {
        val serialScreen = openSerialFromOperatorMenu()
        // Four digits are rejected: the error goes onto the serial field's TextInputLayout, and no
        // next screen starts.
        serialScreen.type("1234", "ABC")
        serialScreen.findViewById<View>(R.id.save).performClick()
        s.settle()
        assertEquals(serialScreen.getString(R.string.error_invalid_serial_number),
            serialScreen.findViewById<TextInputLayout>(R.id.serial_number_container).error)
        assertNull(nextStarted(serialScreen))

        // A scanned code fills the fields only with exactly one "-".
        fun scan(code: String) {
            // Taps scan, takes the Intent the screen started for a result, and answers it with
            // RESULT_OK and a SCAN_RESULT extra holding the code.
            serialScreen.findViewById<View>(R.id.scan_qr_code).performClick()
            val scanner = shadowOf(serialScreen).nextStartedActivityForResult.intent
            shadowOf(serialScreen).receiveResult(scanner, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code))
            s.settle()
        }
        // Two dashes: the fields keep the 1234 typed earlier.
        scan("10-07-78")
        assertEquals("1234", serialScreen.findViewById<EditText>(R.id.serial_number).text.toString())
        // One dash: 100778-QRS splits into serial 100778 and checksum QRS.
        scan("100778-QRS")
        assertEquals("QRS", serialScreen.findViewById<EditText>(R.id.serial_number_checksum).text.toString())

        // The stored serial refills the fields next time.
        val again = Robolectric.buildActivity(InstallationSerialChooserScreen::class.java).setup().get()
        s.settle()
        assertEquals(listOf("100778", "QRS"), listOf(R.id.serial_number, R.id.serial_number_checksum)
            .map { again.findViewById<EditText>(it).text.toString() })
    }

    @Test
    fun unknownWifiIsCaughtAndChangeOpensTheWifiSettings() {
        // <unknown ssid> is what the platform reports when the SSID cannot be read; the Wi-Fi
        // screen must refuse it.
        phoneOnWifi("<unknown ssid>")
        val wifi = Robolectric.buildActivity(InstallationWifiChooserScreen::class.java,
            Intent(s.app, InstallationWifiChooserScreen::class.java).putExtra("serial", "100777-XYZ")).setup().get()
        wifi.findViewById<EditText>(R.id.password).setText("secret-pw")
        wifi.findViewById<View>(R.id.next).performClick()
        s.settle()
        // Next, even with a password typed, starts nothing and shows the unknown-network text
        // instead.
        assertNull(nextStarted(wifi))
        assertTrue(wifi.getString(R.string.unknown_wifi) in wifi.shownTexts())
        wifi.findViewById<View>(R.id.change_wifi).performClick()
        // The settings screen is matched by its action, not by a component.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted(wifi)!!.action)
    }

    @Test
    fun aChargerThatCannotBeReachedShowsTheErrorAndLeavesItsNetwork() {
        // This test never calls openOperatorTab, so it signs in on its own.
        s.signIn(StandIn.OPERATOR, StandIn.OPERATOR_PWD)
        // s.device is stopped before the send screen opens, so the send step runs against a
        // charger that does not answer.
        s.device.stop()
        phoneOnWifi("\"smart-me_100777\"")
        // The returned ConnectivityManager is kept so that the network bound for the process can
        // be checked at the end.
        val cm = s.online(NetworkCapabilities.TRANSPORT_WIFI) // joined the charger's access point
        val send = Robolectric.buildActivity(InstallationSendSettingsScreen::class.java,
            Intent(s.app, InstallationSendSettingsScreen::class.java)
                .putExtra("serial", "100777-XYZ").putExtra("ssid", "HomeNet").putExtra("pwd", "secret-pw")).setup().get()
        s.settle()
        // The error is shown, and the screen neither moves on nor finishes.
        assertTrue(send.getString(R.string.error_connection) in send.shownTexts())
        assertNull(nextStarted(send))
        assertFalse(send.isFinishing)
        // The process uses the phone's usual network again.
        assertNull(cm.boundNetworkForProcess)
    }
}

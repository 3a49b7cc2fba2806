/*
 * Lets an operator confirm the wifi network the phone is on, type its password, and hand the
 * serial, network name and password to the access point screen. onCreate reads the serial extra
 * and wires the buttons. onResume checks wifi-state access and shows the current network name. It
 * also registers a network callback that keeps selectedSSID and the subtitle label in step with
 * wifi changes, and onPause unregisters it. The next button reads selectedSSID and the password
 * field and forwards them through connectToWifi. While access is missing, the permission panel
 * replaces the network row and next stays disabled.
 */
package com.obsavik.screen.operator.installation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle

import com.obsavik.R
import com.obsavik.common.canAccessWifiState
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.inject
import com.obsavik.screen.openAccessPointScreen
import com.obsavik.screen.operator.installation.tools.currentWifiInfoName
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import pub.devrel.easypermissions.AppSettingsDialog

/**
 * In this screen, it is possible to select the wifi network.
 */
class InstallationWifiChooserScreen : BaseActivity() {

    /**
     * Used only for its networkState, which drives the offline indicator in onCreate.
     */
    private val viewModel by lazy { inject(this) }
    /**
     * Lazy, so the system service is looked up on first use, after the activity has a context.
     */
    private val wifiManager: WifiManager by lazy {
        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val connectivityManager: ConnectivityManager by lazy {
        applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    /**
     * Matches any network with wifi transport; it is only used to register networkCallback.
     */
    private val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .build()

    private lateinit var permissionsRequest: ActivityResultLauncher<Array<String>>

    /**
     * Network name read through currentWifiInfoName, or null when unread, failed or lost; written
     * by the callback and handlePermissionsState, read by the next button.
     */
    private var selectedSSID: String? = null
    /**
     * Set from the "serial" extra in onCreate, which finishes the screen when it is null or empty.
     */
    private var selectedSerial: String? = null
    /**
     * Each event re-reads the name through currentWifiInfoName instead of using the Network
     * argument. Any exception from that lookup becomes null, which the label shows as unknown
     * wifi.
     */
    private var networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            selectedSSID = try {
                currentWifiInfoName(wifiManager, connectivityManager).first
            } catch (ex: java.lang.Exception) {
                null
            }

            showCurrentNetworkName(selectedSSID)
        }

        override fun onCapabilitiesChanged(
            network: Network,
            networkCapabilities: NetworkCapabilities
        ) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            selectedSSID = try {
                currentWifiInfoName(wifiManager, connectivityManager).first
            } catch (ex: java.lang.Exception) {
                null
            }
            showCurrentNetworkName(selectedSSID)
        }

        // Clearing on onLosing as well as onLost makes the next button take its unknown-wifi path
        // as soon as the network starts to drop.
        override fun onLosing(network: Network, maxMsToLive: Int) {
            super.onLosing(network, maxMsToLive)
            selectedSSID = null
            showCurrentNetworkName(selectedSSID)
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            selectedSSID = null
            showCurrentNetworkName(selectedSSID)
        }
    }

    /**
     * Finishing after opening the access point screen removes this screen from the back stack; a
     * blank name only shows a snackbar with that name in the message.
     */
    private fun connectToWifi(serial: String, essid: String, password: String) {
        if (essid.isNotBlank()) {
            openAccessPointScreen(serial, essid, password)
            finish()
        } else {
            findViewById<View>(R.id.wifi_chooser_container).snackbar(
                getString(R.string.wifi_connect_error, essid)
            )
        }
    }

    private val enableContinueButton: Boolean
        get() = !selectedSerial.isNullOrBlank() && !selectedSSID.isNullOrBlank() && !findViewById<TextInputEditText>(
            R.id.password
        ).text.isNullOrBlank()

    /**
     * A null or blank name shows unknown_wifi; otherwise connect_to_network is formatted with the
     * name, so "Home" fills that string's placeholder.
     */
    private fun showCurrentNetworkName(name: String?) {
        if (name.isNullOrBlank()) {
            findViewById<View>(R.id.installation_selected_wifi).findViewById<TextView>(
                R.id.subtitle
            ).apply {
                text = getString(R.string.unknown_wifi)
            }
        } else {
            findViewById<View>(R.id.installation_selected_wifi).findViewById<TextView>(
                R.id.subtitle
            ).apply {
                text = getString(R.string.connect_to_network, name)
            }
        }

    }

    /**
     * Runs on every resume and after a permission result that comes while resumed. The current
     * name is shown at once, because the callback only reports later changes.
     */
    private fun handlePermissionsState() {
        if (canAccessWifiState()) {
            selectedSSID = try {
                currentWifiInfoName(wifiManager, connectivityManager).first
            } catch (ex: java.lang.Exception) {
                null
            }
            showCurrentNetworkName(selectedSSID)
            // The callback runs on the main thread, where the label and selectedSSID are used.
            connectivityManager.registerNetworkCallback(request, networkCallback, Handler(Looper.getMainLooper()))
            wifiPermissionsGranted()
        } else {
            wifiPermissionsDenied()
        }
    }

    /**
     * If the system wants a rationale for any of the four permissions, an app settings dialog
     * opens instead of a prompt. Otherwise all four are requested at once through the launcher
     * registered in onCreate, whose result handler is set there.
     */
    private fun requestPermissions() {
        if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
            || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_WIFI_STATE)
            || shouldShowRequestPermissionRationale(Manifest.permission.CHANGE_WIFI_STATE)
        ) {
            // Location and wifi permissions have not been granted.
            AppSettingsDialog.Builder(this)
                .setRationale(R.string.installation_missing_location_settings)
                .build()
                .show()
        } else {
            permissionsRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE
                )
            )
        }
    }

    /**
     * Hides the network row, shows the permission panel and disables next, so nothing can be
     * forwarded without access.
     */
    private fun wifiPermissionsDenied() {
        findViewById<View>(R.id.installation_missing_permission).visibility = View.VISIBLE
        findViewById<View>(R.id.installation_selected_wifi).visibility = View.GONE
        findViewById<Button>(R.id.next).isEnabled = false
    }

    /**
     * Enables next without checking the name or password; the click handler in onCreate does those
     * checks.
     */
    private fun wifiPermissionsGranted() {
        findViewById<View>(R.id.installation_missing_permission).visibility = View.GONE
        findViewById<View>(R.id.installation_selected_wifi).visibility = View.VISIBLE
        findViewById<TextInputLayout>(R.id.wifi_pwd).visibility = View.VISIBLE
        findViewById<Button>(R.id.next).isEnabled = true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow just closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installation_wifi_chooser_screen)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // registerForActivityResult has to run before the activity starts, so the launcher is
        // created here, not in requestPermissions.
        permissionsRequest =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                // A result that arrives before onResume is handled there, which registers the
                // callback once.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) handlePermissionsState()
            }
        // true hides the offline indicator and false shows it.
        viewModel.networkState.observe(this) { connected ->
            findViewById<TextView>(R.id.offline_indicator).visibility =
                if (connected) View.GONE else View.VISIBLE
        }
        selectedSerial = intent.getStringExtra("serial")

        // Returning early leaves every listener unset on a screen that is already finishing.
        if (selectedSerial.isNullOrEmpty()) {
            toast(getString(R.string.error_invalid_serial_number))
            finish()
            return
        }
        findViewById<View>(R.id.installation_missing_permission).setOnClickListener {
            requestPermissions()
        }
        findViewById<Button>(R.id.accept).setOnClickListener {
            requestPermissions()
        }
        // Both the network row and the change button open system wifi settings; the new network
        // arrives through the callback or the next onResume.
        findViewById<View>(R.id.installation_selected_wifi).setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        findViewById<Button>(R.id.change_wifi).setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        findViewById<Button>(R.id.next).setOnClickListener {
            // A null field text becomes an empty password; a blank password is not rejected here.
            val password = findViewById<TextInputEditText>(R.id.password).text?.toString() ?: ""
            val serial = selectedSerial
            if (serial.isNullOrBlank()) {
                findViewById<View>(R.id.wifi_chooser_container).snackbar(
                    getString(R.string.error_invalid_serial_number)
                )
            } else {
                // A null name reaches the elvis branch, and a blank name or one containing
                // "<unknown ssid>" reaches the inner else. Both show unknown_wifi, while a name
                // such as "Home" shows the loader and goes on to connectToWifi.
                selectedSSID?.let { essid ->
                    if (essid.isNotBlank() && !essid.contains("<unknown ssid>")) {
                        findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
                        connectToWifi(serial, essid, password)
                    } else {
                        findViewById<View>(R.id.wifi_chooser_container).snackbar(
                            getString(R.string.unknown_wifi)
                        )
                    }
                } ?: findViewById<View>(R.id.wifi_chooser_container).snackbar(
                    getString(R.string.unknown_wifi)
                )
            }
        }

    }

    /**
     * Pairs with the registration in handlePermissionsState. Unregistering a callback that was
     * never registered throws IllegalArgumentException, as happens when access was missing on
     * resume, so the exception is ignored.
     */
    override fun onPause() {
        super.onPause()
        try {
            connectivityManager.unregisterNetworkCallback(networkCallback)
        } catch (exception: java.lang.Exception) {
        }
    }

    /**
     * Re-checking on every resume refreshes access and the network name after the user returns
     * from the permission dialog or wifi settings.
     */
    override fun onResume() {
        super.onResume()
        handlePermissionsState()
    }

}

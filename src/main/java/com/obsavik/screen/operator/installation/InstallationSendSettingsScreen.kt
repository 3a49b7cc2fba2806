/*
 * Sends Wi-Fi credentials to a charger over the charger's own access point, then waits for the
 * charger to appear as an installed station. onCreate reads the serial, SSID and password extras
 * and closes the screen if any is empty. onStart checks that the phone is on the network named
 * after the serial prefix, binds the process to it and posts the settings. On success the binding
 * is dropped and the station lookup is polled with growing delays. The first successful lookup is
 * saved to the local operator station table and opens the details screen, while failures put an
 * error code into the state label.
 */
package com.obsavik.screen.operator.installation

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.obsavik.R
import com.obsavik.api.StationResponse
import com.obsavik.api.Result
import com.obsavik.api.callApi
import com.obsavik.apiModule
import com.obsavik.common.NotActive
import com.obsavik.common.toast
import com.obsavik.database.OperatorStation
import com.obsavik.dbModule
import com.obsavik.handleErrors
import com.obsavik.jobDispatchers
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.inject
import com.obsavik.screen.operator.details.OperatorStationDetailsScreen
import com.obsavik.screen.operator.installation.tools.bindToCurrentNetwork
import com.obsavik.screen.operator.installation.tools.clearCurrentNetworkBinding
import com.obsavik.screen.operator.installation.tools.currentWifiInfoName
import com.obsavik.stationRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InstallationSendSettingsScreen : BaseActivity() {

    private val wifiManager by lazy { applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private val connectivityManager by lazy { applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val viewModel: InstallationSerialChooserViewModel by lazy { inject(this) }

    /**
     * These are assigned in order in onCreate, and an empty extra finishes the screen before the
     * later fields are set, so only onStart and the methods it reaches read them.
     */
    private lateinit var serial: String
    private lateinit var ssid: String
    private lateinit var pwd: String

    /**
     * The toolbar up arrow just closes this screen, returning to whatever launched it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.installation_send_settings_screen)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Shows the offline label while the view model reports no connection, and hides it
        // otherwise.
        viewModel.networkState.observe(this) { connected ->
            findViewById<TextView>(R.id.offline_indicator).visibility = if (!connected) View.VISIBLE else View.GONE
        }

        serial = intent.getStringExtra("serial") ?: ""

        if (serial.isEmpty()) {
            toast("Missing Serial Number")
            finish()
            return
        }

        ssid = intent.getStringExtra("ssid") ?: ""

        if (ssid.isEmpty()) {
            toast("Missing SSID")
            finish()
            return
        }

        pwd = intent.getStringExtra("pwd") ?: ""

        if (pwd.isEmpty()) {
            toast("Missing password")
            finish()
            return
        }
    }


    /**
     * onStart runs every time the screen becomes visible again, so the settings are sent again on
     * each return to the foreground.
     */
    override fun onStart() {
        super.onStart()
        // Only the part before the first dash is used; for example "ABC-123" gives "ABC", and a
        // serial with no dash is used whole.
        sendSettingsOnChargerNetwork(serial.split("-")[0])
    }

    private fun sendSettingsOnChargerNetwork(serialPrefix: String) {
        val network = currentWifiInfoName(wifiManager, connectivityManager).first

        // The reported network name may be wrapped in quotes, so they are stripped before the
        // comparison; with prefix "ABC", a network reported as "\"smart-me_ABC\"" matches.
        if (!network.isNullOrEmpty() && network.replace("\"", "") == "smart-me_$serialPrefix") {
            findViewById<ProgressBar>(R.id.loader).visibility = View.VISIBLE
            findViewById<TextView>(R.id.state).text = getString(R.string.connect_state_sending_settings)
            sendDeviceSettings(ssid, pwd)
        } else {
            // Nothing is sent and no binding is made when the phone is on another network.
            toast("Invalid network")
        }
    }

    private fun sendDeviceSettings(
        ssid: String,
        pwd: String,
    ) {
        // Binding routes the process's traffic through the charger's Wi-Fi, so the device request
        // reaches it. The binding stays in place after a success until checkStationInstallation
        // clears it.
        bindToCurrentNetwork(connectivityManager)

        lifecycleScope.launch(jobDispatchers.background) {
            val settings = deviceSettingsFrom(ssid, pwd)
            // callApi turns the call into a Result. Both branches below rely on it being either
            // Success or Error.
            val result = callApi(apiModule.deviceWebClient.postDeviceSettings(settings))
            when (result) {
                is Result.Success -> {
                    withContext(jobDispatchers.ui) {
                        findViewById<TextView>(R.id.state).text = getString(R.string.connect_state_finished)
                    }
                    // This is called from the background coroutine, and it starts its own
                    // coroutine to do the polling.
                    checkStationInstallation(serial)
                }
                else -> {
                    // The device was not reached, so the process leaves its network again.
                    clearCurrentNetworkBinding(connectivityManager)
                    withContext(jobDispatchers.ui) {
                        // A missing error code falls back to "server_error".
                        findViewById<TextView>(R.id.state).handleErrors(((result as Result.Error).code ?: "server_error"))
                    }
                }
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A request cut off by leaving the screen must not leave the process on the device network.
        clearCurrentNetworkBinding(connectivityManager)
    }

    private fun checkStationInstallation(serial: String) {
        // The station lookup goes to the normal network again, not the charger's access point.
        clearCurrentNetworkBinding(connectivityManager)

        lifecycleScope.launch(jobDispatchers.background) {
            // The loop runs eleven times, for counts 0 through 10. The delays are 1, 2, 4, 8 and
            // 16 seconds, then 20 seconds six times, about 151 seconds in all, before the last
            // check below.
            var iterationCount = 0
            var waitTime = 1000L
            // Poll with a doubling delay, capped at 20 seconds
            while (iterationCount <= 10) {
                val result = stationRepository.value.isStationInstalled(serial)
                when (result) {
                    is Result.Success -> {
                        // A successful lookup is expected to carry a StationResponse.
                        val station = result.data as StationResponse
                        // handleSuccess does database work, so it stays on the background
                        // dispatcher. Only the navigation switches to the UI thread.
                        handleSuccess(station, serial)
                        withContext(jobDispatchers.ui) {
                            openStationDetails(station.id)
                        }
                        return@launch
                    }
                    else -> {
                        withContext(jobDispatchers.ui) {
                            // Failed attempts only update the progress label, from "(0 / 10)" up
                            // to "(10 / 10)", and polling continues.
                            findViewById<TextView>(R.id.state).text = getString(R.string.connect_state_finished) + " ($iterationCount / 10)"
                        }
                    }
                }

                delay(waitTime)
                iterationCount++
                waitTime = (waitTime * 2.0).toLong().coerceAtMost(20000L)
            }


            // This is the twelfth and final lookup. Unlike the attempts inside the loop, its
            // failure is shown as an error and ends the polling.
            val result = stationRepository.value.isStationInstalled(serial)

            when (result) {
                is Result.Success -> {
                    val station = result.data as StationResponse
                    handleSuccess(station, serial)
                    withContext(jobDispatchers.ui) {
                        openStationDetails(station.id)
                    }
                }
                else -> {
                    withContext(jobDispatchers.ui) {
                        findViewById<TextView>(R.id.state).handleErrors((result as Result.Error).code ?: "server_error")
                    }
                }
            }
        }
    }

    /**
     * This runs on the background dispatcher because it does database work. An existing row is
     * refreshed with its state and consumption reset to 0. Otherwise a new row is inserted, using
     * "obsavik-<serial>" as the name when the response name is blank.
     */
    private fun handleSuccess(response: StationResponse, serial: String) {
        // The row is looked up by the station id from the response.
        val station = dbModule.operatorStationsDao.value.get(response.id).value
        if (station != null) {
            station.address = response.address ?: ""
            station.consumption = 0.0
            station.description = response.address ?: ""
            station.lat = response.lat
            station.lng = response.lng
            // On update the name is copied as is, even when blank. The "obsavik-<serial>" fallback
            // applies only to a newly inserted row.
            station.name = response.name
            station.state = NotActive
            dbModule.operatorStationsDao.value.update(station)
        } else {
            // The new row starts with empty address and description, zero consumption, NotActive
            // state and coordinates 0.0.
            dbModule.operatorStationsDao.value.insert(
                listOf(
                    OperatorStation(
                        response.id,
                        if (response.name.isBlank()) "obsavik-$serial" else response.name,
                        "",
                        "",
                        0.0,
                        NotActive,
                        "",
                        0.0,
                        0.0)))
        }
    }

    /**
     * The station id is sent as the "id" extra. CLEAR_TOP removes any screens above an existing
     * details screen.
     */
    private fun openStationDetails(id: String) {
        // This runs on the UI dispatcher.
        startActivity(Intent(this@InstallationSendSettingsScreen, OperatorStationDetailsScreen::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .putExtra("id", id)
        )
        // Finishing removes this screen, so going back from the details screen does not return to
        // it.
        finish()
    }
}

/*
 * Walks the user through joining the charger's own Wi-Fi access point during installation. The
 * screen needs the serial, ssid and pwd extras from the previous step. The charger's network name
 * is derived from the serial and shown in both info boxes. A button opens the system Wi-Fi
 * settings. The check button compares the phone's current Wi-Fi name with that name and, only on a
 * match, forwards all three extras to InstallationSendSettingsScreen and closes itself.
 */
package com.obsavik.screen.operator.installation

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import com.obsavik.R
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.databinding.InstallationCreateApContentBinding
import com.obsavik.databinding.InstallationCreateApScreenBinding
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.operator.installation.tools.currentWifiInfoName

/**
 * The user joins the charger's own Wi-Fi, "smart-me_<serial before the dash>", in the system
 * settings. Once the phone is on it, the check button opens the send step with the same extras.
 */
class InstallationCreateAccessPointScreen : BaseActivity() {

    /**
     * The lazy system services are first fetched when the check button is tapped, not in onCreate.
     */
    private val wifiManager by lazy { applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager }
    private val connectivityManager by lazy { applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    private lateinit var binding: InstallationCreateApScreenBinding
    private lateinit var content: InstallationCreateApContentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstallationCreateApScreenBinding.inflate(layoutInflater)
        // The content binding is bound to the included layout found by id inside the inflated
        // root, so it must come after inflating the root.
        content = InstallationCreateApContentBinding.bind(binding.root.findViewById(R.id.create_ap_content))
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Missing extras become "" rather than null.
        val serial = intent.getStringExtra("serial") ?: ""
        val ssid = intent.getStringExtra("ssid") ?: ""
        val pwd = intent.getStringExtra("pwd") ?: ""
        // An empty serial or ssid closes the screen right after the toast. An empty pwd is let
        // through.
        if (serial.isEmpty() || ssid.isEmpty()) {
            toast(getString(R.string.error_invalid_serial_number))
            finish()
            return
        }

        // Only the serial's part before the first dash is used: serial "ABC123-45" gives the
        // prefix followed by "ABC123". A serial with no dash is used whole.
        val chargerNetwork = "smart-me_${serial.split("-")[0]}"
        content.installationCreateApInfobox.subtitle.text =
            getString(R.string.installation_create_ap_subtitle, chargerNetwork)
        content.installationConnectToApInfobox.subtitle.text =
            getString(R.string.installation_connect_to_ap_subtitle, chargerNetwork)

        content.installationConnectToApInfobox.connectManually.setOnClickListener {
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        content.installationCreateApInfobox.checkApConnection.setOnClickListener {
            // Any exception while reading the current Wi-Fi counts as not connected. In that case
            // network is null and never equals chargerNetwork.
            val network = try {
                // The first element of the returned pair is the network name that is compared
                // below.
                currentWifiInfoName(wifiManager, connectivityManager).first
            } catch (ex: Exception) {
                null
            }
            // This is an exact, case-sensitive string comparison.
            if (network == chargerNetwork) {
                // The extras are forwarded under the same keys this screen read them from.
                startActivity(Intent(this, InstallationSendSettingsScreen::class.java)
                    .putExtra("serial", serial)
                    .putExtra("ssid", ssid)
                    .putExtra("pwd", pwd))
                // Finishing here means going back from the send step skips this screen.
                finish()
            } else {
                // On a mismatch the screen stays open, and the snackbar names the network to join.
                binding.createAp.snackbar(getString(R.string.installation_join_charger_network, chargerNetwork))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow only closes this screen. Other items go to the default handling.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}

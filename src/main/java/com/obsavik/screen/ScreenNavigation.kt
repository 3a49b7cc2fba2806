/*
 * Extension functions that let each screen open the next one by starting an activity with an
 * explicit Intent, usually passing the station id as the "id" extra and, for station details and
 * editing, a connector number as "c". Receivers that are themselves a Context pass this, while
 * OperatorScreen passes requireActivity() or activity and the other callers pass activity. The two
 * openDirections variants instead build an implicit view intent pinned to the Google Maps app and
 * report whether anything could handle it. The installation and sign-in openers hand their own
 * string extras to the target screens.
 */
package com.obsavik.screen

import android.content.Intent
import android.net.Uri
import com.obsavik.Main
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.login.LoginScreen
import com.obsavik.screen.map.MapScreen
import com.obsavik.screen.map.SelectedStationMarkerScreen
import com.obsavik.screen.map.SelectedStationsClusterScreen
import com.obsavik.screen.nearby.NearbyStationsScreen
import com.obsavik.screen.operator.OperatorScreen
import com.obsavik.screen.operator.details.OperatorStationDetailsScreen
import com.obsavik.screen.operator.edit.EditStationPhotosScreen
import com.obsavik.screen.operator.edit.EditStationScreen
import com.obsavik.screen.operator.edit.OperatorEditLocation
import com.obsavik.screen.operator.installation.InstallationCreateAccessPointScreen
import com.obsavik.screen.operator.installation.InstallationSerialChooserScreen
import com.obsavik.screen.operator.installation.InstallationWifiChooserScreen
import com.obsavik.screen.operator.payout.PayoutScreen
import com.obsavik.screen.payment.FailedPaymentsScreen
import com.obsavik.screen.profile.payment.UpdatePaymentScreen
import com.obsavik.screen.profile.rfid.RfidCardsScreen
import com.obsavik.screen.profile.rfid.add.AddRfidCardScreen
import com.obsavik.screen.timeline.TimelineScreen
import com.google.android.gms.maps.model.LatLng

fun OperatorStationDetailsScreen.editImages(id: String) {
    startActivity(Intent(this, EditStationPhotosScreen::class.java).putExtra("id", id))
}

fun EditStationScreen.editLocation(stationId: String) {
    startActivity(Intent(this, OperatorEditLocation::class.java).putExtra("id", stationId))
}

/**
 * The connector goes unchanged into the "c" extra. The map, list and Main openers below always
 * send 1.
 */
fun OperatorStationDetailsScreen.editStation(id: String, connector: Int) {
    startActivity(Intent(this, EditStationScreen::class.java).putExtra("id", id).putExtra("c", connector))
}

/**
 * Returns false without starting anything when no installed app resolves the intent; because
 * googleDirectionsIntent pins the Maps package, this happens whenever that app is missing, and
 * checking first avoids the ActivityNotFoundException startActivity would throw.
 */
fun OperatorStationDetailsScreen.openDirections(latLng: LatLng): Boolean {
    val intent = googleDirectionsIntent(latLng)
    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        true
    } else {
        false
    }
}

/**
 * With navigation true the URI asks Maps for guidance to the point; with false it only shows the
 * point, the same as the operator variant above.
 */
fun StationDetailsScreen.openDirections(latLng: LatLng, navigation: Boolean): Boolean {
    val intent = googleDirectionsIntent(latLng, navigation)
    return if (intent.resolveActivity(packageManager) != null) {
        startActivity(intent)
        true
    } else {
        false
    }
}

/**
 * Builds "geo:lat,lng" by default, or "google.navigation:q=lat,lng" when navigation is set; for
 * latitude 54.7 and longitude 25.3 these give "geo:54.7,25.3" and "google.navigation:q=54.7,25.3".
 * Any comma in the printed numbers becomes a dot so it cannot be read as the separator between the
 * two coordinates.
 */
private fun googleDirectionsIntent(latLng: LatLng, navigation: Boolean = false): Intent {
    var uriStr = "geo:${latLng.latitude.toString().replace(",", ".")}," +
            "${latLng.longitude.toString().replace(",", ".")}"
    if (navigation)
        uriStr = "google.navigation:q=${latLng.latitude.toString().replace(",", ".")}," +
                latLng.longitude.toString().replace(",", ".")
    val gmmIntentUri = Uri.parse(uriStr)
    return Intent(Intent.ACTION_VIEW, gmmIntentUri).apply {
        // setPackage limits resolution to the Google Maps app, so no chooser or other map app is
        // offered.
        setPackage("com.google.android.apps.maps")
    }
}

fun EditStationScreen.openPayout() {
    startActivity(Intent(this, PayoutScreen::class.java))
}

/**
 * The serial and the chosen network's name and password reach the access point screen under
 * "serial", "ssid" and "pwd".
 */
fun InstallationWifiChooserScreen.openAccessPointScreen(
    serialNumber: String,
    selectedNetwork: String,
    selectedNetworkPassword: String
) {
    startActivity(Intent(this, InstallationCreateAccessPointScreen::class.java).apply {
        putExtra("serial", serialNumber)
        putExtra("ssid", selectedNetwork)
        putExtra("pwd", selectedNetworkPassword)
    })
}

fun RfidCardsScreen.openAddScreen() {
    startActivity(Intent(this, AddRfidCardScreen::class.java))
}

/**
 * Forwards the caller's connector into "c", unlike the five id-only openDetails functions below.
 */
fun TimelineScreen.openDetails(id: String, connector: Int) {
    startActivity(Intent(activity, StationDetailsScreen::class.java).apply {
        putExtra("id", id)
        putExtra("c", connector)
    })
}

fun StationDetailsScreen.openFailedPaymentsScreen() {
    startActivity(Intent(this, FailedPaymentsScreen::class.java))
}

fun OperatorScreen.openInstallation() {
    startActivity(Intent(requireActivity(), InstallationSerialChooserScreen::class.java))
}

fun OperatorScreen.openOperatorStationDetails(stationId: String, connector: Int) {
    startActivity(Intent(activity!!, OperatorStationDetailsScreen::class.java).apply {
        putExtra("id", stationId)
        putExtra("c", connector)
    })
}

fun StationDetailsScreen.openPaymentMethodScreen() {
    startActivity(Intent(this, UpdatePaymentScreen::class.java))
}

fun OperatorScreen.openPayout() {
    startActivity(Intent(requireActivity(), PayoutScreen::class.java))
}

fun StationDetailsScreen.openSignIn() {
    startActivity(Intent(this, LoginScreen::class.java).apply {
        putExtra("mode", "signIn")
    })
}

fun SelectedStationMarkerScreen.openDetails(id: String) {
    startActivity(Intent(activity, StationDetailsScreen::class.java).apply {
        putExtra("id", id)
        putExtra("c", 1)
    })
}

fun SelectedStationsClusterScreen.openDetails(id: String) {
    startActivity(Intent(activity, StationDetailsScreen::class.java).apply {
        putExtra("id", id)
        putExtra("c", 1)
    })
}

fun Main.openDetails(id: String) {
    startActivity(Intent(this, StationDetailsScreen::class.java).apply {
        putExtra("id", id)
        putExtra("c", 1)
    })
}

fun MapScreen.openDetails(id: String) {
    startActivity(Intent(activity, StationDetailsScreen::class.java).apply {
        putExtra("id", id)
        putExtra("c", 1)
    })
}

fun NearbyStationsScreen.openDetails(id: String) {
    startActivity(Intent(activity, StationDetailsScreen::class.java).apply {
        putExtra("id", id)
        putExtra("c", 1)
    })
}

/*
 * Robolectric tests of an operator editing a station: the edit screen's name, description and
 * per-connector prices, and the location screen that moves the station's pin. openEdit goes from
 * the operator tab through the details menu to EditStationScreen. openLocation builds
 * OperatorEditLocation from the intent the edit screen started and sets the Geocoder's answer
 * before the screen resumes. Each test saves with the save button and reads the stored station
 * back with backendStation, inherited from OperatorTest together with s, main and nextStarted.
 */
package com.obsavik.operator

import com.obsavik.shownTexts
import android.Manifest
import android.location.Address
import android.location.Geocoder
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obsavik.R
import com.obsavik.screen.operator.edit.EditStationScreen
import com.obsavik.screen.operator.edit.OperatorEditLocation
import com.obsavik.screen.operator.payout.PayoutScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.Locale

/** Jobs 28 and 29: edit a station, move it on the map. */
@RunWith(RobolectricTestRunner::class)
class EditStationTest : OperatorTest() {

    /**
     * The edit screen's controller, kept so a test can drive its lifecycle.
     */
    private lateinit var editing: ActivityController<out android.app.Activity>

    /** Operator tab -> station row -> details menu "edit". */
    private fun openEdit(name: String): EditStationScreen {
        main = s.openOperatorTab()
        val details = s.openDetailsFromList(main!!.get(), name).get()
        // Main goes to the background under the details, as on a phone: its 2 s list refresh
        // stops, so a refetch no longer re-centres the location screen's map mid-test.
        main!!.pause().stop()
        s.settle()
        shadowOf(details).clickMenuItem(R.id.operator_station_details_edit)
        editing = s.follow(details)
        return editing.get() as EditStationScreen
    }

    /**
     * Row i of connector_prices; row 0 is the first connector.
     */
    private fun EditStationScreen.priceRow(i: Int) = findViewById<LinearLayout>(R.id.connector_prices).getChildAt(i)

    private fun save(screen: android.app.Activity) {
        screen.findViewById<View>(R.id.save).performClick()
        s.settle()
    }

    @Test
    fun editSavesNameDescriptionPricesAndAccess() {
        val edit = openEdit("Zürich Landesmuseum")
        save(edit)
        // Saving before any edit shows edit_no_change.
        assertTrue(edit.getString(R.string.edit_no_change) in edit.shownTexts())

        edit.findViewById<EditText>(R.id.name).setText("Landesmuseum Nord")
        edit.findViewById<EditText>(R.id.desc).setText("Bays 3-4")
        // Typed with a decimal comma, "0,35" must be stored as 0.35.
        edit.priceRow(0).findViewById<EditText>(R.id.parking_price).setText("0,35")
        // A cleared energy price is stored as 0.0.
        edit.priceRow(0).findViewById<EditText>(R.id.energy_price).setText("")
        edit.priceRow(0).findViewById<View>(R.id.access_private).performClick()
        // Another app in front for a while keeps the edits on the screen.
        editing.pause().stop().restart().start().resume()
        s.settle()
        assertEquals(listOf("Landesmuseum Nord", "0,35"), listOf(edit.findViewById<EditText>(R.id.name).text.toString(),
            edit.priceRow(0).findViewById<EditText>(R.id.parking_price).text.toString()))
        save(edit)
        assertTrue(edit.getString(R.string.saved) in edit.shownTexts())
        val station = backendStation(LANDESMUSEUM)
        assertEquals(listOf("Landesmuseum Nord", "Bays 3-4"), listOf(station.name, station.desc))
        val c = station.connectors[0]
        // accessType becomes a Double so that it compares with the prices in one list;
        // access_private is expected to store 2.
        assertEquals(listOf(0.35, 0.0, 2.0), listOf(c.Price.ParkingPrice, c.Price.EnergyPrice, c.accessType.toDouble()))
    }

    @Test
    fun blankNameIsRefusedAndAPaidPriceWithoutPayoutDataLeadsToPayout() {
        val edit = openEdit("Zürich Wipkingen")
        // Payout data is cleared first, so a paid price needs payout data.
        s.clearPayoutData()
        edit.findViewById<EditText>(R.id.name).setText("")
        // A blank name shows error_mandatory_field at once, before any save.
        assertEquals(edit.getString(R.string.error_mandatory_field), edit.findViewById<EditText>(R.id.name).error)
        edit.priceRow(0).findViewById<EditText>(R.id.energy_price).setText("0.30")
        save(edit)
        // Save opens PayoutScreen instead, and the backend keeps the old name and the old energy
        // price of 0.4.
        assertEquals(PayoutScreen::class.java.name, nextStarted(edit)!!.component!!.className)
        val station = backendStation(WIPKINGEN)
        assertEquals("Zürich Wipkingen", station.name)
        assertEquals(0.4, station.connectors[0].Price.EnergyPrice, 0.0)
    }

    /**
     * Builds a Geocoder answer; the assertions show it shown as street and number, then postal
     * code and locality.
     */
    private fun address(street: String, no: String, zip: String) = Address(Locale.GERMANY).apply {
        thoroughfare = street; subThoroughfare = no; postalCode = zip; locality = "Zürich"
    }

    /** Edit -> "edit location"; the host's Geocoder answers [first]. */
    private fun openLocation(edit: EditStationScreen, first: Address): Pair<OperatorEditLocation, Geocoder> {
        edit.findViewById<View>(R.id.edit_location).performClick()
        val controller = Robolectric.buildActivity(OperatorEditLocation::class.java, nextStarted(edit)).create()
        // geoCoder is a Kotlin lazy delegate in the field geoCoder$delegate; reading its value
        // after create() yields the Geocoder the screen will use, so its shadow can be primed
        // before resume.
        val delegate = OperatorEditLocation::class.java.getDeclaredField("geoCoder\$delegate").apply { isAccessible = true }
        val geocoder = (delegate.get(controller.get()) as Lazy<*>).value as Geocoder
        shadowOf(geocoder).setFromLocation(listOf(first))
        // The remaining lifecycle steps run only after the Geocoder is primed.
        controller.start().postCreate(null).resume().visible()
        s.settle()
        return controller.get() to geocoder
    }

    @Test
    fun movingOnTheMapSendsThePositionAndAddressAndKeepsTheName() {
        val edit = openEdit("Zürich Wipkingen")
        val (location, geocoder) = openLocation(edit, address("Breitensteinstrasse", "19", "8037"))
        val shown = location.findViewById<TextView>(R.id.address)
        assertEquals("Breitensteinstrasse 19, 8037 Zürich", shown.text.toString())

        // The user pans the map and long-presses: the pin moves to a point the Geocoder knows.
        shadowOf(geocoder).setFromLocation(listOf(address("Limmatplatz", "1", "8005")))
        val map = location.supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        // The camera moves to a point and a long click on the map view drops the pin; the saved
        // coordinates must equal this camera target.
        map.getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3845, 8.5313), 16f)) }
        s.settle()
        map.requireView().performLongClick()
        s.settle()
        assertEquals("Limmatplatz 1, 8005 Zürich", shown.text.toString())
        save(location)
        // Saving a changed location finishes the screen.
        assertTrue(location.isFinishing)
        val station = backendStation(WIPKINGEN)
        // The name stays as it was, while the address and coordinates are replaced.
        assertEquals(listOf("Zürich Wipkingen", "Limmatplatz 1, 8005 Zürich"), listOf(station.name, station.address))
        assertEquals(listOf(47.3845, 8.5313), listOf(station.lat, station.lng))
    }

    @Test
    fun unmovedPinSaysNoChangeAPinWithoutAddressIsSavedAndMyLocationAsksForThePermission() {
        val edit = openEdit("Zürich Wipkingen")
        val (location, geocoder) = openLocation(edit, address("Breitensteinstrasse", "19", "8037"))
        save(location)
        assertTrue(location.getString(R.string.edit_no_change) in location.shownTexts())
        // A no-change save leaves the stored latitude untouched.
        assertEquals(47.3931, backendStation(WIPKINGEN).lat, 0.0)
        s.settle() // the list fetched by backendStation re-centres the map on the station

        location.findViewById<View>(R.id.my_location).performClick()
        // The test checks only that my_location requests ACCESS_FINE_LOCATION.
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in shadowOf(location).lastRequestedPermission.requestedPermissions)

        // Offline the Geocoder finds nothing: the pin still goes where the user put it.
        shadowOf(geocoder).setFromLocation(emptyList())
        val map = location.supportFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment
        map.getMapAsync { it.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.0, 8.0), 16f)) }
        s.settle()
        map.requireView().performLongClick()
        s.settle()
        // With no Geocoder result the address shows missing_address, and saving still stores the
        // coordinates.
        assertEquals(location.getString(R.string.missing_address), location.findViewById<TextView>(R.id.address).text.toString())
        save(location)
        assertEquals(listOf(47.0, 8.0), backendStation(WIPKINGEN).let { listOf(it.lat, it.lng) })
    }
}

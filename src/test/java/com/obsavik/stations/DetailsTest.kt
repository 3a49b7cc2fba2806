package com.obsavik.stations

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.api.StationDeltaUpdate
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.openDetails
import com.obsavik.stationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailsTest {

    /**
     * Reads a TextView by id as a String for assertEquals; an id that is missing or not a TextView
     * fails with an exception.
     */
    private fun StationDetailsScreen.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Searches the whole view tree for a TextView whose text matches exactly, so messages can be
     * found without knowing which view shows them.
     */
    private fun View.shows(text: String): Boolean =
        (this is TextView && this.text.toString() == text) || (this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) })

    @Test
    fun detailsShowTheStationItsConnectorsRefreshAndLeadTheWay() = StandIn().use { s ->
        s.signIn(StandIn.OPERATOR, StandIn.OPERATOR_PWD)
        val main = s.launchMain().get()
        // Robolectric records the activity Main starts instead of launching it, so the test takes
        // that intent and builds the screen itself.
        main.openDetails(ZH_HB)
        // As the timeline opens a session on connector 2.
        val intent = shadowOf(main).nextStartedActivity.putExtra("c", 2)
        // setup() runs create, start, resume and visible in order; settle then lets the screen
        // load the station.
        val details = Robolectric.buildActivity(StationDetailsScreen::class.java, intent).setup().get()
        s.settle()

        assertEquals("Zürich HB Sihlquai", details.text(R.id.station_name))
        assertEquals("Sihlquai 41, 8005 Zürich", details.text(R.id.station_address))
        assertEquals("Level -1, bays 12-13", details.text(R.id.station_desc))
        assertEquals(2, details.findViewById<RecyclerView>(R.id.station_images).adapter!!.itemCount)
        val radios = details.findViewById<LinearLayout>(R.id.station_connectors)
        // With c = 2, the second of the two connector radios is the only one checked, and the
        // connector fields below describe that connector.
        assertEquals(listOf(false, true), (0 until radios.childCount).map { (radios.getChildAt(it) as RadioButton).isChecked })
        assertEquals("Connector: Right", details.text(R.id.connector_name))
        assertEquals("22.00", details.text(R.id.connector_max_power))
        assertEquals("0.49", details.text(R.id.connector_energy_price))
        assertEquals("CHF per kWh", details.text(R.id.connector_energy_price_unit))
        assertEquals("1.00", details.text(R.id.connector_parking_price))
        assertEquals(details.getString(R.string.state_free), details.text(R.id.connector_active_state))
        // A click on the first radio switches the shown connector, checked here by its name only.
        radios.getChildAt(0).performClick()
        assertEquals("Connector: Left", details.text(R.id.connector_name))

        // Changed on the server: shown within the 2 s refresh.
        runBlocking(Dispatchers.IO) { stationRepository.value.updateStation(ZH_HB, StationDeltaUpdate(name = "Zürich HB Sihlquai Nord")) }
        // The rename goes straight into the repository on an IO thread, so the screen can only
        // pick it up by refreshing on its own.
        s.settle(40)
        assertEquals("Zürich HB Sihlquai Nord", details.text(R.id.station_name))

        // Directions: no maps app says so; with one, the address opens it at the station.
        details.findViewById<View>(R.id.station_show_direction).performClick()
        s.settle(2)
        // No app handles the maps intent yet, so the screen tells the user instead of starting
        // anything.
        assertTrue(details.window.decorView.shows("Cannot find Google Maps"))
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.apps.maps.Maps")
        shadowOf(details.packageManager).addActivityIfNotPresent(maps)
        // An implicit ACTION_VIEW start only resolves to activities whose filter has
        // CATEGORY_DEFAULT, so the filter needs it as well as the geo scheme.
        shadowOf(details.packageManager).addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("geo") })
        details.findViewById<View>(R.id.station_address).performClick()
        // The address click opens a geo URI built from the station's latitude and longitude.
        assertEquals("geo:47.3787,8.5386", shadowOf(details).nextStartedActivity.dataString)
    }

    @Test
    fun aMissingOrUnknownStationShowsAnError() = StandIn().use { s ->
        val none = Robolectric.buildActivity(StationDetailsScreen::class.java, Intent().putExtra("c", 1)).setup().get()
        s.settle()
        assertTrue(none.window.decorView.shows(none.getString(R.string.error_500)))
        val unknown = Robolectric.buildActivity(StationDetailsScreen::class.java,
            Intent().putExtra("id", "3f2b8c1e-0000-0000-0000-000000000000").putExtra("c", 1)).setup().get()
        s.settle()
        assertTrue(unknown.window.decorView.shows(unknown.getString(R.string.error_404)))
    }
}

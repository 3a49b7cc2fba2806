/*
 * Tests the station filters in three ways. Through the map UI, switching on available-only drops a
 * maintenance station's marker, turns the filter icon active, keeps it across a tab switch and
 * leaves it stored in shared preferences. Through applyFilters, hand-built stations show which id,
 * state, plug and power cases pass. Through StationFiltersTracker, each choice is stored and read
 * back by a fresh tracker on the same preferences file, and undoing the choices returns to the
 * default state.
 */
package com.obsavik.stations

import android.content.Context
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StationFilters
import com.obsavik.StationFiltersTracker
import com.obsavik.api.Connector
import com.obsavik.api.Pricing
import com.obsavik.api.StationSummaryResponse
import com.obsavik.applyFilters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FiltersTest {

    /**
     * Takes the drawable resource id an ImageView was given from its Robolectric shadow; views
     * that are not ImageViews fail the cast.
     */
    private fun View.iconRes() = shadowOf((this as android.widget.ImageView).drawable).createdFromResId

    @Test
    fun availableOnlyNarrowsTheMapAndSurvivesARestart() = StandIn().use { s ->
        val main = s.launchMain().get()
        // At this zoom around Zürich, stations show as single markers keyed by their id instead of
        // as one cluster.
        main.mapScreen().googleMap(s).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3787, 8.5386), 13f))
        s.settle()
        val wipkingen = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e04"   // in maintenance
        assertTrue(wipkingen in main.mapScreen().markers())
        val filter = main.findViewById<View>(R.id.filter)
        assertEquals(R.drawable.ic_filter, filter.iconRes())

        filter.performClick()
        val availableOnly = main.findViewById<SwitchCompat>(R.id.available_only)
        availableOnly.isPressed = true   // as a finger on the switch
        availableOnly.performClick()
        s.settle()
        assertFalse(wipkingen in main.mapScreen().markers())
        assertTrue(ZH_HB in main.mapScreen().markers())
        assertEquals(R.drawable.ic_filter_active, filter.iconRes())
        // The filter icon is looked up again after the switch to the nearby tab and must still
        // show active.
        main.findViewById<View>(R.id.nav_nearby).performClick()
        s.settle()
        assertEquals(R.drawable.ic_filter_active, main.findViewById<View>(R.id.filter).iconRes())

        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("ecu.prefs", Context.MODE_PRIVATE)
        // A new tracker on the same preferences file reads back what the switch stored.
        val restored = StationFiltersTracker(prefs).activeFilters
        assertTrue(restored.onlyAvailable)
        assertFalse(restored.isDefaultState)
    }

    /**
     * Only the plug code and the power in watts vary; every other field is fixed.
     */
    private fun connector(plug: Int, watts: Int) = Connector(1, "", "", "", Pricing(null, null, 0.3, 1.0, "CHF"), 1, plug, watts, 0)
    /**
     * Because connectors comes after the defaulted parameters, callers name it and pass an array.
     */
    private fun station(id: String = ZH_HB, state: Int = 1, vararg connectors: Connector) =
        StationSummaryResponse(id, "n", null, null, 47.0, 8.0, emptyList(), state, connectors.toList())

    @Test
    fun applyFiltersKeepsOnlyMatchingStations() {
        val all = StationFilters(roamingEnabled = false, onlyAvailable = false)
        val type2 = connector(1, 22000)
        // Baseline: the default id, state 1 and a 22000 W plug-1 connector pass when nothing
        // narrows the filter.
        assertTrue(applyFilters(all, station(connectors = arrayOf(type2))))
        // blank id, and a roaming (non-UUID) id unless partners are on
        assertFalse(applyFilters(all, station(id = " ", connectors = arrayOf(type2))))
        assertFalse(applyFilters(all, station(id = "DE*ABC*E123", connectors = arrayOf(type2))))
        assertTrue(applyFilters(all.copy(roamingEnabled = true), station(id = "DE*ABC*E123", connectors = arrayOf(type2))))
        // available: states 1 and 6 only
        val available = all.copy(onlyAvailable = true)
        assertTrue(applyFilters(available, station(state = 6, connectors = arrayOf(type2))))
        assertFalse(applyFilters(available, station(state = 2, connectors = arrayOf(type2))))
        // plugs: one selected plug among the connectors is enough; none, or no connectors, drops it
        val ccsOnly = all.copy(plugs = setOf("5"))
        assertTrue(applyFilters(ccsOnly, station(connectors = arrayOf(type2, connector(5, 50000)))))
        assertFalse(applyFilters(ccsOnly, station(connectors = arrayOf(type2))))
        assertFalse(applyFilters(all, station()))
        // power in kW: a closed range, open upwards at the top value 175
        assertFalse(applyFilters(all.copy(maxPowerMin = 50f, maxPowerMax = 100f), station(connectors = arrayOf(type2))))
        assertTrue(applyFilters(all.copy(maxPowerMin = 50f, maxPowerMax = 100f), station(connectors = arrayOf(connector(5, 50000)))))
        // With only the minimum set, a 350 kW connector passes. With the maximum at 150 kW, the
        // same connector fails.
        assertTrue(applyFilters(all.copy(maxPowerMin = 100f), station(connectors = arrayOf(connector(5, 350000)))))
        assertFalse(applyFilters(all.copy(maxPowerMin = 100f, maxPowerMax = 150f), station(connectors = arrayOf(connector(5, 350000)))))
    }

    @Test
    fun trackerStoresEachChoiceAndTellsTheDefault() {
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("filters.test", Context.MODE_PRIVATE)
        // A file of its own, so the tracker starts in the default state.
        val tracker = StationFiltersTracker(prefs)
        assertTrue(tracker.activeFilters.isDefaultState)
        runBlocking {
            // Deselecting the plug at position 0 leaves exactly the three codes that the restored
            // set shows below.
            tracker.plugSelected(0, false)
            // Only the lower bound moves from 0, the value it is reset to later.
            tracker.maxPowerChanged(50f, 175f)
            tracker.enableRoaming(true)
        }
        // Once the suspending calls return, the plain value and the flow hold the same filters.
        assertEquals(tracker.activeFilters, tracker.filters.value)
        val restored = StationFiltersTracker(prefs).activeFilters
        assertEquals(setOf("6", "5", "1"), restored.plugs)
        assertEquals(50f, restored.maxPowerMin)
        assertTrue(restored.roamingEnabled)
        assertFalse(restored.isDefaultState)
        // Undoing each change on the same tracker makes a fresh tracker report the default again.
        runBlocking { tracker.plugSelected(0, true); tracker.maxPowerChanged(0f, 175f); tracker.enableRoaming(false) }
        assertTrue(StationFiltersTracker(prefs).activeFilters.isDefaultState)
    }
}

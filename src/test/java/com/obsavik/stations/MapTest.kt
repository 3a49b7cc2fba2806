package com.obsavik.stations

import android.Manifest
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.api.StationDeltaUpdate
import com.obsavik.database.CameraLocation
import com.obsavik.database.cameraLocationDataStore
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.map.MapScreen
import com.obsavik.screen.map.SelectedStationMarkerScreen
import com.obsavik.screen.map.SelectedStationsClusterScreen
import com.obsavik.stationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

const val ZH_HB = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01"

/** The map tab as it sits in Main's nav host. */
fun Main.mapScreen(): MapScreen = supportFragmentManager.findFragmentById(R.id.main_navigation_host)!!
    .childFragmentManager.primaryNavigationFragment as MapScreen

fun MapScreen.mapFragment() = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

/** The map's markers by the label they show to a user: a cluster's count or a station's id. */
fun MapScreen.markers(): Map<String, TextView> {
    val view = mapFragment().requireView() as FrameLayout
    return (0 until view.childCount).map { view.getChildAt(it) as TextView }.associateBy { it.contentDescription.toString() }
}

fun MapScreen.googleMap(s: StandIn): GoogleMap {
    var map: GoogleMap? = null
    mapFragment().getMapAsync { map = it }
    s.settle(2)
    return map!!
}

inline fun <reified T : Fragment> Fragment.sheet(): T = childFragmentManager.fragments.filterIsInstance<T>().single()

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderAnswers::class])
class MapTest {

    @Test
    fun mapShowsClustersAndStationsAroundTheStoredCamera() = StandIn().use { s ->
        // The camera store outlives a test in this process: start as a new user does.
        runBlocking(Dispatchers.IO) { s.app.cameraLocationDataStore.updateData { CameraLocation.getDefaultInstance() } }
        val controller = s.launchMain()
        val main = controller.get()
        // Around the fallback point at zoom 7.8 the nine seeded stations that are not roaming
        // (partners are off by default) crowd into one cluster.
        val cluster = main.mapScreen().markers().getValue("9")
        cluster.performClick()
        s.settle()
        val list = main.mapScreen().sheet<SelectedStationsClusterScreen>().requireView()
        assertEquals(main.getString(R.string.stations) + " (9)", list.findViewById<TextView>(R.id.title).text.toString())
        list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.stations).getChildAt(0).performClick()
        assertEquals(StationDetailsScreen::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // The user moves the map to Zürich: the camera is stored and the stations there show
        // one by one, hued by their state (Wipkingen is in maintenance).
        main.mapScreen().googleMap(s).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3787, 8.5386), 13f))
        s.settle()
        val stored = runBlocking(Dispatchers.IO) { main.cameraLocationDataStore.data.first() }
        assertEquals(47.3787, stored.lat, 1e-6)
        assertEquals(13f, stored.zoom)
        val markers = main.mapScreen().markers()
        assertTrue(markers.keys.containsAll(listOf(ZH_HB, "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e04")))
        assertNotEquals(markers.getValue(ZH_HB).currentTextColor, markers.getValue("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e04").currentTextColor)

        // Another tab and back: the map returns to where it was left.
        main.findViewById<View>(R.id.nav_nearby).performClick()
        s.settle()
        main.findViewById<View>(R.id.nav_map).performClick()
        s.settle()
        val camera = main.mapScreen().googleMap(s).cameraPosition
        assertEquals(47.3787, camera.target.latitude, 1e-6)
        assertEquals(13f, camera.zoom)
    }

    @Test
    fun markerSheetLooksUpABlankAddressAndOpensDetails() = StandIn().use { s ->
        s.signIn(StandIn.OPERATOR, StandIn.OPERATOR_PWD)
        runBlocking(Dispatchers.IO) { stationRepository.value.updateStation(ZH_HB, StationDeltaUpdate(address = "")) }
        GeocoderAnswers.atLocation = listOf(GeocoderAnswers.address("Sihlquai", "41", "8005", "Zürich", "Schweiz", 47.3787, 8.5386))
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = s.launchMain().get()
        // Location is allowed already: the map shows where the user is.
        assertTrue(main.mapScreen().googleMap(s).isMyLocationEnabled)
        main.mapScreen().googleMap(s).moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(47.3787, 8.5386), 13f))
        s.settle()
        main.mapScreen().markers().getValue(ZH_HB).performClick()
        s.settle()
        val sheet = main.mapScreen().sheet<SelectedStationMarkerScreen>().requireView()
        assertEquals("Zürich HB Sihlquai", sheet.findViewById<TextView>(R.id.selected_station_name).text.toString())
        assertEquals("Sihlquai 41, 8005 Zürich, Schweiz", sheet.findViewById<TextView>(R.id.selected_station_address).text.toString())
        // The lookup goes over the network on a phone: it must not hold up the screen.
        assertFalse(GeocoderAnswers.askedOnMainThread)
        assertEquals("Level -1, bays 12-13", sheet.findViewById<TextView>(R.id.selected_station_description).text.toString())
        assertEquals(main.getString(R.string.state_free), sheet.findViewById<TextView>(R.id.selected_station_active_state).text.toString())
        assertEquals(2, sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.station_images).adapter!!.itemCount)

        sheet.findViewById<View>(R.id.selected_row).performClick()
        val details = shadowOf(main).nextStartedActivity
        assertEquals(StationDetailsScreen::class.java.name, details.component!!.className)
        assertEquals(ZH_HB, details.getStringExtra("id"))
    }
}

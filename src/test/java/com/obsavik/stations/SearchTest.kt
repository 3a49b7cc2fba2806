/*
 * Tests the search activity that Main opens for a result. Typing a name lists matching cities from
 * the Geocoder shadow and matching stations. A tapped station returns to Main as a result that
 * opens its details, while a tapped city moves the map once Main resumes. A later, quicker search
 * must win over a slower earlier one, and a query of fewer than three characters searches nothing.
 * GeocoderAnswers keeps its answers in shared companion fields, so each test sets the names it
 * needs.
 */
package com.obsavik.stations

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.database.CameraLocation
import com.obsavik.database.cameraLocationDataStore
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.search.SearchScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [GeocoderAnswers::class])
class SearchTest {

    /**
     * Collects the texts of one view id across the rows that are laid out; rows without that view
     * are skipped, which tells city rows from station rows.
     */
    private fun RecyclerView.texts(id: Int) = (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun searchListsCitiesAndStationsAndEachOpensItsPlace() = StandIn().use { s ->
        runBlocking(Dispatchers.IO) { s.app.cameraLocationDataStore.updateData { CameraLocation.getDefaultInstance() } }
        GeocoderAnswers.byName = mapOf("Zug" to listOf(GeocoderAnswers.address(null, null, "6300", "Zug", "Schweiz", 47.1662, 8.5155)))
        val controller = s.launchMain()
        val main = controller.get()
        // Clicks Main's search, builds the SearchScreen from the intent Main started for a result,
        // types "Zug" and submits. The intent is returned so the result can be sent back to Main.
        fun openSearch(): Pair<android.content.Intent, SearchScreen> {
            main.findViewById<View>(R.id.search).performClick()
            val intent = shadowOf(main).nextStartedActivityForResult.intent
            val search = Robolectric.buildActivity(SearchScreen::class.java, intent).setup().get()
            search.findViewById<EditText>(R.id.search).setText("Zug")
            search.findViewById<View>(R.id.search_go).performClick()
            s.settle()
            return intent to search
        }

        val (intent, search) = openSearch()
        val results = search.findViewById<RecyclerView>(R.id.results)
        assertEquals(listOf("Zug"), results.texts(R.id.city_name))
        assertEquals(listOf("Zug Bahnhof"), results.texts(R.id.station_name))

        // A station: back on the map with the station, which opens its details.
        results.getChildAt(1).performClick()
        assertTrue(search.isFinishing)
        // Robolectric does not pass results between activities by itself, so Main is handed the
        // search's result code and intent directly.
        shadowOf(main).receiveResult(intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        val details = shadowOf(main).nextStartedActivity
        assertEquals(StationDetailsScreen::class.java.name, details.component!!.className)
        assertEquals("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e06", details.getStringExtra("id"))

        // A city: the map moves there when it shows again.
        val (_, again) = openSearch()
        again.findViewById<RecyclerView>(R.id.results).getChildAt(0).performClick()
        s.settle()
        assertTrue(again.isFinishing)
        // Picking a city ends the search with RESULT_CANCELED, so the map's move is checked after
        // Main pauses and resumes.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).resultCode)
        controller.pause().resume()
        s.settle()
        val camera = main.mapScreen().googleMap(s).cameraPosition
        assertEquals(47.1662, camera.target.latitude, 1e-6)
        // A city is shown at zoom 14.5.
        assertEquals(14.5f, camera.zoom)
    }

    @Test
    fun aNewerSearchIsNotOverwrittenByASlowerEarlierOne() = StandIn().use { s ->
        GeocoderAnswers.byName = mapOf(
            "Baar" to listOf(GeocoderAnswers.address(null, null, "6340", "Baar", "Schweiz", 47.1957, 8.5292)),
            "Zug" to listOf(GeocoderAnswers.address(null, null, "6300", "Zug", "Schweiz", 47.1662, 8.5155)))
        // Baar's lookup sleeps 1500 ms in the shadow, so its answer arrives after Zug's.
        GeocoderAnswers.slowNames = mapOf("Baar" to 1500L)
        val search = Robolectric.buildActivity(SearchScreen::class.java).setup().get()
        val field = search.findViewById<EditText>(R.id.search)
        // The user searches "Baar" from the keyboard, then at once "Zug" instead.
        field.setText("Baar")
        // Submits as the keyboard's search key does, without the search button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        field.setText("Zug")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        s.settle(40)
        // slowNames lives in the shared companion and is cleared so later lookups are not slowed.
        GeocoderAnswers.slowNames = emptyMap()
        // Baar's late answer must not replace the results of the newer "Zug" search.
        assertEquals(listOf("Zug"), search.findViewById<RecyclerView>(R.id.results).texts(R.id.city_name))
    }

    @Test
    fun fewerThanThreeCharactersSearchNothing() = StandIn().use { s ->
        GeocoderAnswers.byName = mapOf("Zu" to listOf(GeocoderAnswers.address(null, null, "6300", "Zug", "Schweiz", 47.1662, 8.5155)))
        val search = Robolectric.buildActivity(SearchScreen::class.java).setup().get()
        search.findViewById<EditText>(R.id.search).setText("Zu")
        search.findViewById<View>(R.id.search_go).performClick()
        s.settle()
        // "Zu" has a geocoder answer, so the empty list shows that the length check stops the
        // search before any lookup.
        assertEquals(0, search.findViewById<RecyclerView>(R.id.results).adapter!!.itemCount)
        // The loader is hidden again after a search that did nothing.
        assertEquals(View.GONE, search.findViewById<View>(R.id.loader).visibility)
    }
}

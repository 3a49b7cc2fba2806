/*
 * Tests the nearby tab. With location granted and a simulated GPS fix near Zug, the list shows a
 * recent-stations header and its rows, then a nearby header and its stations with distances. With
 * the network off and no permission, the offline and missing-location views show, and tapping the
 * latter asks for fine location. Rows are read by binding every adapter position into a new view
 * holder, so rows that are not laid out are read too.
 */
package com.obsavik.stations

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.StandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NearbyTest {

    /** Each row of the list as "name | distance", headers as their text. */
    @Suppress("UNCHECKED_CAST")
    private fun RecyclerView.rows() = (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).let { a ->
        (0 until a.itemCount).map { i -> a.createViewHolder(this, a.getItemViewType(i)).also { a.bindViewHolder(it, i) }.itemView }
    }.map { row ->
        row.findViewById<TextView>(R.id.header)?.text?.toString()
            ?: "${row.findViewById<TextView>(R.id.station_name).text} | ${row.findViewById<TextView>(R.id.station_distance).text}"
    }

    @Test
    fun nearbyListsFavouritesThenStationsWithin10KmByDistance() = StandIn().use { s ->
        s.signIn(StandIn.DRIVER, StandIn.DRIVER_PWD)
        // Permissions are granted before Main launches, so the tab opens with location already
        // allowed.
        shadowOf(s.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = s.launchMain().get()
        val gps = Location(LocationManager.GPS_PROVIDER).apply { latitude = 47.1745; longitude = 8.5160; time = System.currentTimeMillis() }
        // The fix goes in through the shadow LocationManager before the tab is opened.
        shadowOf(s.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(gps)
        main.findViewById<View>(R.id.nav_nearby).performClick()
        s.settle()

        // With a fix available, the missing-location notice stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.missing_location).visibility)
        val rows = main.findViewById<RecyclerView>(R.id.stations).rows()
        // Recent stations show "-" for distance, and each header's count matches the rows under
        // it.
        assertEquals(listOf(
            "Recent stations (2)", "Zürich HB Sihlquai | -", "Zug Bahnhof | -",
            "Stations nearby (2)"), rows.take(4))
        // Zug Bahnhof shows in both sections. Its distance is matched by pattern, three digits and
        // one decimal in metres, rather than as an exact value.
        assertTrue(rows[4], Regex("Zug Bahnhof \\| \\d{3}\\.\\d m").matches(rows[4]))
        // Baar Lindenpark (2.6 km) is a roaming station: partners are off by default
        assertEquals(listOf("Rotkreuz Suurstoffi | 7.3 km"), rows.drop(5))
    }

    @Test
    fun withoutLocationOrNetworkTheScreenSaysSo() = StandIn().use { s ->
        shadowOf(s.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setDefaultNetworkActive(false)
        val main = s.launchMain().get()
        main.findViewById<View>(R.id.nav_nearby).performClick()
        s.settle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.offline_indicator).visibility)
        val missing = main.findViewById<View>(R.id.missing_location)
        assertEquals(View.VISIBLE, missing.visibility)
        missing.performClick()
        // The notice's click asks for fine location.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
    }
}

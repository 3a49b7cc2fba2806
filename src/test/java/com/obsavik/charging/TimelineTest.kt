/*
 * Robolectric tests of the timeline tab. They cover the active-session card's fields and its
 * click-through to station details, and the grouping of seeded history by month with kWh totals in
 * each header. They also cover the cap of 100 history rows with its note, a history refetch after
 * the network comes back, and a fetch in a zone ahead of UTC. Each test builds a StandIn, opens
 * the tab with openTimeline and reads row texts with the texts extension. The @Before step clears
 * the static lastFetchedItemDate so that one test's marker never reaches the next.
 */
package com.obsavik.charging

import com.obsavik.shownTexts
import com.obsavik.io
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.chargingRepository
import com.obsavik.data.TimelineRepository
import com.obsavik.database.History
import com.obsavik.dbModule
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.userRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.net.ConnectivityManager
import android.content.Context
import org.robolectric.shadows.ShadowNetwork
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneOffset
import java.util.TimeZone
import com.obsavik.timelineRepository

/** Job 14: the timeline tab with active sessions and the history by month. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class TimelineTest {

    @Before
    fun freshHistoryMarker() { TimelineRepository.lastFetchedItemDate = null }

    private fun openTimeline(s: StandIn, main: Main): View {
        main.findViewById<View>(R.id.nav_timeline).performClick()
        s.settle(30)
        return main.findViewById(R.id.timelineContainer)
    }

    /**
     * Reads view id from each child currently attached to the RecyclerView and skips children that
     * lack it, so header rows and station rows can be read apart; rows scrolled off screen are not
     * counted.
     */
    private fun RecyclerView.texts(id: Int) =
        (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(id)?.text?.toString() }

    @Test
    fun timelineShowsTheSessionAndTheHistoryByMonth() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        chargingRepository.value
        // A session of 2 * 3600 pairs with the remaining time checked below as starting with 1:59.
        io { chargingRepository.value.activate(KKL, 1, 2 * 3600) }
        val main = s.launchMain().get()
        openTimeline(s, main)

        val card = main.findViewById<RecyclerView>(R.id.timelineActiveCharging).getChildAt(0)
        assertEquals("Luzern KKL #1", card.findViewById<TextView>(R.id.ac_connector).text.toString())
        assertEquals("10.45 kW", card.findViewById<TextView>(R.id.ac_current_power).text.toString())
        assertTrue(card.findViewById<TextView>(R.id.ac_remaining).text.startsWith("1:59"))
        // The session has only just started, so the elapsed duration is still under ten minutes.
        assertTrue(card.findViewById<TextView>(R.id.ac_duration).text.startsWith("00:0"))
        assertTrue(card.findViewById<TextView>(R.id.ac_costs).text.endsWith("CHF"))

        // Seeded history: 2, 9, 21 and 37 days ago with 17.4, 31.0, 26.5 and 12.2 kWh.
        val history = main.findViewById<RecyclerView>(R.id.timeline)
        assertEquals(listOf("Zürich HB Sihlquai", "Zug Bahnhof", "Luzern Bahnhof P1", "Zürich Landesmuseum"),
            history.texts(R.id.station_name))
        // Groups the seeded kWh by the UTC calendar month of each day offset; groupBy keeps
        // first-seen order, which runs newest first. Example: on the 15th, with a 30-day previous
        // month, days 2 and 9 make one group (48.40 kWh) and days 21 and 37 make another (38.70
        // kWh), so two headers are expected.
        val months = mapOf(2L to 17.4, 9L to 31.0, 21L to 26.5, 37L to 12.2).entries
            .groupBy({ YearMonth.from(LocalDate.now(ZoneOffset.UTC).minusDays(it.key)) }, { it.value })
        val headers = history.texts(R.id.header_right)
        assertEquals(months.size, headers.size)
        // Headers are compared by index, so the newest month must be the first header; "%.2f"
        // formats with the default locale.
        months.values.forEachIndexed { i, kwh -> assertTrue(headers[i], headers[i].startsWith("Total") && "%.2f kWh".format(kwh.sum()) in headers[i]) }

        card.performClick()
        // nextStartedActivity returns the intent that the card click started, without launching
        // it.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(StationDetailsScreen::class.java.name, opened.component!!.className)
        assertEquals(KKL, opened.getStringExtra("id"))
    }

    @Test
    fun atMostHundredRowsWithTheNote() = StandIn().use { s ->
        io { userRepository.value.signUp("many@obsavik.test", "secret1") }
        // This is 01:00 UTC today in epoch milliseconds; the rows are 1 s apart, so all 130 fall
        // on the same day and in the same month.
        val day = LocalDate.now(ZoneOffset.UTC).atTime(1, 0).toEpochSecond(ZoneOffset.UTC) * 1000
        io { dbModule.historyDao.value.insert((0 until 130).map { History(day + it * 1000L, "S$it", 60, 1.0, 0.5, 0.0, "CHF") }) }
        val main = s.launchMain().get()
        openTimeline(s, main)

        // The note's format arguments are the cap, 100, and the total, 130.
        assertEquals(main.getString(R.string.timeline_too_much_items, 100, 130),
            main.findViewById<TextView>(R.id.timelineTooMuchItemsInfobox).text.toString())
        // 101 is the 100 shown rows plus one month header, since all rows share one month.
        assertEquals(101, main.findViewById<RecyclerView>(R.id.timeline).adapter!!.itemCount)
    }

    @Test
    fun historyIsFetchedAgainWhenBackOnline() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        val main = s.launchMain().get()
        val timeline = openTimeline(s, main)
        chargingRepository.value
        // The session is started and stopped after the tab is open; the next assertion shows that
        // its history has not arrived on its own.
        io { chargingRepository.value.activate(KKL, 1, 3600); chargingRepository.value.deactivate(KKL, 1) }
        s.settle(10)
        assertTrue("Luzern KKL" !in timeline.shownTexts())

        val cm = s.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = ShadowNetwork.newInstance(1)
        // Every registered network callback gets onLost and then onAvailable for the same shadow
        // network; regaining the network must bring in the finished session.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        s.settle(3)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        s.settle(30)
        assertTrue("Luzern KKL" in timeline.shownTexts())
    }

    @Test
    fun sessionsStartedSoonAfterTheNewestAreFetchedInZonesAheadOfUtc() = StandIn().use { s ->
        val zone = TimeZone.getDefault()
        // The default zone is switched to one ahead of UTC, and the finally block restores the
        // saved zone for later tests in the same JVM.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Zurich"))
        try {
            s.signIn(DRIVER, DRIVER_PWD)
            chargingRepository.value
            // observeForever with an empty observer keeps the history observable active, so its
            // value fills in as fetches complete.
            val history = timelineRepository.value.observableDriverHistory.also { it.observeForever {} }
            fun chargeAndFetch(station: String) = io {
                // Sleeping over one second keeps consecutive sessions from sharing the same
                // second.
                Thread.sleep(1100)
                chargingRepository.value.activate(station, 1, 3600)
                chargingRepository.value.deactivate(station, 1)
                timelineRepository.value.fetchHistoryForDriver()
            }
            chargeAndFetch(KKL)
            chargeAndFetch(TIEFENBRUNNEN)
            TimelineRepository.lastFetchedItemDate = null // as after a restart: the newest stored row sets the start
            chargeAndFetch(LANDESMUSEUM)
            s.settle(3)
            // The three newest rows by time must be the three charged stations in order, including
            // the one fetched after the marker was reset.
            assertEquals(listOf("Luzern KKL", "Zürich Tiefenbrunnen", "Zürich Landesmuseum"),
                history.value!!.sortedBy { it.time }.takeLast(3).map { it.stationName })
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}

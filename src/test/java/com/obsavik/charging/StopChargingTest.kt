/*
 * Robolectric UI tests that end a charging session in two places: the deactivate button on the
 * station details screen and the one on the timeline's active-session card. Each test signs the
 * driver in through StandIn, starts a session, clicks ac_deactivate and calls settle. It then
 * checks that chargingRepository's session list is empty, that the active-session view is hidden
 * and that the station now shows in the timeline history. The @Before step clears the static
 * TimelineRepository.lastFetchedItemDate so that no test starts with a value left by an earlier
 * one.
 */
package com.obsavik.charging

import com.obsavik.shownTexts
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.chargingRepository
import com.obsavik.data.TimelineRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 13: stop charging from the details' session row and from the timeline's session card. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class StopChargingTest {

    @Before
    fun freshHistoryMarker() { TimelineRepository.lastFetchedItemDate = null }

    @Test
    fun stopFromTheDetailsRowEndsTheSessionIntoHistory() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        val main = s.launchMain().get()
        val details = s.openDetails(KKL).get()
        s.startFromDetails(details)
        details.findViewById<View>(R.id.ac_deactivate).performClick()
        s.settle(30)

        assertFalse(details.findViewById<View>(R.id.active_charging_container).isShown)
        assertTrue(details.findViewById<View>(R.id.station_activate).isShown)
        // The current value is read with !!, so after the stop it must be an empty list, not null.
        assertTrue(chargingRepository.value.getChargingSessions().value!!.isEmpty())
        // The stopped session must reach history, so the station's name must appear among the
        // texts shown on the timeline tab.
        assertTrue("Luzern KKL" in timeline(s, main).shownTexts())
    }

    @Test
    fun stopFromTheTimelineCard() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        // Reading chargingRepository.value here creates the repository on the test thread before
        // activate runs on Dispatchers.IO.
        chargingRepository.value
        // The session is started directly in the repository, before Main is launched, so its card
        // already exists when the timeline opens.
        runBlocking(Dispatchers.IO) { chargingRepository.value.activate(KKL, 1, 3600) }
        val main = s.launchMain().get()
        timeline(s, main)
        val cards = main.findViewById<RecyclerView>(R.id.timelineActiveCharging)
        // Exactly one card is expected, so getChildAt(0) below is this session's card.
        assertEquals(1, cards.adapter!!.itemCount)
        cards.getChildAt(0).findViewById<View>(R.id.ac_deactivate).performClick()
        s.settle(30)

        assertTrue(chargingRepository.value.getChargingSessions().value!!.isEmpty())
        assertFalse(main.findViewById<View>(R.id.activeChargingsContainer).isShown)
        assertTrue("Luzern KKL" in main.findViewById<View>(R.id.timeline).shownTexts())
    }

    /**
     * Shared by both tests: clicks the nav_timeline item, calls settle and returns
     * timelineContainer, whose shown texts the first test checks.
     */
    private fun timeline(s: StandIn, main: Main): View {
        main.findViewById<View>(R.id.nav_timeline).performClick()
        s.settle(30)
        return main.findViewById(R.id.timelineContainer)
    }
}

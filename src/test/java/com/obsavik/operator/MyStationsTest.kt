/*
 * Checks the operator tab's station list and a station's details screen. The list's rows are read
 * through operatorRows, and after each action in the UI the backend is read directly through
 * backendStation or backendStations, so every change is confirmed on both sides. Changes made
 * outside the UI, through repository calls inside io blocks, must reach the open screens through
 * their periodic refresh, without reopening them.
 */
package com.obsavik.operator

import com.obsavik.shownTexts
import com.obsavik.io
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.chargingRepository
import com.obsavik.common.formatPower
import com.obsavik.screen.details.activate.ActivateScreen
import com.obsavik.screen.operator.details.OperatorStationDetailsScreen
import com.obsavik.stationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 26 and 27: the operator's stations and a station's details. */
@RunWith(RobolectricTestRunner::class)
class MyStationsTest : OperatorTest() {

    /**
     * Reads one TextView of the given row; rows are indexed in the order operatorRows lays them
     * out, so row 0 is the first station shown.
     */
    private fun Main.rowText(row: Int, id: Int) = operatorRows()[row].findViewById<TextView>(id).text.toString()

    @Test
    fun myStationsShowAddressStateAndALiveTotal() {
        main = s.openOperatorTab()
        val m = main!!.get()
        // The four stations appear in this order, which the row 0 and row 2 checks below rely on.
        assertEquals(listOf("Zürich HB Sihlquai", "Zürich Landesmuseum", "Zürich Wipkingen", "Luzern Bahnhof P1"),
            m.operatorRows().indices.map { m.rowText(it, R.id.station_name) })
        assertEquals("Sihlquai 41, 8005 Zürich", m.rowText(0, R.id.station_address))
        assertEquals(m.getString(R.string.state_free), m.rowText(0, R.id.station_active_state))
        assertEquals(m.getString(R.string.state_maintenance), m.rowText(2, R.id.station_active_state))
        // With nothing charging, the total is formatPower(0.0).
        assertEquals(m.getString(R.string.total_consumption, formatPower(0.0)), m.findViewById<TextView>(R.id.total).text.toString())

        // A charge started elsewhere shows on the next 2 s refresh, without reopening the tab.
        io { chargingRepository.value.activate(HB, 1, 3600) }
        // After this settle the first row shows 10.45, and since it is the only charge, the total
        // equals it.
        s.settle(45)
        assertEquals(formatPower(10.45), m.rowText(0, R.id.station_active_consumption))
        assertEquals(m.getString(R.string.total_consumption, formatPower(10.45)), m.findViewById<TextView>(R.id.total).text.toString())
    }

    @Test
    fun noStationsShowThePlaceholderAndOfflineShowsTheBanner() {
        // Signed in first so the repository deletes run as the operator; all four stations are
        // gone before the tab opens.
        s.signIn(StandIn.OPERATOR, StandIn.OPERATOR_PWD)
        for (id in listOf(HB, LANDESMUSEUM, WIPKINGEN, LUZERN)) io { stationRepository.value.deleteStation(id) }
        main = s.openOperatorTab()
        // An empty list shows the placeholder, and with the network up the offline banner stays
        // hidden.
        assertTrue(main!!.get().findViewById<View>(R.id.empty_placeholder).isShown)
        assertFalse(main!!.get().findViewById<View>(R.id.offline_indicator).isShown)
        // The first Main is torn down before the second launch; main is then reassigned, so @After
        // destroys only the new one.
        main!!.pause().stop().destroy()

        val cm = s.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no default network and no active NetworkInfo, the second Main sees the phone as
        // offline.
        shadowOf(cm).setDefaultNetworkActive(false)
        shadowOf(cm).setActiveNetworkInfo(null)
        main = s.launchMain()
        // The tab is tapped by hand and settled a fixed amount, not through openOperatorTab.
        main!!.get().findViewById<View>(R.id.nav_station_owner).performClick()
        s.settle(30)
        assertTrue(main!!.get().findViewById<View>(R.id.offline_indicator).isShown)
    }

    @Test
    fun detailsStartAndStopChargingThenDeleteTheStation() {
        main = s.openOperatorTab()
        // openDetailsFromList taps the row named Zürich Landesmuseum and builds the screen that
        // the tap starts.
        val detailsController = s.openDetailsFromList(main!!.get(), "Zürich Landesmuseum")
        val details = detailsController.get() as OperatorStationDetailsScreen
        s.settle()
        val texts = details.shownTexts()
        assertTrue(texts.containsAll(listOf("Zürich Landesmuseum", "Museumstrasse 2, 8001 Zürich")))
        assertTrue(details.findViewById<View>(R.id.station_activate).isShown)

        // Connector #2 picked stays picked after a refresh (each start refetches) and edit opens it.
        val radios = details.findViewById<LinearLayout>(R.id.station_connectors)
        // Child 1 is connector #2.
        radios.getChildAt(1).performClick()
        s.settle()
        // Stops and restarts the same activity instance without recreating it, so the radios and
        // details read before stay valid.
        detailsController.pause().stop().start().resume()
        s.settle()
        assertEquals(listOf(false, true), (0 until radios.childCount).map { (radios.getChildAt(it) as RadioButton).isChecked })
        assertEquals("Connector: #2 Visitors", details.findViewById<TextView>(R.id.connectorName).text.toString())
        shadowOf(details).clickMenuItem(R.id.operator_station_details_edit)
        // The edit screen gets the connector number, 2, under the c extra; the 0 is only the
        // default for a missing extra.
        assertEquals(2, nextStarted(details)!!.getIntExtra("c", 0))
        // Back to the first connector, whose backend state is checked below as connectors[0].
        radios.getChildAt(0).performClick()

        // Start charging on the free connector through ActivateScreen.
        details.findViewById<View>(R.id.station_activate).performClick()
        val activateIntent = nextStarted(details)!!
        assertEquals(ActivateScreen::class.java.name, activateIntent.component!!.className)
        // ActivateScreen is built from the Intent that details started, and its 1 h button is
        // pressed.
        val activate = Robolectric.buildActivity(ActivateScreen::class.java, activateIntent).setup().get()
        activate.findViewById<View>(R.id.activate_1h).performClick()
        s.settle()
        // ActivateScreen's result Intent is handed back to details by hand, the way the platform
        // would deliver it.
        shadowOf(details).receiveResult(activateIntent, Activity.RESULT_OK, shadowOf(activate).resultIntent)
        s.settle()
        // Confirmed on the backend, not only in the UI: connector 0's State reads 2 here and 1
        // after stopping.
        assertEquals(2, backendStation(LANDESMUSEUM).connectors[0].State)
        assertTrue(details.findViewById<View>(R.id.station_deactivate).isShown)

        // Stop it again.
        details.findViewById<View>(R.id.station_deactivate).performClick()
        s.settle()
        assertEquals(1, backendStation(LANDESMUSEUM).connectors[0].State)
        assertTrue(details.findViewById<View>(R.id.station_activate).isShown)

        // Delete after confirming: gone from the backend and, on the next refresh, from the list.
        details.findViewById<View>(R.id.operatorDeleteStation).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        s.settle()
        // Details finishes on its own after the delete; the list needs a further settle before its
        // refresh drops the row.
        assertTrue(details.isFinishing)
        assertFalse(backendStations().any { it.id == LANDESMUSEUM })
        s.settle(40)
        assertFalse(main!!.get().operatorRows().any { it.findViewById<TextView>(R.id.station_name).text == "Zürich Landesmuseum" })
    }
}

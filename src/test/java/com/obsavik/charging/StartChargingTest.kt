/*
 * Checks starting a charging session from a station's details. A driver's start leaves the
 * connector occupied. The activate button is offered or withheld depending on connector state,
 * sign-in, failed payments, payment method and accepted terms. The custom duration form flags bad
 * input on its fields, and server refusals show their messages on the activate screen. Several
 * tests switch the signed-in user mid-way, so their steps depend on order.
 */
package com.obsavik.charging

import com.obsavik.shownTexts
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.chargingRepository
import com.obsavik.screen.details.activate.ActivateScreen
import com.obsavik.screen.login.LoginScreen
import com.obsavik.userRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 11: start charging from a station's details. */
@RunWith(RobolectricTestRunner::class)
class StartChargingTest {

    @Test
    fun driverStartsChargingAndTheConnectorShowsOccupied() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        s.launchMain()
        val details = s.openDetails(TIEFENBRUNNEN).get()
        s.startFromDetails(details)
        s.settle(30)

        // There must be exactly one session, on TIEFENBRUNNEN connector 1, the connector
        // openDetails uses by default.
        val session = chargingRepository.value.getChargingSessions().value!!.single()
        assertEquals(TIEFENBRUNNEN to 1, session.id to session.connector)
        assertTrue(details.findViewById<View>(R.id.active_charging_container).isShown)
        assertTrue(details.getString(R.string.state_occupied) in details.window.decorView.shownTexts())
        // A busy connector no longer offers activation.
        assertFalse(details.findViewById<View>(R.id.station_activate).isShown)
    }

    @Test
    fun activationIsGatedBySignInTermsFailedPaymentsAndPaymentMethod() = StandIn().use { s ->
        s.launchMain()
        // Only free, unknown and preparing connectors offer activation: not one in maintenance.
        assertFalse(s.openDetails("3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e04").get().findViewById<View>(R.id.station_activate).isShown)
        // A guest is sent to sign in.
        val asGuest = s.openDetails(TIEFENBRUNNEN).get()
        // A guest's tap starts the login screen instead of the activate screen.
        assertEquals(LoginScreen::class.java.name, s.tapActivate(asGuest)!!.component!!.className)

        // A user with failed payments sees that banner and stays on the details.
        s.signIn("debtor@obsavik.test", "debtor123")
        val debtor = s.openDetails(TIEFENBRUNNEN).get()
        assertTrue(debtor.findViewById<View>(R.id.failed_transactions_container).isShown)
        // tapActivate returns null when the tap starts no screen.
        assertNull(s.tapActivate(debtor))
        assertTrue(debtor.getString(R.string.failed_payments_title) in debtor.window.decorView.shownTexts())

        // Without a payment method a paid connector is refused, a free one is not.
        runBlocking(Dispatchers.IO) { userRepository.value.signUp("nocard@obsavik.test", "secret1") }
        val paid = s.openDetails(TIEFENBRUNNEN).get()
        assertTrue(paid.findViewById<View>(R.id.missing_payment_method_container).isShown)
        assertNull(s.tapActivate(paid))
        // Connector 2 of LANDESMUSEUM is free, so the missing payment method does not block it.
        val free = s.openDetails(LANDESMUSEUM, 2).get()
        assertEquals(ActivateScreen::class.java.name, s.tapActivate(free)!!.component!!.className)

        // A user who has not accepted changed terms sees the terms banner first.
        s.setBackendUser("nocard@obsavik.test", "terms", false)
        // This is the same connector that was allowed above, so only the terms differ.
        val terms = s.openDetails(LANDESMUSEUM, 2).get()
        s.settle()
        assertTrue(terms.findViewById<View>(R.id.details_terms_container).isShown)
        assertNull(s.tapActivate(terms))
    }

    @Test
    fun customTimeErrorsShowOnTheirFields() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        val activate = openActivate(TIEFENBRUNNEN)
        val h = activate.findViewById<EditText>(R.id.activate_custom_time_h)
        val m = activate.findViewById<EditText>(R.id.activate_custom_time_m)
        // Switches the screen to the custom time fields before any submit.
        activate.findViewById<View>(R.id.activate_custom).performClick()
        fun submit(hh: String, mm: String) {
            h.setText(hh); m.setText(mm)
            activate.findViewById<View>(R.id.station_activate).performClick()
            s.settle(2)
        }
        submit("x", "0")
        assertEquals(activate.getString(R.string.error_invalid_activate_h), h.error?.toString())
        // Like x, 49 is refused on the hours field.
        submit("49", "0")
        assertEquals(activate.getString(R.string.error_invalid_activate_h), h.error?.toString())
        // An hours value of 1 passes, so only the minutes field is flagged for 61.
        submit("1", "61")
        assertNull(h.error)
        assertEquals(activate.getString(R.string.error_invalid_activate_m), m.error?.toString())
        // Both fields are valid, yet 0 h 14 min is below the minimum duration, reported as a
        // message rather than a field error; 0 h 15 min then passes and the screen finishes.
        submit("0", "14")
        assertNull(h.error)
        assertTrue(activate.getString(R.string.invalid_min_duration) in activate.window.decorView.shownTexts())
        submit("0", "15")
        assertTrue(activate.isFinishing)
    }

    @Test
    fun serverRefusalsShowTheirMessages() = StandIn().use { s ->
        s.signIn("debtor@obsavik.test", "debtor123")
        // Opened without the details screen's checks, so the refusal comes from the start request.
        val debtor = openActivate(TIEFENBRUNNEN)
        debtor.findViewById<View>(R.id.activate_2h).performClick()
        s.settle()
        assertTrue(debtor.getString(R.string.failed_payments_title) in debtor.window.decorView.shownTexts())
        assertFalse(debtor.isFinishing)

        runBlocking(Dispatchers.IO) { userRepository.value.signUp("nocard@obsavik.test", "secret1") }
        val noCard = openActivate(TIEFENBRUNNEN)
        noCard.findViewById<View>(R.id.activate_4h).performClick()
        s.settle()
        // The fresh account without a card gets the missing payment method message.
        assertTrue(noCard.getString(R.string.error_missing_payment_method) in noCard.window.decorView.shownTexts())
    }

    /**
     * Opens ActivateScreen for connector 1 of the given station, bypassing the details screen.
     */
    private fun openActivate(id: String): ActivateScreen {
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ActivateScreen::class.java)
            .putExtra("id", id).putExtra("connector", 1)
        return Robolectric.buildActivity(ActivateScreen::class.java, intent).setup().get()
    }
}

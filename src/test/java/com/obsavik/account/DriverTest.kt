/*
 * Drives the driver's account screens under Robolectric: RFID cards added from an NFC tag and
 * removed, car ids removed, a payment card entered and confirmed through the Stripe relay, and
 * failed payments paid. Each test signs in or signs up on a fresh StandIn. It opens screens by
 * following the intents the previous screen started, and moves controllers through pause, stop,
 * restart, start and resume in the order the system uses when one screen covers another. The tap
 * and nfcTag helpers are shared by the tests. Stripe.confirmsPayments is a global switch that some
 * tests flip mid-way to move from an unconfirmed to a confirmed payment, and it is reset after
 * each test.
 */
package com.obsavik.account

import com.obsavik.shownTexts
import com.obsavik.io
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.screen.payment.FailedPaymentsScreen
import com.obsavik.screen.profile.cars.CarIdsScreen
import com.obsavik.screen.profile.payment.UpdatePaymentScreen
import com.obsavik.screen.profile.rfid.RfidCardsScreen
import com.obsavik.screen.profile.rfid.add.AddRfidCardScreen
import com.obsavik.userRepository
import com.stripe.android.Stripe
import com.stripe.android.view.CardInputWidget
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Driver jobs (issue 11): RFID cards, car ids, payment card, failed payments. */
@RunWith(RobolectricTestRunner::class)
class DriverTest {
    private lateinit var standIn: StandIn

    /**
     * Each test gets its own StandIn, which stop closes again.
     */
    @Before
    fun start() { standIn = StandIn() }

    @After
    fun stop() {
        // Two tests set this flag to true; putting it back to false makes later tests start again
        // from payments that need confirmation.
        Stripe.confirmsPayments = false
        standIn.close()
    }

    /** Taps the view [id] in the list row that shows [text]. */
    private fun RecyclerView.tap(text: String, id: Int) {
        // Only attached children are searched, so the row must be laid out. first throws if no row
        // shows the text, and if two rows show it, the upper one is tapped.
        val row = (0 until childCount).map { getChildAt(it) }.first { text in it.shownTexts() }
        row.findViewById<View>(id).performClick()
        // Settling here lets callers assert on the list right after tapping.
        standIn.settle()
    }

    /** A tag as the host's NFC service hands it over (Tag.createMockTag, hidden API). */
    private fun nfcTag(vararg id: Int): Tag {
        // The first method named createMockTag is used, whatever its signature; the argument list
        // below is cut to fit it.
        val create = Tag::class.java.methods.first { it.name == "createMockTag" }
        // The arguments are the id bytes, an empty int array, an empty Bundle array and 0L, in
        // that order. toByte keeps the low eight bits, so 0xA2 becomes the byte -94.
        val args = listOf(id.map { it.toByte() }.toByteArray(), intArrayOf(), arrayOf<Bundle>(), 0L)
        // take(parameterCount) drops trailing arguments when the method takes fewer; with three
        // parameters, for example, the 0L is left out. The receiver is null because the method is
        // static.
        return create.invoke(null, *args.take(create.parameterCount).toTypedArray()) as Tag
    }

    @Test
    fun rfidCardsListAddFromAnNfcTagAndRemove() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val main = standIn.launchMain()
        main.get().findViewById<View>(R.id.nav_profile).performClick()
        standIn.settle()
        // Work badge is a card the driver already has; it shows on the profile before anything is
        // added.
        assertTrue(main.get().shows("Work badge"))

        main.get().findViewById<View>(R.id.profile_rfid_cards_container_clickable).performClick()
        val cards = standIn.open(main.get(), RfidCardsScreen::class.java)
        // Main is paused and stopped once the cards screen covers it, and is brought back near the
        // end of the test.
        main.pause().stop()
        assertTrue(cards.get().shows("Work badge"))

        // Pausing the cards screen before the add screen opens, and stopping it afterwards,
        // follows the order Android uses when one activity starts another.
        shadowOf(cards.get()).clickMenuItem(R.id.add_rfid_card)
        cards.pause()
        val add = standIn.open(cards.get(), AddRfidCardScreen::class.java)
        cards.stop()
        // The tag is delivered as a new intent to the add screen that is already open. Bytes 04,
        // A2, 0F must fill the tag field as lower-case hex joined by colons.
        add.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, nfcTag(0x04, 0xA2, 0x0F)))
        assertEquals("04:a2:0f", add.get().findViewById<EditText>(R.id.tag).text.toString())
        add.get().findViewById<EditText>(R.id.name).setText("Garage fob")
        add.get().findViewById<View>(R.id.add_card).performClick()
        standIn.settle()
        // Finishing after a valid submit shows the card was accepted.
        assertTrue(add.get().isFinishing)

        // Advances the main looper clock six seconds, so delayed work posted on it runs before the
        // cards screen returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        cards.restart().start().resume()
        standIn.settle()
        // Garage fob showing after restart, start and resume means the list reflects the card
        // added on the other screen.
        assertTrue(cards.get().shows("Garage fob"))
        // The first removal happens on the list screen while main is still stopped.
        cards.get().findViewById<RecyclerView>(R.id.cards).tap("Work badge", R.id.remove)
        assertFalse(cards.get().shows("Work badge"))

        cards.pause().stop()
        // Main returns only after the cards screen is stopped, and its profile must show both
        // changes made elsewhere: the new card, and no removed card.
        main.restart().start().resume()
        standIn.settle()
        assertTrue(main.get().shows("Garage fob"))
        assertFalse(main.get().shows("Work badge"))
        // The profile has its own cards list with remove buttons, so removal is checked there too.
        main.get().findViewById<RecyclerView>(R.id.cards).tap("Garage fob", R.id.remove)
        assertFalse(main.get().shows("Garage fob"))
    }

    @Test
    fun addingAnRfidCardChecksItsFieldsAndRefusesAKnownTag() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val main = standIn.openProfile()
        main.findViewById<View>(R.id.profile_rfid_cards_container_clickable).performClick()
        val cards = standIn.follow(main, RfidCardsScreen::class.java)
        shadowOf(cards).clickMenuItem(R.id.add_rfid_card)
        val add = standIn.follow(cards, AddRfidCardScreen::class.java)
        // The same mandatory message is expected on both fields.
        val required = add.getString(R.string.error_mandatory_field)

        // Submitting the empty form marks both fields at once, not only the first.
        add.findViewById<View>(R.id.add_card).performClick()
        assertEquals(required, add.findViewById<TextInputLayout>(R.id.name_container).error)
        assertEquals(required, add.findViewById<TextInputLayout>(R.id.tag_container).error)

        add.findViewById<EditText>(R.id.name).setText("Copy")
        // This tag is expected to be already registered. The form accepts it, and the refusal
        // comes back as a toast.
        add.findViewById<EditText>(R.id.tag).setText("04A1B2C3D4E5F6")
        add.findViewById<View>(R.id.add_card).performClick()
        standIn.settle()
        // The name error left by the empty submit is cleared once a name is filled in.
        assertEquals(null, add.findViewById<TextInputLayout>(R.id.name_container).error)
        assertEquals(add.getString(R.string.rfid_cards_add_already_exist), ShadowToast.getTextOfLatestToast())
        // The screen stays open after the refusal, so another tag can be entered.
        assertFalse(add.isFinishing)
    }

    @Test
    fun carIdsListAndRemove() {
        standIn.signIn(DRIVER, DRIVER_PWD)
        val main = standIn.openProfile()
        // Family Zoe is the driver's car id, listed on the profile before the car ids screen
        // opens.
        assertTrue(main.shows("Family Zoe"))
        main.findViewById<View>(R.id.profile_cardids_container_clickable).performClick()
        val cars = standIn.follow(main, CarIdsScreen::class.java)
        cars.findViewById<RecyclerView>(R.id.car_ids).tap("Family Zoe", R.id.remove)
        assertFalse(cars.shows("Family Zoe"))
        // The empty placeholder shows once Family Zoe, the only car id, is gone.
        assertTrue(cars.findViewById<View>(R.id.empty_placeholder).isShown)
    }

    @Test
    fun paymentCardIsCheckedConfirmedWithStripeAndShownMasked() {
        // A freshly signed-up account has no payment card, so the profile shows the add hint.
        io { userRepository.value.signUp("new@obsavik.test", "secret1") }
        val main = standIn.openProfile()
        assertTrue(main.shows(main.getString(R.string.profile_add_payment_hint)))
        main.findViewById<View>(R.id.profile_payments_container_clickable).performClick()
        val screen = standIn.follow(main, UpdatePaymentScreen::class.java)
        val card = screen.findViewById<CardInputWidget>(R.id.stripe_card_form)
        // Children 0, 1 and 2 of the card widget are read as the number, expiry and CVC fields,
        // which is what the texts set below rely on.
        fun field(i: Int) = card.getChildAt(i) as EditText
        // With only a number entered, the card is incomplete, so save shows the invalid card
        // error.
        field(0).setText("4000 0566 5566 5556")
        screen.findViewById<View>(R.id.stripe_save).performClick()
        standIn.settle()
        assertTrue(screen.shows(screen.getString(R.string.error_invalid_stripe_card)))

        field(1).setText("12/34")
        field(2).setText("123")
        screen.findViewById<View>(R.id.stripe_save).performClick()
        standIn.settle()
        standIn.relayStripe(screen)
        // Stripe answered unpaid: the card is not attached, the screen stays open for another try
        assertTrue(screen.shows("Require confirmation"))
        assertFalse(screen.isFinishing)
        // An enabled save button and a hidden loader mean the screen left its busy state after the
        // unconfirmed answer.
        assertTrue(screen.findViewById<View>(R.id.stripe_save).isEnabled)
        assertFalse(screen.findViewById<View>(R.id.loading).isShown)

        Stripe.confirmsPayments = true
        // confirmed, but the server refuses to attach it: the user saves again
        screen.findViewById<View>(R.id.stripe_save).performClick()
        standIn.settle()
        // Changing the account's password on the backend between save and relay makes attaching
        // the confirmed card fail. The password is set back right after, so the next save can
        // succeed.
        standIn.setBackendUser("new@obsavik.test", "password", "changed")
        standIn.relayStripe(screen)
        standIn.setBackendUser("new@obsavik.test", "password", "secret1")
        assertFalse(screen.isFinishing)
        screen.findViewById<View>(R.id.stripe_save).performClick()
        standIn.settle()
        standIn.relayStripe(screen)
        // Success closes the screen, and the profile shows the card masked with its last four
        // digits, 5556, from the number entered above.
        assertTrue(screen.isFinishing)
        assertTrue(main.shows(main.getString(R.string.masked_cc, "5556")))
    }

    @Test
    fun failedPaymentsArePaidThroughStripe() {
        // This account starts with failed payments.
        standIn.signIn("debtor@obsavik.test", "debtor123")
        val main = standIn.openProfile()
        main.findViewById<View>(R.id.resolve_failed_payments).performClick()
        val controller = standIn.open(main, FailedPaymentsScreen::class.java)
        val screen = controller.get()
        val list = screen.findViewById<RecyclerView>(R.id.payments)
        // back from the background, the list stays without a loader over it
        controller.pause().stop().restart().start().resume()
        standIn.settle()
        // Checked on the same screen instance after the lifecycle round trip.
        assertFalse(screen.findViewById<View>(R.id.loader).isShown)
        // row holds every text shown in the list, not one row's. The checks below need a charging
        // entry and the amount 18.70 somewhere in it, and they print the texts if they fail.
        val row = list.shownTexts()
        assertTrue(row.toString(), row.any { it.startsWith("Charging at ") })
        assertTrue(row.toString(), row.any { it.contains("18.70") })

        // The Charging at text finds the row whose resolve button is tapped.
        list.tap(row.first { it.startsWith("Charging at ") }, R.id.payment_resolve)
        standIn.relayStripe(screen)
        assertTrue(screen.shows("Require confirmation"))
        // An unconfirmed payment leaves the one failed payment in the list.
        assertEquals(1, list.adapter!!.itemCount)

        Stripe.confirmsPayments = true
        list.tap(row.first { it.startsWith("Charging at ") }, R.id.payment_resolve)
        standIn.relayStripe(screen)
        // With confirmation on, paying removes the only entry, and the empty placeholder appears.
        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(screen.findViewById<View>(R.id.empty_placeholder).isShown)
    }
}

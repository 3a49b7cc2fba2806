/*
 * Exercises the payout screen opened from the operator menu. Fields are filled with type, a
 * country is picked from an AlertDialog list, save clicks and settles, and account reads the
 * stored user back to confirm what reached the server. On the company path, owner forms open
 * inside the same navigation host, and payoutShown's lifecycle is cycled to show that a staged
 * owner survives a stop and restart. The last test calls validate on the data classes directly,
 * with no screen.
 */
package com.obsavik.operator

import com.obsavik.shownTexts
import com.obsavik.io
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.obsavik.R
import com.obsavik.api.Address
import com.obsavik.api.Company
import com.obsavik.api.PrivatePerson
import com.obsavik.api.Result
import com.obsavik.api.UserDto
import com.obsavik.screen.operator.payout.PayoutScreen
import com.obsavik.screen.operator.payout.validate
import com.obsavik.userRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.LocalDate

/** Jobs 35 and 36: payout data of a private person or a company. */
@RunWith(RobolectricTestRunner::class)
class PayoutTest : OperatorTest() {

    /**
     * Set by openPayoutFromOperatorMenu and kept so that the company test can cycle the payout
     * activity's lifecycle.
     */
    private lateinit var payoutShown: ActivityController<out Activity>

    private fun openPayoutFromOperatorMenu(): PayoutScreen {
        main = s.openOperatorTab()
        val operatorScreen = main!!.get().supportFragmentManager.findFragmentById(R.id.main_navigation_host)!!
            .childFragmentManager.primaryNavigationFragment!!
        operatorScreen.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.operator_payout, 0)
        payoutShown = s.follow(main!!.get())
        return payoutShown.get() as PayoutScreen
    }

    /**
     * Fetches the current user and unwraps it; the cast throws unless the fetch is a Success, and
     * !! throws when no payment method is stored.
     */
    private fun account() = ((io { userRepository.value.fetch() } as Result.Success).data as UserDto).operatorPaymentMethod!!

    /**
     * Each pair is a view id and the text set into that EditText; an empty string clears the
     * field.
     */
    private fun Activity.type(vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> findViewById<EditText>(id).setText(text) }

    /** Taps the country field and picks a country by name in the picker's list. */
    private fun Activity.pickCountry(name: String) {
        findViewById<View>(R.id.country).performClick()
        // The picker is the latest dialog; its adapter is searched for an item equal to name, and
        // first throws if none matches.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        val i = (0 until list.adapter.count).first { list.adapter.getItem(it) == name }
        // performItemClick gets the item's own view, position and id, as a tap would supply them.
        list.performItemClick(list.adapter.getView(i, null, list), i, list.adapter.getItemId(i))
        s.settle(3)
    }

    private fun Activity.save() {
        findViewById<View>(R.id.save).performClick()
        s.settle()
    }

    private fun Activity.person(first: String, last: String) {
        // Fills every field that the person form validates, with the birth date 2.11.1990 and a
        // Zürich address, so that save succeeds.
        type(R.id.first_name to first, R.id.last_name to last, R.id.dd to "2", R.id.mm to "11", R.id.yyyy to "1990",
            R.id.street1 to "Seestrasse 5", R.id.zip_code to "8002", R.id.city to "Zürich")
        pickCountry("Switzerland")
    }

    @Test
    fun privatePersonIsSavedWithTheCountrysCode() {
        val payout = openPayoutFromOperatorMenu()
        s.settle()
        // The stored operator is loaded into the form, which shows first name Olivia and country
        // Switzerland.
        assertEquals("Olivia", payout.findViewById<EditText>(R.id.first_name).text.toString())
        assertEquals("Switzerland", payout.findViewById<EditText>(R.id.country).text.toString())

        payout.type(R.id.last_name to "Meier", R.id.dd to "2", R.id.mm to "11", R.id.yyyy to "1990",
            R.id.iban to "DE89370400440532013000")
        // The country is picked by its display name; the saved address holds the code DE.
        payout.pickCountry("Germany")
        payout.save()
        assertTrue(payout.getString(R.string.saved) in payout.shownTexts())
        val person = account().privatePerson!!
        assertEquals(listOf("Olivia", "Meier", "DE"), listOf(person.firstName, person.lastName, person.address.Country))
        // Day, month and year are typed as text and stored as the ints 2, 11 and 1990.
        assertEquals(listOf(2, 11, 1990), listOf(person.birthDay, person.birthMonth, person.birthYear))
        assertEquals("DE89370400440532013000", account().payoutAccount!!.iban)
    }

    @Test
    fun privatePersonFieldErrorsShowAndNothingIsSent() {
        val payout = openPayoutFromOperatorMenu()
        s.settle()
        // First name and city are emptied and the day set to 32; the month keeps its loaded value.
        payout.type(R.id.first_name to "", R.id.dd to "32", R.id.city to "")
        payout.save()
        val invalid = payout.getString(R.string.error_invalid)
        val mandatory = payout.getString(R.string.error_mandatory_field)
        // mm reads null because its loaded value is valid. The emptied fields get the mandatory
        // message, and the out-of-range day gets the invalid one.
        assertEquals(listOf(mandatory, invalid, null, mandatory), listOf(R.id.first_name, R.id.dd, R.id.mm, R.id.city)
            .map { payout.findViewById<EditText>(it).error?.toString() })
        // The server still holds Olivia, so the failed save sent nothing.
        assertEquals("Olivia", account().privatePerson!!.firstName)
    }

    @Test
    fun companyWithMainAndAdditionalOwnerIsSaved() {
        // Clears the account type, person and IBAN, so the form starts without stored data for the
        // company path.
        s.clearPayoutData()
        val payout = openPayoutFromOperatorMenu()
        s.settle()
        payout.findViewById<View>(R.id.company).performClick()
        s.settle()
        payout.type(R.id.co_name to "Obsavik Charging AG", R.id.tax_id to "CHE-123.456.789", R.id.iban to "CH9300762011623852957",
            R.id.street1 to "Bahnhofstrasse 1", R.id.zip_code to "8001", R.id.city to "Zürich")
        payout.pickCountry("Switzerland")

        // An additional owner, then the main owner, each through the owner form.
        payout.findViewById<View>(R.id.add_owner).performClick()
        s.settle()
        payout.person("Anna", "Adler")
        // This save confirms the owner form and returns to the company form, adding one row under
        // co_owners.
        payout.save()
        assertEquals(1, payout.findViewById<LinearLayout>(R.id.co_owners).childCount)
        // The IBAN typed before the owner form stays on the company form, with no second form under it.
        assertEquals("CH9300762011623852957", payout.findViewById<EditText>(R.id.iban).text.toString())
        // The entry below the current one is the private person screen, so the owner form was
        // removed from the stack, not left under the company form.
        assertEquals(R.id.privatePersonScreen,
            Navigation.findNavController(payout, R.id.payout_navigation_host).previousBackStackEntry!!.destination.id)
        // Another app in front for a while keeps the staged owner on the company form.
        payoutShown.pause().stop().restart().start().resume()
        s.settle()
        assertEquals(R.id.companyScreen, Navigation.findNavController(payout, R.id.payout_navigation_host).currentDestination!!.id)
        assertEquals(1, payout.findViewById<LinearLayout>(R.id.co_owners).childCount)
        payout.findViewById<View>(R.id.add_main_owner).performClick()
        s.settle()
        payout.person("Max", "Muster")
        payout.save()
        // The main owner is shown as first and last name joined by a space.
        assertEquals("Max Muster", payout.findViewById<View>(R.id.main_owner).findViewById<TextView>(R.id.name).text.toString())

        // This save, made on the company form, submits the company; account is read right after
        // it.
        payout.save()
        val account = account()
        val company = account.company!!
        assertEquals(listOf("2", "Obsavik Charging AG", "CHE-123.456.789", "CH"),
            listOf(account.accountType.toString(), company.name, company.taxId, company.address!!.Country))
        // Max is the owner and Anna the only additional owner, although Anna was entered first.
        assertEquals("Max" to "Anna", company.owner!!.firstName to company.additionalOwners!!.single().firstName)
        assertEquals("CH9300762011623852957", account.payoutAccount!!.iban)
    }

    @Test
    fun formValidatorsCheckNamesDateAgeAddressAndCompanyFields() {
        // A valid address; the first assertion shows that validate accepts the empty fifth field
        // and the null second one.
        val address = Address("Seestrasse 5", null, "8002", "Zürich", "", "CH")
        // Age limits are derived from the current year, so the edge cases hold in any year.
        val year = LocalDate.now().year
        // Builds a valid PrivatePerson by default; each argument overrides one part.
        fun person(d: Int = 2, m: Int = 11, y: Int = 1990, a: Address = address, first: String = "Anna") =
            PrivatePerson(a, first, "Adler", d, m, y)
        assertEquals(emptySet<Pair<Int, Int>>(), person().validate())
        // Edges that pass: days 1 and 31, months 1 and 12, and birth years giving ages of exactly
        // 18 and 100.
        for (ok in listOf(person(d = 1), person(d = 31), person(m = 1), person(m = 12), person(y = year - 18), person(y = year - 100)))
            assertEquals(emptySet<Pair<Int, Int>>(), ok.validate())
        // validate returns pairs whose first element is a view id; only those ids are compared.
        assertEquals(setOf(R.id.dd), person(d = 0).validate().map { it.first }.toSet())
        assertEquals(setOf(R.id.dd), person(d = 32).validate().map { it.first }.toSet())
        assertEquals(setOf(R.id.mm), person(m = 13).validate().map { it.first }.toSet())
        // Ages of 17 and 101 by year fall outside the range and flag yyyy.
        assertEquals(setOf(R.id.yyyy), person(y = year - 17).validate().map { it.first }.toSet())
        assertEquals(setOf(R.id.yyyy), person(y = year - 101).validate().map { it.first }.toSet())
        // A blank first name counts as missing, as do empty street, zip and city; a null country
        // flags R.id.country.
        assertEquals(setOf(R.id.first_name, R.id.street1, R.id.zip_code, R.id.city, R.id.country),
            person(first = " ", a = Address("", null, "", "", "", null)).validate().map { it.first }.toSet())

        val company = Company("Obsavik AG", "CHE-1", address, null, emptyList())
        assertEquals(emptySet<Pair<Int, Int>>(), company.validate())
        // A company's errors include those of its additional owners, so the owner's day 40 adds
        // R.id.dd to co_name and tax_id.
        assertEquals(setOf(R.id.co_name, R.id.tax_id, R.id.dd),
            company.copy(name = "", taxId = "", additionalOwners = listOf(person(d = 40))).validate().map { it.first }.toSet())
    }
}

/*
 * Checks naming a car after a charging start. Starting from a station's details leads to the car
 * assignment screen, carrying the car id from the answer. A name submitted there is stored and
 * then shown on the profile. A blank name is refused on the form, and a server refusal stays on
 * screen. Each test uses its own StandIn, closed by use.
 */
package com.obsavik.charging

import com.obsavik.shownTexts
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.StandIn.Companion.DRIVER
import com.obsavik.StandIn.Companion.DRIVER_PWD
import com.obsavik.api.CarId
import com.obsavik.api.Result
import com.obsavik.carIdsRepository
import com.obsavik.screen.details.car.CarAssignmentScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 12: the car of a started session gets a name and shows in the driver's car ids. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class CarAssignmentTest {

    @Test
    fun carFromTheStartAnswerIsNamedAndListed() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        // Main is launched first and kept, so the profile can be checked after the name is saved.
        val main = s.launchMain().get()
        val details = s.openDetails(TIEFENBRUNNEN).get()
        s.startFromDetails(details)

        // The details screen starts the assignment screen itself once the start result arrives,
        // and the test builds it from that intent.
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(CarAssignmentScreen::class.java.name, intent.component!!.className)
        val car = Robolectric.buildActivity(CarAssignmentScreen::class.java, intent).setup().get()
        // EVCC-7C21D9 is the car id from the start answer, shown through the car_assignment_id
        // text.
        assertTrue(car.getString(R.string.car_assignment_id, "EVCC-7C21D9") in car.window.decorView.shownTexts())
        car.findViewById<EditText>(R.id.assign_car_name_inner).setText("My Tesla")
        car.findViewById<View>(R.id.assign_car_submit).performClick()
        s.settle()

        assertEquals(Activity.RESULT_OK, shadowOf(car).resultCode)
        // Read back from the repository to check that the name was stored; single fails if the id
        // is missing or listed twice.
        val cars = runBlocking(Dispatchers.IO) { carIdsRepository.value.fetch() } as Result.Success
        assertEquals("My Tesla", (cars.data as List<*>).filterIsInstance<CarId>().single { it.id == "EVCC-7C21D9" }.name)
        main.findViewById<View>(R.id.nav_profile).performClick()
        s.settle(30)
        assertTrue("My Tesla" in main.window.decorView.shownTexts())
    }

    @Test
    fun blankNameIsRefusedAndATakenIdShowsTheServerError() = StandIn().use { s ->
        s.signIn(DRIVER, DRIVER_PWD)
        val intent = Intent(s.app, CarAssignmentScreen::class.java).putExtra("car_id", "EVCC-58A3F1")
        // Built directly with a car_id extra, skipping the charging start.
        val car = Robolectric.buildActivity(CarAssignmentScreen::class.java, intent).setup().get()
        val name = car.findViewById<EditText>(R.id.assign_car_name_inner)
        // A name of spaces only counts as blank, so the mandatory error shows on the outer layout.
        name.setText("  ")
        car.findViewById<View>(R.id.assign_car_submit).performClick()
        s.settle(2)
        assertEquals(car.getString(R.string.error_mandatory_field), car.findViewById<TextInputLayout>(R.id.assign_car_name).error)

        name.setText("Second Zoe")
        car.findViewById<View>(R.id.assign_car_submit).performClick()
        s.settle()
        // The screen stays open and shows error_400 when the backend refuses the id.
        assertFalse(car.isFinishing)
        assertTrue(car.getString(R.string.error_400) in car.window.decorView.shownTexts())
    }
}

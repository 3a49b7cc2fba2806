package com.obsavik.charging

import android.app.Activity
import android.content.Intent
import android.view.View
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.screen.details.StationDetailsScreen
import com.obsavik.screen.details.activate.ActivateScreen
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

const val TIEFENBRUNNEN = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e05"
const val LANDESMUSEUM = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e02"
const val KKL = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e09"

/** Opens a station's details as the map sheet, search and timeline do ("id", "c"). */
fun StandIn.openDetails(id: String, c: Int = 1): ActivityController<StationDetailsScreen> {
    val intent = Intent(app, StationDetailsScreen::class.java).putExtra("id", id).putExtra("c", c)
    return Robolectric.buildActivity(StationDetailsScreen::class.java, intent).setup().also { settle() }
}

/** Taps station_activate and opens the screen it starts, if any. */
fun StandIn.tapActivate(details: StationDetailsScreen): Intent? {
    details.findViewById<View>(R.id.station_activate).performClick()
    settle(3)
    return shadowOf(details).nextStartedActivity
}

/** Starts charging for 1 h from the station's details; hands ActivateScreen's result back to them. */
fun StandIn.startFromDetails(details: StationDetailsScreen) {
    val intent = tapActivate(details)!!
    assertEquals(ActivateScreen::class.java.name, intent.component!!.className)
    val activate = Robolectric.buildActivity(ActivateScreen::class.java, intent).setup().get()
    activate.findViewById<View>(R.id.activate_1h).performClick()
    settle()
    assertEquals(Activity.RESULT_OK, shadowOf(activate).resultCode)
    shadowOf(details).receiveResult(intent, Activity.RESULT_OK, shadowOf(activate).resultIntent)
    settle()
}

package com.obsavik.operator

import com.obsavik.io
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.Main
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.api.StationResponse
import com.obsavik.stationRepository
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Before
import org.robolectric.android.controller.ActivityController

const val HB = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e01"
const val LANDESMUSEUM = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e02"
const val WIPKINGEN = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e04"
const val LUZERN = "3f2b8c1e-1a4d-4c2e-9b71-0a1b2c3d4e08"

/** A stand-in per test, and Main closed after it when the test started one. */
abstract class OperatorTest {
    protected lateinit var s: StandIn
    protected var main: ActivityController<Main>? = null

    @Before
    open fun start() { s = StandIn() }

    @After
    fun stop() {
        main?.pause()?.stop()?.destroy()
        s.close()
    }
}

/** The operator's stations as the backend holds them now. */
@Suppress("UNCHECKED_CAST")
fun backendStations(): List<StationResponse> =
    (io { stationRepository.value.fetchOperatorStations() } as com.obsavik.api.Result.Success).data as List<StationResponse>

fun backendStation(id: String) = backendStations().first { it.id == id }

/** Signs the operator in, starts the app and opens the operator tab. */
fun StandIn.openOperatorTab(): ActivityController<Main> {
    signIn(StandIn.OPERATOR, StandIn.OPERATOR_PWD)
    val main = launchMain()
    main.get().findViewById<View>(R.id.nav_station_owner).performClick()
    settleUntilListed(main.get())
    return main
}

/** Settles until the operator list's first fetch (every 2 s) is in: the loader is gone. */
fun StandIn.settleUntilListed(main: Main) {
    settle(10)
    repeat(60) { if (!main.findViewById<View>(R.id.loader).isShown) return; settle(2) }
}

/** The rows the operator list shows now. */
fun Main.operatorRows(): List<View> {
    val list = findViewById<RecyclerView>(R.id.stations)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** Taps a row of the operator list and opens the details screen it starts. */
fun StandIn.openDetailsFromList(main: Main, name: String): ActivityController<out Activity> {
    main.operatorRows().first { it.findViewById<TextView>(R.id.station_name).text == name }
        .findViewById<View>(R.id.operator_row).performClick()
    return follow(main)
}

/** Opens the activity the given one started last. */
fun StandIn.follow(from: Activity): ActivityController<out Activity> {
    val intent = shadowOf(from).nextStartedActivity!!
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(cls, intent).setup().also { settle() }
}

fun nextStarted(from: Activity): Intent? = shadowOf(from).nextStartedActivity

/** The operator without any payout data. */
fun StandIn.clearPayoutData() {
    setBackendUser(StandIn.OPERATOR, "accountType", 0)
    setBackendUser(StandIn.OPERATOR, "person", null)
    setBackendUser(StandIn.OPERATOR, "iban", null)
}

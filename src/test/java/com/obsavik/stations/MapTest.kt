package com.obsavik.stations

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obsavik.R
import com.obsavik.StandIn
import com.obsavik.screen.map.MapScreen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapTest {
    @Test
    fun explore() {
        StandIn().use { s ->
            val main = s.launchMain().get()
            val host = main.supportFragmentManager.findFragmentById(R.id.main_navigation_host)!!
            val map = host.childFragmentManager.primaryNavigationFragment as MapScreen
            val mapView = map.childFragmentManager.findFragmentById(R.id.map)!!.requireView() as FrameLayout
            s.settle(30)
            for (i in 0 until mapView.childCount) {
                val v = mapView.getChildAt(i)
                println("marker ${v.contentDescription} ${(v as android.widget.TextView).text}")
            }
        }
    }
}

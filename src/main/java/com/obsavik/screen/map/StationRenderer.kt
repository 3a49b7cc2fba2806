package com.obsavik.screen.map

import android.content.Context
import android.graphics.Color
import com.obsavik.R
import com.obsavik.common.getStateColor
import com.google.maps.android.clustering.view.b_2
import n6.c_2
import p6.a_2
import p6.d_2

/**
 * Draws each station with a marker coloured by its state.
 */
class StationRenderer(
    val context: Context,
    val map: c_2,
    private val clustering: com.google.maps.android.clustering.c_2<StationCluster>
) : b_2<StationCluster>(context, map, clustering) {

    /**
     * Built once so markers for the same state reuse the same icon.
     */
    private val icons = mapOf(
        0 to markerFor(0),
        1 to markerFor(1),
        2 to markerFor(2),
        3 to markerFor(3),
        5 to markerFor(5),
        4 to markerFor(4),
        6 to markerFor(6)
    )

    private fun markerFor(state: Int): a_2 {
        // Only the hue is used; saturation and value are dropped.
        val hsv = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(
            androidx.core.content.a_2.c(context, getStateColor(state)),
            hsv
        )
        return p6.b_2.a(hsv[0])
    }

    /**
     * Clusters get one colour whatever their size.
     */
    override fun getColor(clusterSize: Int): Int = androidx.core.content.a_2.c(context, R.color.blue)

    override fun onBeforeClusterItemRendered(item: StationCluster, markerOptions: d_2) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // A state outside 0 to 6 looks up null here.
        markerOptions.J(icons[item.station.state])
    }
}

package com.obsavik.screen.map

import android.content.Context
import android.graphics.Color
import com.obsavik.R
import com.obsavik.common.getStateColor
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

/**
 * Draws each station with a marker coloured by its state.
 */
class StationRenderer(
    val context: Context,
    val map: GoogleMap,
    private val clustering: ClusterManager<StationCluster>
) : DefaultClusterRenderer<StationCluster>(context, map, clustering) {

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

    private fun markerFor(state: Int): BitmapDescriptor {
        // Only the hue is used; saturation and value are dropped.
        val hsv = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(
            ContextCompat.getColor(context, getStateColor(state)),
            hsv
        )
        return BitmapDescriptorFactory.defaultMarker(hsv[0])
    }

    /**
     * Clusters get one colour whatever their size.
     */
    override fun getColor(clusterSize: Int): Int = ContextCompat.getColor(context, R.color.blue)

    override fun onBeforeClusterItemRendered(item: StationCluster, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // A state outside 0 to 6 looks up null here.
        markerOptions.icon(icons[item.station.state])
    }
}

/*
 * Draws station clusters on a GoogleMap. Each single station gets a default pin tinted by its
 * state, and clusters use one fixed colour.
 */
package com.obsavik.screen.map

import android.content.Context
import android.graphics.Color
import com.obsavik.R
import com.obsavik.common.Free
import com.obsavik.common.Maintenance
import com.obsavik.common.NotActive
import com.obsavik.common.Occupied
import com.obsavik.common.Preparing
import com.obsavik.common.Reserved
import com.obsavik.common.Unknown
import com.obsavik.common.getStateColor
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer

class StationRenderer(
    val context: Context,
    val map: GoogleMap,
    private val clustering: ClusterManager<StationCluster>
) : DefaultClusterRenderer<StationCluster>(context, map, clustering) {

    /**
     * Built once per renderer, so colour lookup and conversion do not run for every marker render.
     */
    private val icons = mapOf(
        NotActive to markerFor(NotActive),
        Free to markerFor(Free),
        Occupied to markerFor(Occupied),
        Maintenance to markerFor(Maintenance),
        Unknown to markerFor(Unknown),
        Reserved to markerFor(Reserved),
        Preparing to markerFor(Preparing)
    )

    /**
     * defaultMarker accepts only a hue. The state colour is converted to HSV and only hsv[0] is
     * kept, so saturation and brightness are lost.
     */
    private fun markerFor(state: Int): BitmapDescriptor {
        val hsv = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(
            ContextCompat.getColor(context, getStateColor(state)),
            hsv
        )
        return BitmapDescriptorFactory.defaultMarker(hsv[0])
    }

    /**
     * Ignores clusterSize, so every cluster is drawn blue whatever its count.
     */
    override fun getColor(clusterSize: Int): Int = ContextCompat.getColor(context, R.color.blue)

    override fun onBeforeClusterItemRendered(item: StationCluster, markerOptions: MarkerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions)
        // Runs after the default options are applied, so this icon replaces the default one. The
        // lookup is keyed by the station's state.
        markerOptions.icon(icons[item.station.state])
    }
}

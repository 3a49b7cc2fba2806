/*
 * Runs the base clustering handling when the camera stops moving, then passes the map's current
 * camera position to the callback supplied at construction.
 */
package com.obsavik.screen.map

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.GoogleMap
import com.google.maps.android.clustering.ClusterManager

class CustomClusterManager(
    val context: Context,
    val map: GoogleMap,
    private val onIdleFunc: (CameraPosition) -> Unit,
) : ClusterManager<StationCluster>(context, map) {

    override fun onCameraIdle() {
        super.onCameraIdle()
        onIdleFunc(map.cameraPosition)
    }
}

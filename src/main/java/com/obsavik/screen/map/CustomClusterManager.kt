package com.obsavik.screen.map

import android.content.Context
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.clustering.c_2

class CustomClusterManager(
    val context: Context,
    val map: n6.c_2,
    private val onIdleFunc: (CameraPosition) -> Unit,
) : c_2<StationCluster>(context, map) {

    override fun onCameraIdle() {
        super.onCameraIdle()
        // The callback runs only after the base idle handling returns.
        onIdleFunc(map.e())
    }
}

package com.obsavik.screen.nearby

/**
 * What the nearby list asks of its host activity.
 */
interface NearbyStationsCallbacks {
    fun onUserLocationRequested()
}

package com.obsavik.screen.map

/**
 * What the map asks of its host activity.
 */
interface MapScreenCallbacks {
    fun onUserLocationRequested()
    fun qrCodeScanRequested()
}

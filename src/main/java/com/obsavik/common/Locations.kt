package com.obsavik.common

import com.google.android.gms.maps.model.LatLng

/**
 * Where the map and the station fetch start while neither a camera position nor the user's location
 * is known: the same point over Switzerland the station search uses.
 */
val FALLBACK_LOCATION = LatLng(47.147192, 8.431242)

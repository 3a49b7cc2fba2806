/*
 * Wraps a station summary as a map clustering item, placed at the station's coordinates, with an
 * empty title and the station id as its snippet.
 */
package com.obsavik.screen.map

import com.obsavik.api.StationSummaryResponse
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem

class StationCluster (val station: StationSummaryResponse): ClusterItem {

    override fun getPosition(): LatLng = LatLng(station.lat, station.lng)

    override fun getTitle(): String = ""

    override fun getSnippet(): String = station.id
}

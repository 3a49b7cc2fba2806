// Stand-in of maps-utils (android-maps-utils) ClusterItem, because the real map renderer can't run
// under Robolectric here.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}

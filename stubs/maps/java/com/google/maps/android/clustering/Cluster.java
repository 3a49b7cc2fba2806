// Stand-in of maps-utils (android-maps-utils) Cluster, because the real map renderer can't run
// under Robolectric here.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}

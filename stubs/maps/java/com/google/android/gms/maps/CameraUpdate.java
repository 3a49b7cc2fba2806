// Stand-in of Google Maps (play-services-maps) CameraUpdate, because the real map renderer can't
// run under Robolectric here. Holds the camera position to move to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

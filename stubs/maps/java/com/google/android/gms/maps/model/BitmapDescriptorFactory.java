// Stand-in of Google Maps (play-services-maps) BitmapDescriptorFactory, because the real map
// renderer can't run under Robolectric here. Only the members the app calls.
package com.google.android.gms.maps.model;

import android.graphics.Color;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    /** A default pin tinted with the given hue (0..360). */
    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
    }

    /** Used by the cluster renderer for its coloured cluster markers. */
    public static BitmapDescriptor fromColor(int color) {
        return new BitmapDescriptor(color);
    }
}

// Stand-in of Google Maps (play-services-maps) BitmapDescriptor, because the real map renderer
// can't run under Robolectric here. A marker icon is just a colour.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    /** ARGB colour the marker is drawn with. */
    public final int color;

    BitmapDescriptor(int color) {
        this.color = color;
    }
}

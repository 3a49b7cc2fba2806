// Stand-in of Google Maps (play-services-maps) OnMapReadyCallback, because the real map renderer
// can't run under Robolectric here.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

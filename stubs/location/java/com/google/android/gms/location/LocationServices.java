// Stand-in of Play services' LocationServices (play-services-location), because Play services are
// not served here and their fused location delivers nothing under Robolectric. Only the member the
// app calls; the client it hands out is fed by Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}

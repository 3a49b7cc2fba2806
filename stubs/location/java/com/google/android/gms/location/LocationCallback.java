// Stand-in of Play services' LocationCallback (play-services-location), because Play services are
// not served here. Only the member the app overrides; FusedLocationProviderClient calls it.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}

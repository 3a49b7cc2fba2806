package com.obsavik.stations

import android.location.Address
import android.location.Geocoder
import android.os.Looper
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

/**
 * The Geocoder's answers for a run (Robolectric's own shadow answers only the listener form of
 * getFromLocationName, and only per instance): every Geocoder the app makes answers these.
 */
@Implements(Geocoder::class)
class GeocoderAnswers {
    @Implementation
    protected fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> {
        askedOnMainThread = askedOnMainThread || Looper.getMainLooper().isCurrentThread
        return atLocation.take(max)
    }

    @Implementation
    protected fun getFromLocationName(name: String, max: Int): List<Address> {
        Thread.sleep(slowNames[name] ?: 0L)
        return byName[name].orEmpty().take(max)
    }

    companion object {
        var atLocation: List<Address> = emptyList()
        var byName: Map<String, List<Address>> = emptyMap()
        /** Milliseconds a lookup by these names takes, as a geocoder over a slow network does. */
        var slowNames: Map<String, Long> = emptyMap()
        /** Whether a reverse lookup (a network call on a phone) ran on the main thread. */
        var askedOnMainThread = false

        fun address(street: String?, number: String?, postal: String?, city: String, country: String, lat: Double, lng: Double) =
            Address(Locale.GERMANY).apply {
                thoroughfare = street; subThoroughfare = number; postalCode = postal
                locality = city; countryName = country; latitude = lat; longitude = lng
            }
    }
}

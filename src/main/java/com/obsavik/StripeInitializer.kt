/*
 * Sets up the Stripe SDK with the stored "stripe" preference value, falling back to the
 * build-config key when that value is missing or blank.
 */
package com.obsavik

import android.app.Application

import com.obsavik.shared.android.AppInitializer
import com.stripe.android.PaymentConfiguration

class StripeInitializer : AppInitializer {

    override fun init(application: Application) {
        PaymentConfiguration.init(
            application.applicationContext,
            prefs.getString("stripe", "").let { if (it.isNullOrBlank()) BuildConfig.STRIPE_KEY else it }
        )
    }

}

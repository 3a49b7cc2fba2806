// Stand-in of Stripe's ConfirmSetupIntentParams (billing service, not reachable here): which
// payment method to set up under which setup intent. Only the members the app calls.
package com.stripe.android.model

class ConfirmSetupIntentParams private constructor(
    val paymentMethodId: String,
    val clientSecret: String
) {
    companion object {
        @JvmStatic
        fun create(paymentMethodId: String, clientSecret: String) =
            ConfirmSetupIntentParams(paymentMethodId, clientSecret)
    }
}

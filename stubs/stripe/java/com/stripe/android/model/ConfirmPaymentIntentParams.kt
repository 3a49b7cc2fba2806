// Stand-in of Stripe's ConfirmPaymentIntentParams (billing service, not reachable here): which
// payment method pays which payment intent. Only the members the app calls.
package com.stripe.android.model

class ConfirmPaymentIntentParams private constructor(
    val paymentMethodId: String,
    val clientSecret: String
) {
    companion object {
        @JvmStatic
        fun createWithPaymentMethodId(paymentMethodId: String, clientSecret: String) =
            ConfirmPaymentIntentParams(paymentMethodId, clientSecret)
    }
}

// Stand-in of Stripe's PaymentIntent (billing service, not reachable here): a payment being taken.
package com.stripe.android.model

data class PaymentIntent(
    override val clientSecret: String?,
    override val paymentMethodId: String?,
    override val status: StripeIntent.Status?
) : StripeIntent

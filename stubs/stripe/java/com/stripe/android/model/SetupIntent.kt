// Stand-in of Stripe's SetupIntent (billing service, not reachable here): a card being set up for
// later payments.
package com.stripe.android.model

data class SetupIntent(
    override val clientSecret: String?,
    override val paymentMethodId: String?,
    override val status: StripeIntent.Status?
) : StripeIntent

// Stand-in of Stripe's StripeIntent (billing service, not reachable here): what a setup or payment
// intent says about itself after a confirmation. Only the members the app calls.
package com.stripe.android.model

interface StripeIntent {
    val clientSecret: String?
    val paymentMethodId: String?
    val status: Status?

    fun requiresConfirmation(): Boolean = status == Status.RequiresConfirmation

    enum class Status {
        Canceled,
        Processing,
        RequiresAction,
        RequiresConfirmation,
        RequiresPaymentMethod,
        Succeeded
    }
}

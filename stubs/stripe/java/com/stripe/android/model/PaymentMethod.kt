// Stand-in of Stripe's PaymentMethod (billing service, not reachable here).
package com.stripe.android.model

data class PaymentMethod(val id: String?, val card: Card?) {
    data class Card(val last4: String?)
}

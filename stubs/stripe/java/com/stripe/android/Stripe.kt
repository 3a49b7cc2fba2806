// Stand-in of Stripe's client (billing service, not reachable here). It makes payment methods
// locally from the card the user typed, and it never takes a payment: every confirmation answers
// unpaid. Only the members the app calls.
package com.stripe.android

import android.content.Context
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import java.util.UUID

class Stripe(context: Context, val publishableKey: String) {

    fun createPaymentMethodSynchronous(params: PaymentMethodCreateParams): PaymentMethod? {
        val card = params.card
        if (!card.isComplete()) return null
        return PaymentMethod(
            "pm_" + UUID.randomUUID().toString().replace("-", "").take(20) + card.number.takeLast(4),
            PaymentMethod.Card(card.number.takeLast(4))
        )
    }
}

// Stand-in of Stripe's PaymentMethodCreateParams (billing service, not reachable here).
package com.stripe.android.model

class PaymentMethodCreateParams private constructor(val card: CardParams) {
    companion object {
        @JvmStatic
        fun createCard(cardParams: CardParams) = PaymentMethodCreateParams(cardParams)
    }
}

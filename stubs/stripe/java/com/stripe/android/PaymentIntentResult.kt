// Stand-in of Stripe's PaymentIntentResult (billing service, not reachable here): the outcome of
// confirming a payment intent. Only the members the app calls.
package com.stripe.android

import com.stripe.android.model.PaymentIntent

class PaymentIntentResult(val intent: PaymentIntent)

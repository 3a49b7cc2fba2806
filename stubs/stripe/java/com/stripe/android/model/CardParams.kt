// Stand-in of Stripe's CardParams (billing service, not reachable here): the card the user typed.
package com.stripe.android.model

class CardParams(
    val number: String,
    val expMonth: Int,
    val expYear: Int,
    val cvc: String? = null
) {
    internal fun isComplete() = number.length in 12..19 && number.all { it.isDigit() } &&
        expMonth in 1..12 && expYear > 0 && !cvc.isNullOrBlank()
}

/*
 * Mutable account record holding balance and currency, an operator flag, payment details, terms
 * acceptance and an integer verification state.
 */
package com.obsavik.database

data class User(
    var id: Long,
    var name: String,
    var balance: Double,
    var currency: String,
    var operator: Boolean,
    var payment: String,
    var isPaymentValid: Boolean,
    var termsAccepted: Boolean,
    var paymentVerificationState: Int,
)

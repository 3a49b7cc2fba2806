/*
 * Carries a payment's amount, currency, state and link as read from JSON by Gson.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

/**
 * The properties are var, so they can be reassigned after parsing, and StripeClientSecret is read
 * into token.
 */
data class PaymentWithStatus(
        @SerializedName("PaymentMethodID") var paymentMethod: String,
        @SerializedName("Description") var description: String?,
        @SerializedName("AmountToPay") var amount: Double,
        @SerializedName("Currency") var currency: String,
        @SerializedName("StripeClientSecret") var token: String,
        @SerializedName("PaymentState") var state: Int,
        @SerializedName("PaymentLink") var paymentLink: String
)

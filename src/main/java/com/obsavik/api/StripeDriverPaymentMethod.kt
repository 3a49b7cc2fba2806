/*
 * Driver card summary whose defaults give an empty mask and false validity.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class StripeDriverPaymentMethod (
    @SerializedName("Last4CardDigits")
    val maskedCardNumber: String? = "",
    @SerializedName("HasValidPaymentSource")
    val isValid: Boolean? = false
)

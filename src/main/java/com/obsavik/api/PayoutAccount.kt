/*
 * Wraps the payout target, where the JSON key AccountNumber fills iban, which may be null.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class PayoutAccount(
        @SerializedName("AccountNumber") val iban: String?
)

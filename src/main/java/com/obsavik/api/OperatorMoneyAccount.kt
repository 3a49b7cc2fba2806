/*
 * Describes an operator's money account as read by Gson: its balances, owner details and payout
 * target.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, and any
 * key absent from the JSON keeps its default here.
 */
data class OperatorMoneyAccount(
        @SerializedName("AccountType") val accountType: Int = DtosKt.unsetAccount,
        @SerializedName("AvailableBalance") val availableBalance: Double = 0.0,
        @SerializedName("PendingBalance") val pendingBalance: Double = 0.0,
        @SerializedName("Currency") val currency: String? = null,
        @SerializedName("PrivatePerson") val privatePerson: PrivatePerson? = null,
        @SerializedName("Company") val company: Company? = null,
        @SerializedName("StationOwnerAccountVerificationState") val verificationState: Int = DtosKt.verificationNotSet,
        @SerializedName("PayoutAccount") val payoutAccount: PayoutAccount? = null
)

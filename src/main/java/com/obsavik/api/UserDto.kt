/*
 * Gson-mapped user profile with identity, balance, role flag, terms acceptance, and the driver and
 * station-owner payment accounts, either of which may be absent.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class UserDto (
    @SerializedName("Id")
    val id: Long,
    @SerializedName("Username")
    val userName: String?,
    @SerializedName("Email")
    val email: String?,
    @SerializedName("Balance")
    val balance: Double?,
    @SerializedName("PriceUnit")
    val currency: String,
    @SerializedName("IsStationOwner")
    val isStationOwner: Boolean,
    @SerializedName("DriverPaymentAccount")
    val driverPaymentMethod: StripeDriverPaymentMethod?,
    @SerializedName("StationOwnerMoneyAccount")
    val operatorPaymentMethod: OperatorMoneyAccount?,
    @SerializedName("TermsAndConditionsAccepted")
    val termsAccepted: Boolean
)

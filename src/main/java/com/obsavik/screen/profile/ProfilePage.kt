/*
 * Profile screen state: every field has a default, so ProfilePage() describes a signed-out page
 * without a credit card.
 */
package com.obsavik.screen.profile

data class ProfilePage(
    val isSingedIn: Boolean = false,
    val isOperator: Boolean = false,
    val displayName: String = "",
    val creditCard: DriverCreditCard? = null,
    val termsAccepted: Boolean = true,
    val version: String = "v. 172 2.3.2",
    val showOperatorPaymentAccountVerification: Boolean = false
)

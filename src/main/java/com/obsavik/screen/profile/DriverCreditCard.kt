/*
 * Holds a driver card number and a validity flag, both defaulted.
 */
package com.obsavik.screen.profile

data class DriverCreditCard(
    val cardNumber: String = "",
    val isCardValid: Boolean = false,
)

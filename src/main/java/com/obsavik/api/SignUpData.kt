package com.obsavik.api

import n9.c_2

/**
 * Data class equality and hashing compare both email and pwd.
 */
data class SignUpData(
    @c_2("Email")
    val email: String,
    @c_2("Password")
    val pwd: String
)

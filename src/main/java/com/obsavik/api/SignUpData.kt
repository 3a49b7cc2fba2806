/*
 * Carries sign-up email and password, serialized by Gson under Email and Password.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class SignUpData(
    @SerializedName("Email")
    val email: String,
    @SerializedName("Password")
    val pwd: String
)

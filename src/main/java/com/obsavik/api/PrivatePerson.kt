/*
 * Models a private person for JSON exchange via Gson, mapping each property to the capitalized key
 * named in its SerializedName annotation.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class PrivatePerson(
    @SerializedName("Address")
    val address: Address,
    @SerializedName("FirstName")
    val firstName: String,
    @SerializedName("LastName")
    val lastName: String,

    @SerializedName("BirthdayDay")
    val birthDay: Int,
    @SerializedName("BirthdayMonth")
    val birthMonth: Int,
    @SerializedName("BirthdayYear")
    val birthYear: Int
)

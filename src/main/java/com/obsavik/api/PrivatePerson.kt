package com.obsavik.api

import n9.c_2

/**
 * Birth date is held as three separate ints; nothing here checks their ranges.
 */
data class PrivatePerson(
    @c_2("Address")
    val address: Address,
    @c_2("FirstName")
    val firstName: String,
    @c_2("LastName")
    val lastName: String,

    @c_2("BirthdayDay")
    val birthDay: Int,
    @c_2("BirthdayMonth")
    val birthMonth: Int,
    @c_2("BirthdayYear")
    val birthYear: Int
)

package com.obsavik.api

import n9.c_2

sealed class Result {
    data class Success<out T>(val data: T) : Result()

    /**
     * When not supplied, code falls back to "server_error" and msg stays null.
     */
    data class Error(
        @c_2("Code") val code: String? = "server_error",
        @c_2("Domain") val domain: String = "obsavik",
        @c_2("DebugMessage") val msg: String? = null
    ) : Result()
}

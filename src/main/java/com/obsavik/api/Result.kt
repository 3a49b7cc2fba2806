/*
 * Represents an API call's outcome as either a success carrying untyped data or an error with
 * code, domain and message.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

sealed class Result {
    data class Success(val data: Any?) : Result()

    data class Error(
        @SerializedName("Code") val code: String? = "server_error",
        @SerializedName("Domain") val domain: String = "obsavik",
        @SerializedName("DebugMessage") val msg: String? = null
    ) : Result()
}

/*
 * Holds error codes carried as Result.Error values and a helper that turns a failed Retrofit
 * response into one. The helper first tries the server's JSON error body. If that fails, it falls
 * back to a code derived from the HTTP status.
 */
package com.obsavik.api

import java.net.HttpURLConnection

const val Unauthorized = "unauthorized"
const val Forbidden = "forbidden"
const val ResourceNotFound = "resource_not_found"
const val BadRequest = "bad_request"
const val ServerError = "server_error"
const val ResolveFailedTransactions = "unauthorized_payments"
const val NoConnection = "connection_error"
const val AccountAlreadyExists = "account_already_exists"
const val InvalidPassword = "invalid_password"
const val InvalidEmail = "invalid_email"
const val InvalidChargingDuration = "invalid_charging_duration"
const val BudgetTooSmall = "budget_too_small"
const val MissingPaymentMethod = "missing_payment_method"


/**
 * Any exception from reading or parsing the error body is caught, and the status code is mapped
 * instead; a status not listed, such as 409, becomes its number as text, "409".
 */
fun <T> tryParseErrorBody(response: retrofit2.Response<T>): Result.Error {

    return try {
        return jsonDeserializer.fromJson(response.errorBody()?.string(), Result.Error::class.java)
    } catch (e: Throwable) {
        when (response.code()) {
            HttpURLConnection.HTTP_BAD_REQUEST -> Result.Error(BadRequest)
            HttpURLConnection.HTTP_UNAUTHORIZED -> Result.Error(Unauthorized)
            HttpURLConnection.HTTP_FORBIDDEN -> Result.Error(Forbidden)
            HttpURLConnection.HTTP_NOT_FOUND -> Result.Error(ResourceNotFound)
            HttpURLConnection.HTTP_INTERNAL_ERROR -> Result.Error(ServerError)
            else -> Result.Error(response.code().toString())
        }
    }

}

/*
 * Awaits a Retrofit call and folds its outcome into a Result. Successful responses carry the body,
 * other statuses go through tryParseErrorBody, and thrown errors become fixed error codes.
 */
package com.obsavik.api

import kotlinx.coroutines.Deferred
import retrofit2.Response
import java.net.SocketException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Throws only on cancellation; every failure is returned as Result.Error.
 */
suspend fun <T> callApi(call: Deferred<Response<T>>): Result {
    try {
        val response = call.await()

        return if (response.isSuccessful) {
            // body() may be null, for example on an empty 204 reply.
            Result.Success(response.body())
        } else {
            tryParseErrorBody(response)
        }

    } catch (throwable: Throwable) {
        // A cancelled caller stays cancelled.
        if (throwable is CancellationException) throw throwable
        // Socket failures map to a connection code, and any other throwable maps to a server code.
        return if (throwable is SocketException) {
            Result.Error("connection_error")
        } else {
            Result.Error("server_error")
        }
    }
}

/*
 * Checks how callApi turns an awaited retrofit Response, or a failure, into a Result. A success
 * carries its body. An error takes its code from a JSON body's Code field when the body parses,
 * and from the HTTP status otherwise. Thrown exceptions become NoConnection or ServerError.
 */
package com.obsavik.api

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Response
import java.net.SocketException

class CallApiTest {

    /**
     * Wraps a ready error response in a Deferred that is already completed, so callApi returns
     * without waiting.
     */
    private fun error(status: Int, body: String) = runBlocking {
        callApi(CompletableDeferred(Response.error<Any>(status, body.toResponseBody())))
    }

    @Test
    fun successCarriesTheBody() = runBlocking {
        assertEquals(Result.Success("x"), callApi(CompletableDeferred(Response.success("x"))))
    }

    @Test
    fun errorBodyWinsOverStatus() {
        assertEquals("missing_payment_method",
            (error(402, """{"Code":"missing_payment_method","Domain":"obsavik"}""") as Result.Error).code)
        // a JSON body without Code keeps the default code
        assertEquals("server_error", (error(401, "{}") as Result.Error).code)
    }

    @Test
    fun unreadableBodyFallsBackToStatus() {
        assertEquals(BadRequest, (error(400, "<html>") as Result.Error).code)
        // Compare 401 above: a parseable {} gave server_error, while an empty body, which does not
        // parse, falls back to Unauthorized.
        assertEquals(Unauthorized, (error(401, "") as Result.Error).code)
        assertEquals(Forbidden, (error(403, "<html>") as Result.Error).code)
        assertEquals(ResourceNotFound, (error(404, "<html>") as Result.Error).code)
        assertEquals(ServerError, (error(500, "<html>") as Result.Error).code)
        // A status with no named code becomes its number as text, so 418 gives "418".
        assertEquals("418", (error(418, "<html>") as Result.Error).code)
    }

    @Test
    fun failuresBecomeCodes() = runBlocking {
        // A SocketException maps to NoConnection; the IllegalStateException below becomes
        // ServerError instead.
        val socket = CompletableDeferred<Response<String>>().apply { completeExceptionally(SocketException()) }
        assertEquals(NoConnection, (callApi(socket) as Result.Error).code)
        val other = CompletableDeferred<Response<String>>().apply { completeExceptionally(IllegalStateException()) }
        assertEquals(ServerError, (callApi(other) as Result.Error).code)
    }
}

/*
 * OkHttp interceptor that stamps every outgoing request with a Client-Version header taken from
 * its constructor.
 */
package com.obsavik.api

import okhttp3.Interceptor

class VersionInterceptor(private val version: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        // header() replaces any Client-Version already present instead of adding a duplicate.
        val requestBuilder = chain.request().newBuilder()
            // Set the app version in each request
            .header("Client-Version", version)
        return chain.proceed(requestBuilder.build())
    }
}

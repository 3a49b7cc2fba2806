/*
 * OkHttp interceptor that adds the provider's token, unprefixed, as the Authorization header,
 * fetching the token again on every request; a null or blank token leaves the request unchanged.
 */
package com.obsavik.api

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val tokenProvider: AuthTokenProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenProvider.getToken()
        if (!token.isNullOrBlank()) {
            val request = chain.request().newBuilder()
                .addHeader("Authorization", token)
                .build()
            return chain.proceed(request)
        }
        return chain.proceed(chain.request())
    }
}

package com.obsavik.api

/**
 * Keeps the token the app sends as its Authorization header.
 */
interface AuthTokenProvider {
    fun getToken(): String?
    fun store(token: String)
    fun clear()
}

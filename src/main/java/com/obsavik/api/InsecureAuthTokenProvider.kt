/*
 * Keeps the auth token in the given SharedPreferences under the key auth_token.
 */
package com.obsavik.api

import android.content.SharedPreferences

class InsecureAuthTokenProvider(private val preferences: SharedPreferences) : AuthTokenProvider {

    override fun clear() {
        // apply() writes in the background, so the call returns before the change reaches disk.
        preferences.edit().remove("auth_token").apply()
    }

    override fun getToken(): String? {
        return preferences.getString("auth_token", "")
    }

    override fun store(token: String) {
        preferences.edit().putString("auth_token", token).apply()
    }

}

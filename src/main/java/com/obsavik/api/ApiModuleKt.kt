@file:JvmName("ApiModuleKt")

package com.obsavik.api

import com.google.gson.GsonBuilder

/**
 * Shared Gson instance. Dates are parsed and written without a time zone or fractional seconds.
 */
internal val jsonDeserializer = GsonBuilder()
    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    .create()

/** Where the app finds its backend until another endpoint is saved in the settings. */
const val DEFAULT_API_ENDPOINT = "https://backend.example/api/"

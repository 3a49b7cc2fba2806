@file:JvmName("ApiModuleKt")

package com.obsavik.api

import com.google.gson.GsonBuilder

/**
 * Shared Gson instance. Dates are parsed and written without a time zone or fractional seconds.
 */
internal val jsonDeserializer = GsonBuilder()
    .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    .create()

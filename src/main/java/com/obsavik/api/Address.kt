/*
 * Gson model of a postal address; each SerializedName key maps a JSON field to a property, and
 * street2, state and Country may be null.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("AddressLine1") val street: String,
    @SerializedName("AddressLine2") val street2: String?,
    @SerializedName("PostalCode") val postCode: String,
    @SerializedName("City") val city: String,
    @SerializedName("State") val state: String?,
    @SerializedName("Country") val Country: String?
)

/*
 * Describes a company with a required name and tax ID, while its address, owner and list of
 * additional owners are nullable.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class Company(
    @SerializedName("Name") val name: String,
    @SerializedName("TaxId") val taxId: String,
    @SerializedName("Address") val address: Address?,
    @SerializedName("Owner") val owner: PrivatePerson?,
    @SerializedName("AdditionalOwners") val additionalOwners: List<PrivatePerson>?,
)

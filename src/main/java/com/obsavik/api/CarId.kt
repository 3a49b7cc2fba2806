/*
 * Gson model of a car's name and identifier; for example, ("Van", "7") and ("Truck", "7") count as
 * the same key in sets and maps.
 */
package com.obsavik.api

import com.google.gson.annotations.SerializedName

data class CarId(
    @SerializedName("Name") val name: String,
    @SerializedName("Identifier") val id: String) {

    // Equality and hash depend on the identifier only.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and any other type.
        if (javaClass != other?.javaClass) return false

        other as CarId

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}

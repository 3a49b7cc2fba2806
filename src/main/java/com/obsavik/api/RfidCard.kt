package com.obsavik.api

import com.google.gson.annotations.SerializedName

/**
 * Identifier is mutable, so changing it while a card sits in a hash set or map breaks lookup.
 */
data class RfidCard(
    @SerializedName("Name")
    var name: String,
    @SerializedName("Identifier")
    var identifier: String
) {
    // Cards are identified by their identifier alone; the name is not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RfidCard

        if (identifier != other.identifier) return false

        return true
    }

    /**
     * Uses identifier only, matching equals.
     */
    override fun hashCode(): Int {
        return identifier.hashCode()
    }

}

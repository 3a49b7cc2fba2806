package com.obsavik.database

import java.util.UUID

/**
 * Converts [UUID] to [String] and back.
 */
class UUIDConverter {
    /**
     * Malformed input gives null instead of throwing, so callers must handle null.
     */
    fun asUUID(str: String) = try {
        UUID.fromString(str)
    } catch (e: IllegalArgumentException) {
        null
    }

    fun fromUUID(uuid: UUID) = uuid.toString()
}

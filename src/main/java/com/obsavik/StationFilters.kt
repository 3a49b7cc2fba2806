/*
 * Decides which charging stations pass the user's map filters. StationFilters holds roaming,
 * availability, a power range in kW and the selected plug codes as strings. applyFilters tests one
 * station against it and returns false at the first check that fails. The constants give the
 * unfiltered defaults and the preference keys that StationFiltersTracker stores each field under.
 */
package com.obsavik

import com.obsavik.api.StationSummaryResponse
import com.obsavik.common.Free
import com.obsavik.common.Preparing

import java.util.UUID

data class StationFilters(
    val roamingEnabled: Boolean,
    val onlyAvailable: Boolean,
    val maxPowerMin: Float = defaultMaxPowerMin,
    val maxPowerMax: Float = defaultMaxPowerMax,
    val plugs: Set<String> = defaultPlugs,
) {
    val isDefaultState
        get() =
            !roamingEnabled &&
                !onlyAvailable &&
                maxPowerMin == defaultMaxPowerMin &&
                maxPowerMax == defaultMaxPowerMax &&
                plugs == defaultPlugs
    /**
     * True when the upper bound is at its default, which applyFilters reads as having no upper
     * limit.
     */
    val isTopMaxPowerSelected get() = maxPowerMax == defaultMaxPowerMax
}

const val defaultRoamingState = false
const val defaultOnlyAvailable = false

// default is the whole range
const val defaultMaxPowerMin = 0F
const val defaultMaxPowerMax = 175F
/**
 * Kept as strings so they compare with connector plugType.toString() and fit a SharedPreferences
 * string set.
 */
val defaultPlugs = setOf(6, 5, 1, 0).map { it.toString() }.toSet()

const val keyEnableRoaming = "KEY_PARTNERS"
const val keyOnlyAvailable = "KEY_AVAILABLE"
const val keyMaxPowerMin = "KEY_MAX_POWER_MIN"
const val keyMaxPowerMax = "KEY_MAX_POWER_MAX"
const val keySelectedPlugs = "KEY_SELECTED_PLUGS"

// station states 1 and 6 count as available
private fun isAvailable(station: StationSummaryResponse): Boolean =
    station.state == Free ||
        station.state == Preparing

fun applyFilters(
    filters: StationFilters,
    toStation: StationSummaryResponse,
) : Boolean {

    // Only a null id is logged; a blank id is rejected on the next check without logging.
    if (toStation.id == null) {
        log(toStation.toString())
    }

    // null id - ignore the station
    if (toStation.id.isNullOrBlank()) return false

    // roaming
    if (!filters.roamingEnabled && isHubjectEnabled(toStation)) return false

    // only available
    if (filters.onlyAvailable && !isAvailable(toStation)) return false

    // plug types
    with (toStation.connectors.map { it.plugType.toString() }) {
        // A station with no connectors fails here, and so does every station when the plug
        // selection is empty.
        if (none { filters.plugs.contains(it) }) return false
    }

    // power
    toStation.connectors.map { connector -> (connector.maxPower / 1000F) }.any { power ->
        if (filters.isTopMaxPowerSelected) {
            // maxPower is divided by 1000 to get kW, so 300000 gives 300 kW, which passes a
            // minimum of 50 because the top bound is open.
            power >= filters.maxPowerMin
        } else {
            // The range is inclusive: with 22..50, a 50 kW connector passes and a 51 kW one fails;
            // one matching connector is enough.
            power in filters.maxPowerMin..filters.maxPowerMax
        }
    }.let {
        if (!it) return false
    }

    return true
}

/**
 * An id that parses as a UUID counts as not roaming; any other id counts as roaming. applyFilters
 * only calls this after rejecting null or blank ids.
 */
private fun isHubjectEnabled(station: StationSummaryResponse) = try {
    UUID.fromString(station.id)
    // a UUID id is not a roaming station
    false
} catch (e: IllegalArgumentException) {
    true
}

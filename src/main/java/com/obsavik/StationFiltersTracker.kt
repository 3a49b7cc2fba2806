/*
 * Keeps the station filters in SharedPreferences and publishes them as a MutableStateFlow. The
 * constructor loads stored values first, writing defaults for the power range and plugs when they
 * are absent, and only then creates the flow from them. Each setter follows the same order: it
 * saves the preference, replaces activeFilters with a copy, then emits that copy.
 */
package com.obsavik

import android.content.SharedPreferences

import kotlinx.coroutines.flow.MutableStateFlow

class StationFiltersTracker(private val prefs: SharedPreferences) {

    /**
     * The latest filter value, which each setter copies to build the next one; restoreFilters must
     * set it before the flow is created.
     */
    lateinit var activeFilters: StationFilters
    var filters: MutableStateFlow<StationFilters>

    init {
        restoreFilters()
        filters = MutableStateFlow(activeFilters)
    }

    private fun restoreFilters() = with(prefs) {
        var saveNeeded = false
        val editor = edit()
        // If either power key is missing, both are reset, so a stored minimum without a maximum
        // also goes back to the default.
        if (!contains(keyMaxPowerMin) || !contains(keyMaxPowerMax)) {
            editor.putFloat(keyMaxPowerMin, defaultMaxPowerMin)
                .putFloat(keyMaxPowerMax, defaultMaxPowerMax)
            saveNeeded = true
        }
        if (!contains(keySelectedPlugs)) {
            editor.putStringSet(keySelectedPlugs, defaultPlugs)
            saveNeeded = true
        }
        // apply() updates the in-memory values at once, so the reads below see the defaults just
        // written next to any stored values.
        if (saveNeeded) editor.apply()
        activeFilters = StationFilters(
            roamingEnabled = getBoolean(keyEnableRoaming, defaultRoamingState),
            onlyAvailable = getBoolean(keyOnlyAvailable, defaultOnlyAvailable),
            maxPowerMin = getFloat(keyMaxPowerMin, defaultMaxPowerMin),
            maxPowerMax = getFloat(keyMaxPowerMax, defaultMaxPowerMax),
            plugs = getStringSet(keySelectedPlugs, defaultPlugs) as Set<String>
        )
    }

    suspend fun enableRoaming(enabled: Boolean) {
        prefs.edit().putBoolean(keyEnableRoaming, enabled).apply()
        activeFilters = activeFilters.copy(roamingEnabled = enabled)
        filters.emit(activeFilters)
    }

    suspend fun maxPowerChanged(minValue: Float, maxValue: Float) {
        prefs.edit()
            .putFloat(keyMaxPowerMin, minValue)
            .putFloat(keyMaxPowerMax, maxValue)
            .apply()
        activeFilters = activeFilters.copy(maxPowerMin = minValue, maxPowerMax = maxValue)
        filters.emit(activeFilters)
    }

    suspend fun onlyAvailable(value: Boolean) {
        prefs.edit()
            .putBoolean(keyOnlyAvailable, value)
            .apply()
        activeFilters = activeFilters.copy(onlyAvailable = value)
        filters.emit(activeFilters)
    }

    suspend fun plugSelected(plug: Int, isChecked: Boolean) {
        // Plugs are converted to Int and back to strings. For example, unchecking 5 in {6,5,1,0}
        // saves {6,1,0}; adding a plug that is already present leaves the set as it was.
        with (activeFilters.plugs.map { it.toInt() }.toMutableSet()) {
            if (isChecked) {
                add(plug)
            } else {
                remove(plug)
            }
            val newPlugs = map { it.toString() }.toSet()
            prefs.edit()
                .putStringSet(keySelectedPlugs, newPlugs)
                .apply()
            activeFilters = activeFilters.copy(plugs = newPlugs)
        }

        // StateFlow compares by equality, so setting a value that matches the current filters
        // reaches no collector.
        filters.emit(activeFilters)
    }

}

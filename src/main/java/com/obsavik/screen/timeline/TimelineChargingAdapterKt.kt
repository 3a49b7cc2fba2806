/*
 * Converts a ChargingResponse into an ActiveChargingRow of formatted strings and copies such a row
 * into the text views of the active charging layout. Elapsed and remaining times are computed at
 * conversion time, so they stay fixed until the response is converted again.
 */
@file:JvmName("TimelineChargingAdapterKt")

package com.obsavik.screen.timeline

import android.view.View
import android.widget.TextView
import com.obsavik.R
import com.obsavik.api.ChargingResponse
import com.obsavik.common.formatConsumption
import com.obsavik.common.formatDuration
import com.obsavik.common.formatPower
import com.obsavik.common.formatPrice
import java.util.Date

fun View.fillActiveChargingRowView(ac: ActiveChargingRow) {
    this.findViewById<TextView>(R.id.ac_connector).text = ac.title
    this.findViewById<TextView>(R.id.ac_current_power).text = ac.activePower
    this.findViewById<TextView>(R.id.ac_duration).text = ac.duration
    this.findViewById<TextView>(R.id.ac_consumption).text = ac.consumption
    this.findViewById<TextView>(R.id.ac_costs).text = ac.costs
    this.findViewById<TextView>(R.id.ac_remaining).text = ac.remainingTime
}

fun ChargingResponse.toViewModel(): ActiveChargingRow {
    // current time in seconds
    val now = Date().time / 1000;
    // start and end are compared with epoch seconds; for example, start 1000 and now 1600 give
    // elapsed 600, and end 1900 gives remaining 300.
    val elapsed = now - this.start
    val remaining = this.end - now

    return ActiveChargingRow(
        this.id,
        this.connector,
        this.stationSummary.id,
        "${this.stationSummary.name} #${this.connector}",
        formatPower(this.power),
        formatDuration(elapsed),
        formatConsumption(this.consumption),
        formatPrice(this.costs, this.currency),
        formatDuration(remaining),
    )
}

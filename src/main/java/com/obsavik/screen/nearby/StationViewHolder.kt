/*
 * Binds one nearby-station row: name, address, a distance label and a state label with a matching
 * tint. A click on the row hands that row's StationRow to the handler given at construction.
 */
package com.obsavik.screen.nearby

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.common.Unknown
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.databinding.StationRowBinding

class StationViewHolder(
        private val binding: StationRowBinding,
        rowSelectedHandler: (StationRow) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    private val rowSelectedHandler = rowSelectedHandler

    fun update(station: StationRow, networkAvailable: Boolean) {

        // The listener is set again on every bind, so a recycled holder reports the station it
        // currently shows.
        binding.root.setOnClickListener {
            rowSelectedHandler(station)
        }

        binding.stationName.text = station.name
        binding.stationAddress.text = station.address
        // 500 or more is shown in kilometres and anything smaller in metres, so 1234 gives "1.2
        // km" and 120 gives "120.0 m". A null distance shows "-".
        binding.stationDistance.text = station.distanceToOrigin?.let {
            if (it >= 500) {
                "%.1f km".format(it/1000)
            } else {
                "%.1f m".format(it)
            }
        } ?: "-"

        // Offline, the station's own state is ignored. The label shows the Unknown state's text in
        // the dark text colour, and the icon takes that colour too.
        if (networkAvailable) {
            val stateText = getStateText(station.state)
            val stateColor = ContextCompat.getColor(binding.root.context, getStateColor(station.state))
            binding.stationActiveState.setText(stateText)
            binding.stationActiveState.setTextColor(stateColor)
            DrawableCompat.setTint(binding.stationStateIc.drawable, stateColor)
        } else {
            val stateColor = ContextCompat.getColor(binding.root.context, R.color.colorTextDark)
            binding.stationActiveState.setText(getStateText(Unknown))
            binding.stationActiveState.setTextColor(stateColor)
            DrawableCompat.setTint(binding.stationStateIc.drawable, stateColor)
        }
    }
}

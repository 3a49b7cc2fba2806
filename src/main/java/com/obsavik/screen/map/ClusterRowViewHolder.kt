/*
 * Fills one station row from a StationCluster: the station's name, its address only when present,
 * and a state label whose text, color and icon tint all come from the station's state. Tapping the
 * row passes that cluster to the handler given at construction.
 */
package com.obsavik.screen.map

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.databinding.StationRowBinding

class ClusterRowViewHolder(
    private val binding: StationRowBinding,
    private val rowSelectedHandler: (StationCluster) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun update(row: StationCluster) {
        // The listener is replaced on every bind, so a recycled row reports the cluster it now
        // shows.
        itemView.setOnClickListener { rowSelectedHandler(row) }

        binding.stationName.text = row.station.name
        if (row.station.address.isNullOrEmpty()) {
            binding.stationAddress.visibility = View.GONE
        } else {
            // Visibility is set on both branches because a recycled row may still have the address
            // hidden from an earlier station.
            binding.stationAddress.visibility = View.VISIBLE
            binding.stationAddress.text = row.station.address
        }

        binding.stationDistance.visibility = View.GONE

        val stateText = getStateText(row.station.state)
        val stateColor = ContextCompat.getColor(
            itemView.context, getStateColor(row.station.state)
        )
        binding.stationActiveState.setText(stateText)
        binding.stationActiveState.setTextColor(stateColor)
        DrawableCompat.setTint(binding.stationStateIc.drawable, stateColor)
    }
}

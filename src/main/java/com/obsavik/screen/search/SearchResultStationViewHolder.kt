/*
 * Binds one StationRow to a result row, showing its name, address and a state label with a tinted
 * icon, and passes the station to the handler when tapped. With network available, the label and
 * its color come from the station's state through getStateText and getStateColor. Offline, every
 * row shows the Unknown text in the dark text color, so stale states are never displayed.
 */
package com.obsavik.screen.search

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.common.getStateColor
import com.obsavik.common.Unknown
import com.obsavik.common.getStateText
import com.obsavik.screen.nearby.StationRow
import androidx.core.graphics.drawable.DrawableCompat

class SearchResultStationViewHolder(itemView: View, private val rowSelectedHandler: (StationRow) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun update(station: StationRow, networkAvailable: Boolean) {
        // Set on every bind, so a recycled view passes its current station to the handler.
        itemView.setOnClickListener {
            rowSelectedHandler(station)
        }

        itemView.findViewById<TextView>(R.id.station_name).text = station.name
        itemView.findViewById<TextView>(R.id.station_address).text = station.address

        val stateText: Int
        val stateColor: Int
        if(networkAvailable) {
            stateText = getStateText(station.state)
            // getStateColor gives a color resource id, which is resolved here to a color value
            // using the row's context.
            stateColor = ContextCompat.getColor(itemView.context, getStateColor(station.state))
            itemView.findViewById<TextView>(R.id.station_active_state).setText(stateText)
            itemView.findViewById<TextView>(R.id.station_active_state).setTextColor(stateColor)
            val icon = itemView.findViewById<ImageView>(R.id.station_state_ic).drawable
            // The icon gets the same color as the label, so the two always match for a given
            // state.
            DrawableCompat.setTint(icon, stateColor)

        } else {
            // Without network the state is unknown, so show the neutral state
            stateColor = ContextCompat.getColor(itemView.context, R.color.colorTextDark)
            // Offline rows ignore station.state, and every one of them shows the text for Unknown.
            itemView.findViewById<TextView>(R.id.station_active_state).setText(getStateText(Unknown))
            // The text color has to be reset here, because a recycled view may still carry a state
            // color from an online bind.
            itemView.findViewById<TextView>(R.id.station_active_state).setTextColor(stateColor)
            val icon = itemView.findViewById<ImageView>(R.id.station_state_ic).drawable
            DrawableCompat.setTint(icon, stateColor)
        }
    }
}

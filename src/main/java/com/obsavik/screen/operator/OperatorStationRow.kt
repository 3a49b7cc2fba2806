/*
 * Binds one operator-station row: name, optional address, formatted consumption and a state label
 * with a tinted icon. Views are looked up from itemView on each bind, and every field set in one
 * branch is set again in the other. This matters because holders are recycled. Clicking the row
 * passes the station id to the callback.
 */
package com.obsavik.screen.operator

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.common.formatPower
import com.obsavik.common.getStateColor
import com.obsavik.common.getStateText
import com.obsavik.common.Unknown

class OperatorStationRow(
        private val itemSelected: (String) -> Unit,
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun update(item: OperatorStationRowData, networkAvailable: Boolean) {
        // The listener is replaced on each bind, so the id reported is the one for the data
        // currently shown.
        itemView.findViewById<ConstraintLayout>(R.id.operator_row).setOnClickListener {
            itemSelected(item.id)
        }
        itemView.findViewById<TextView>(R.id.station_name).text = item.stationName

        // The address is hidden when blank. Visibility is restored explicitly because a recycled
        // row may have been hidden for an earlier item.
        if (item.address.isBlank()) {
            itemView.findViewById<TextView>(R.id.station_address).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.station_address).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.station_address).text = item.address
        }

        itemView.findViewById<TextView>(R.id.station_active_consumption).text = formatPower(item.consumption)

        // Online, the consumption text is reset to the dark text colour. The state label and icon
        // take the colour of the station's own state.
        if (networkAvailable) {
            val stateText = getStateText(item.state)
            val stateColor = ContextCompat.getColor(itemView.context, getStateColor(item.state))
            itemView.findViewById<TextView>(R.id.station_active_consumption).setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextDark))
            itemView.findViewById<TextView>(R.id.station_active_state).setText(stateText)
            itemView.findViewById<TextView>(R.id.station_active_state).setTextColor(stateColor)
            DrawableCompat.setTint(itemView.findViewById<ImageView>(R.id.station_state_ic).drawable, stateColor)
        } else {
            // Offline, the Unknown state's colour is used for the consumption, the state text and
            // the icon alike.
            val stateColor = ContextCompat.getColor(itemView.context, getStateColor(Unknown))
            itemView.findViewById<TextView>(R.id.station_active_consumption).setTextColor(stateColor)
            itemView.findViewById<TextView>(R.id.station_active_state).setText(getStateText(Unknown))
            itemView.findViewById<TextView>(R.id.station_active_state).setTextColor(stateColor)
            DrawableCompat.setTint(itemView.findViewById<ImageView>(R.id.station_state_ic).drawable, stateColor)
        }

    }
}

/*
 * Binds one HistoryRow into a timeline list item by copying its title, time, duration, costs and
 * consumption text into the matching TextViews. Each view is looked up again on every update call
 * instead of being cached in the holder.
 */
package com.obsavik.screen.timeline

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class TimelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun update(history: HistoryRow) {
        itemView.findViewById<TextView>(R.id.station_name).text = history.title
        itemView.findViewById<TextView>(R.id.time).text = history.time
        itemView.findViewById<TextView>(R.id.duration).text = history.duration
        itemView.findViewById<TextView>(R.id.costs).text = history.costs
        itemView.findViewById<TextView>(R.id.consumption).text = history.consumption
    }
}

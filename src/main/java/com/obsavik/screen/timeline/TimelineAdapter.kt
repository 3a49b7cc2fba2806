/*
 * Shows a mixed timeline of Header and HistoryRow items in one RecyclerView. getItemViewType
 * returns a layout resource id as the view type, and onCreateViewHolder inflates that same id and
 * picks the matching holder. onBindViewHolder then casts the item by holder class. update replaces
 * the whole list; an item of any other type raises IllegalArgumentException when its holder is
 * created.
 */
package com.obsavik.screen.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class TimelineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Returning the layout id lets onCreateViewHolder inflate viewType directly; the -1 fallback
     * is rejected there.
     */
    override fun getItemViewType(position: Int): Int {
        return when (data[position]) {
            is HistoryRow -> R.layout.timeline_row
            is Header -> R.layout.history_row
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    private var data = mutableListOf<Any>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimelineViewHolder -> holder.update(data[position] as HistoryRow)
            is HeaderViewHolder -> holder.update(data[position] as Header)
            else -> {
                throw IllegalArgumentException("Unknown view type ${holder.itemViewType}")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.timeline_row -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                TimelineViewHolder(view)
            }

            R.layout.history_row -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                HeaderViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }
    }

    /**
     * Full replacement followed by notifyDataSetChanged rebinds every visible row, with no
     * per-item animations.
     */
    fun update(timeline: List<Any>) {
        data.clear()
        data.addAll(timeline)
        notifyDataSetChanged()
    }
}

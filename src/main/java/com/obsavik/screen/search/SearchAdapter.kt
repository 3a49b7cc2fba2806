/*
 * Shows a mixed list of station and city search results in a RecyclerView. A row's class picks its
 * layout id, which is also its view type, so onCreateViewHolder inflates that layout and pairs it
 * with the matching holder and click handler, while onBindViewHolder casts the row back by holder
 * type. Only station rows receive the network flag, and both update and the network toggles redraw
 * the whole list.
 */
package com.obsavik.screen.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.screen.nearby.StationRow

class SearchAdapter(
    private val stationRowSelectedHandler: (row: StationRow) -> Unit,
    private val cityRowSelectedHandler: (row: CityRow) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only StationRow and CityRow items, because any other object gets view type -1, which
     * onCreateViewHolder rejects with IllegalArgumentException.
     */
    private var data: MutableList<Any> = mutableListOf()
    private var networkAvailable = true

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id is the view type, so onCreateViewHolder can pass it straight to inflate.
        return when(data[position]) {
            is StationRow ->    R.layout.search_result_station_row
            is CityRow ->       R.layout.search_result_city_row
            else -> -1
        }
    }

    fun networkAvailable() {
        networkAvailable = true
        notifyDataSetChanged()
    }

    fun networkNotAvailable() {
        networkAvailable = false
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchResultStationViewHolder ->     holder.update(data[position] as StationRow, networkAvailable)
            is SearchResultCityViewHolder ->        holder.update(data[position] as CityRow)
            else -> throw IllegalArgumentException("Unknown view type ${holder.itemViewType}")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            R.layout.search_result_city_row -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                SearchResultCityViewHolder(view, cityRowSelectedHandler)
            }
            R.layout.search_result_station_row -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                SearchResultStationViewHolder(view, stationRowSelectedHandler)
            }
            else -> throw IllegalArgumentException("Unknown view type $viewType")
        }
    }

    /**
     * The rows are copied into the adapter's own list, so the caller's list can change afterwards
     * without affecting what is shown.
     */
    fun update(rows: List<Any>) {
        data.clear()
        data.addAll(rows)
        notifyDataSetChanged()
    }
}

/*
 * Feeds a RecyclerView one mixed list of station rows and header entries, choosing each row's
 * layout from the item's class. Callers replace the whole list through update and switch a shared
 * network flag on or off; each of these calls triggers a full rebind. The layout resource ID also
 * serves as the view type, which sends both creation and binding to the matching holder.
 */
package com.obsavik.screen.nearby

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obsavik.R
import com.obsavik.databinding.NearbyHeaderRowBinding
import com.obsavik.databinding.StationRowBinding

class NearbyStationsAdapter(private val rowSelectedHandler: (row: StationRow) -> Unit)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Mixed list of StationRow and NearbyHeader items. Any other type gets view type -1, which
     * makes onCreateViewHolder throw.
     */
    private var data: MutableList<Any> = mutableListOf()
    /**
     * Passed to every station holder on bind, so changing it needs a full refresh before visible
     * rows pick it up.
     */
    private var networkAvailable = true

    override fun getItemViewType(position: Int): Int = when (data[position]) {
        is StationRow -> R.layout.station_row
        is NearbyHeader -> R.layout.nearby_header_row
        else -> -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        R.layout.station_row -> StationViewHolder(
            StationRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            rowSelectedHandler
        )
        R.layout.nearby_header_row -> NearbyHeaderViewHolder(
            NearbyHeaderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
        else -> throw IllegalArgumentException("Unknown view type $viewType")
    }

    override fun getItemCount(): Int = data.size

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list
     * appear only after another update.
     */
    fun update(rows: List<Any>) {
        data.clear()
        data.addAll(rows)
        // Rebinds every position, because no per-item difference is worked out.
        notifyDataSetChanged()
    }

    fun networkAvailable() {
        networkAvailable = true
        notifyDataSetChanged()
    }

    fun networkNotAvailable() {
        networkAvailable = false
        notifyDataSetChanged()
    }

    /**
     * The cast assumes data[position] still matches the type the holder was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is StationViewHolder -> holder.update(data[position] as StationRow, networkAvailable)
        is NearbyHeaderViewHolder -> holder.update(data[position] as NearbyHeader)
        else -> throw IllegalArgumentException("Unknown view type ${holder.itemViewType}")
    }
}

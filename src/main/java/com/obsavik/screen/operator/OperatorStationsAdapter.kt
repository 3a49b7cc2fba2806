/*
 * Holds the operator rows and a network flag and binds them into OperatorStationRow holders. Each
 * update or network change redraws every row.
 */
package com.obsavik.screen.operator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class OperatorStationsAdapter(
        private val itemSelected: (String) -> Unit
) : RecyclerView.Adapter<OperatorStationRow>() {

    /**
     * This is the adapter's own list. update copies rows into it, so later changes to the caller's
     * list do not reach it.
     */
    private var data = mutableListOf<OperatorStationRowData>()
    /**
     * Starts as true, so rows show live states until networkNotAvailable is called.
     */
    private var networkAvailable = true

    override fun getItemCount(): Int {
        return data.size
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
     * The list is replaced wholesale and notifyDataSetChanged is called, with no per-item diffing.
     * An empty rows list clears the display.
     */
    fun update(rows: List<OperatorStationRowData>) {
        data.clear()
        data.addAll(rows)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OperatorStationRow, position: Int) {
        // The current network flag is passed on every bind, which is why a flag change needs a
        // full rebind.
        holder.update(data[position], networkAvailable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperatorStationRow {
        return LayoutInflater.from(parent.context)
                .inflate(R.layout.operator_station_row, parent, false)
                .let {
                    OperatorStationRow(itemSelected, it)
                }
    }
}

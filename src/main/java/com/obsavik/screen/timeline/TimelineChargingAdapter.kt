/*
 * Lists active charging sessions, each bound through ActiveChargingViewHolder with the adapter's
 * click callbacks. A single networkAvailable flag, shared by every row, decides whether the
 * deactivate buttons are enabled. networkAvailable() and networkNotAvailable() flip that flag and
 * rebind all rows, so visible buttons follow at once.
 */
package com.obsavik.screen.timeline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class TimelineChargingAdapter(
    private val itemClickFun: ((ActiveChargingRow) -> Unit)? = null,
    private val deactivateClickFun: ((ActiveChargingRow) -> Unit)? = null,
) :
    RecyclerView.Adapter<ActiveChargingViewHolder>() {
    override fun getItemCount(): Int {
        return data.size
    }

    private var data = mutableListOf<ActiveChargingRow>()
    /**
     * Starts true, so buttons are enabled until networkNotAvailable is called.
     */
    private var networkAvailable: Boolean = true

    fun networkAvailable() {
        this.networkAvailable = true
        this.notifyDataSetChanged()
    }

    fun networkNotAvailable() {
        this.networkAvailable = false
        this.notifyDataSetChanged()
    }

    /**
     * Replaces all rows and rebinds them; the current network flag carries over.
     */
    fun update(rows: List<ActiveChargingRow>) {
        data.clear()
        data.addAll(rows)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ActiveChargingViewHolder, position: Int) {
        holder.update(data[position], networkAvailable)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActiveChargingViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.active_charging, parent, false)
        return ActiveChargingViewHolder(
            view,
            this.itemClickFun,
            this.deactivateClickFun,
        )
    }
}

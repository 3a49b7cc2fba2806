/*
 * Binds one active charging row to a recycled item view. Row taps and the deactivate button go to
 * optional callbacks that the adapter supplies.
 */
package com.obsavik.screen.timeline

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R

class ActiveChargingViewHolder constructor(
    itemView: View,
    private val itemClickFun: ((ActiveChargingRow) -> Unit)? = null,
    private val deactivateClickFun: ((ActiveChargingRow) -> Unit)? = null,
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Listeners are reset on every bind so they capture the current row, not one the recycled view
     * showed earlier; enabled gates only the deactivate button, not row taps.
     */
    fun update(ac: ActiveChargingRow, enabled: Boolean) {
        itemView.setOnClickListener {
            this.itemClickFun?.invoke(ac)
        }
        itemView.findViewById<Button>(R.id.ac_deactivate).setOnClickListener {
            this.deactivateClickFun?.invoke(ac)
        }
        itemView.findViewById<Button>(R.id.ac_deactivate).isEnabled = enabled
        itemView.fillActiveChargingRowView(ac)
    }
}

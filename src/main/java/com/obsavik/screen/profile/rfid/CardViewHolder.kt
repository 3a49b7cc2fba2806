/*
 * Binds one card row: shows its name and identifier and wires the remove icon to the callback
 * supplied by the adapter.
 */
package com.obsavik.screen.profile.rfid

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.RfidCard

class CardViewHolder(itemView: View, val removeFunc: (RfidCard) -> Unit) : RecyclerView.ViewHolder(itemView) {
    fun update(card: RfidCard) {
        itemView.findViewById<TextView>(R.id.rfid_card_name).text = card.name
        itemView.findViewById<TextView>(R.id.rfid_card_id).text = card.identifier
        // The listener is reset on every bind, so a recycled row always removes the card it
        // currently shows.
        itemView.findViewById<ImageView>(R.id.remove).setOnClickListener {
            removeFunc(card)
        }
    }
}

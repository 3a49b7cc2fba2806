/*
 * Holds the cards shown in a RecyclerView and turns list changes into item-level or full-refresh
 * notifications. Rows get the constructor's remove callback, which the adapter passes on without
 * touching its own list.
 */
package com.obsavik.screen.profile.rfid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.RfidCard

class RfidCardsAdapter(private val removeFunc: (RfidCard) -> Unit) : RecyclerView.Adapter<CardViewHolder>() {

    private var data: MutableList<RfidCard> = mutableListOf()

    override fun getItemCount(): Int = data.size

    /**
     * Matches by equals and removes only the first match. Returns false, with no notification,
     * when the card is absent.
     */
    fun remove(card: RfidCard): Boolean {
        val index = data.indexOf(card)
        if (index != -1) {
            data.removeAt(index)
            notifyItemRemoved(index)
            return true
        }
        return false
    }

    fun update(cards: List<RfidCard>) {
        data.clear()
        data.addAll(cards)
        notifyDataSetChanged()
    }

    /**
     * A card already present by equals is rejected. New cards go to the top, so position 0 is the
     * one notified.
     */
    fun add(card: RfidCard): Boolean {
        if (data.contains(card)) return false

        data.add(0, card)
        notifyItemInserted(0)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rfid_card_row, parent, false)
        return CardViewHolder(view, removeFunc)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.update(data[position])
    }
}

/*
 * Shows up to three RFID cards with a progress bar and a "more" link, and updates them from Op
 * load states. onCreate inflates the layout, wires the more link and card removal to
 * RfidCardsInteractions, and creates the adapter. handleState then sets view visibility for each
 * state. onCreate must run before handleState, because handleState reads the lateinit adapter and
 * would throw if it were not set.
 */
package com.obsavik.screen.profile

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.RfidCard
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.profile.rfid.RfidCardsAdapter

class RfidCardsCard : LinearLayout {

    private lateinit var rfidCardsAdapter: RfidCardsAdapter

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun handleState(op: Op) {
        // The link shows when the adapter holds more than two items, which repeats the rule the
        // last Finished state applied.
        fun moreButtonVisibility() = if (rfidCardsAdapter.itemCount > 2) VISIBLE else GONE
        when (op) {
            is Op.Loading -> {
                findViewById<ProgressBar>(R.id.rfid_loader).visibility = VISIBLE
                findViewById<TextView>(R.id.cards_more).visibility = moreButtonVisibility()
            }
            is Op.Finished<*> -> {
                @Suppress("UNCHECKED_CAST")
                val cards = op.data as List<RfidCard>
                findViewById<RecyclerView>(R.id.cards).visibility = if (cards.isNotEmpty()) VISIBLE else GONE
                // Example: five cards show the first three with the more link, and exactly three
                // cards also show the link. Two cards show both and hide the link, while zero
                // cards hide the list.
                if (cards.size > 2) {
                    rfidCardsAdapter.update(cards.take(3))
                    findViewById<TextView>(R.id.cards_more).visibility = VISIBLE
                } else {
                    rfidCardsAdapter.update(cards)
                    findViewById<TextView>(R.id.cards_more).visibility = GONE
                }
                findViewById<ProgressBar>(R.id.rfid_loader).visibility = GONE
            }
            is Op.Error -> {
                findViewById<ProgressBar>(R.id.rfid_loader).visibility = GONE
                // After a failure the list stays visible only if an earlier load left items in the
                // adapter.
                findViewById<RecyclerView>(R.id.cards).visibility = if (rfidCardsAdapter.itemCount > 0) VISIBLE else GONE
                findViewById<TextView>(R.id.cards_more).visibility = moreButtonVisibility()
                handleErrors(op)
            }
            is Op.ClientError -> {
                findViewById<ProgressBar>(R.id.rfid_loader).visibility = GONE
                findViewById<RecyclerView>(R.id.cards).visibility = if (rfidCardsAdapter.itemCount > 0) VISIBLE else GONE
                findViewById<TextView>(R.id.cards_more).visibility = moreButtonVisibility()
            }
        }
    }

    fun onCreate(interactions: RfidCardsInteractions) {
        val view = inflate(context, R.layout.profile_rfid_cards_container, this)
        orientation = VERTICAL

        view.findViewById<TextView>(R.id.cards_more).setOnClickListener { interactions.showMoreRfidCardsSelected() }
        rfidCardsAdapter = RfidCardsAdapter { interactions.removeRfidCardSelected(it) }
        with(view.findViewById<RecyclerView>(R.id.cards)) {
            layoutManager = LinearLayoutManager(context)
            adapter = rfidCardsAdapter
            setHasFixedSize(true)
        }
    }
}

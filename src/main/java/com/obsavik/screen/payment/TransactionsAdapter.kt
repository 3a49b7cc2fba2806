/*
 * Supplies failed-payment rows to a `RecyclerView` from its own list. `update` replaces the whole
 * list and redraws every row, and each created holder gets the click callback the screen passed
 * in.
 */
package com.obsavik.screen.payment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.PaymentWithStatus

class TransactionsAdapter(
    private val clickFunc: (PaymentWithStatus) -> Unit
) : RecyclerView.Adapter<TransactionViewHolder>() {

    private val data = mutableListOf<PaymentWithStatus>()

    override fun getItemCount() = data.size

    fun update(payments: List<PaymentWithStatus>) {
        // Copies into its own list, so the item count and bound rows always match the last
        // `update` call.
        data.clear()
        data.addAll(payments)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.update(data[position])
    }

    /**
     * The row is inflated with `attachToRoot` set to false, because the `RecyclerView` attaches
     * the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TransactionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.failed_transaction_row,
                parent,
                false
            ), clickFunc
        )
}

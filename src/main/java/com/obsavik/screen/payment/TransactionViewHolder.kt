/*
 * Binds one failed payment to a row, showing its description and amount. Clicks on the whole row
 * and on the resolve button both go to `clickFunc`.
 */
package com.obsavik.screen.payment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.PaymentWithStatus
import com.obsavik.common.formatPrice

class TransactionViewHolder(
    itemView: View,
    val clickFunc: (PaymentWithStatus) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    fun update(payment: PaymentWithStatus) {
        itemView.apply {
            findViewById<TextView>(R.id.payment_desc).apply {
                text = payment.description
            }
            findViewById<TextView>(R.id.payment_amount).apply {
                // The stored amount is scaled down by 100 for display; for 2500, `formatPrice`
                // receives 25.
                text = formatPrice(payment.amount / 100, payment.currency)
            }
            // Listeners are set again on each bind, so a recycled row always reports the payment
            // it now shows.
            setOnClickListener {
                clickFunc(payment)
            }
            findViewById<TextView>(R.id.payment_resolve).apply {
                setOnClickListener { clickFunc(payment) }
            }
        }
    }
}

/*
 * Lists failed payments and lets the user retry each one through Stripe's payment confirmation.
 * Tapping a row stores that payment in the view model's `currentlyResolvingPayment` and starts the
 * confirmation. The outcome comes back in `onActivityResult`, where a succeeded intent drops the
 * stored payment by passing the shortened list through `onChanged`. `onChanged` is both the
 * `LiveData` observer for `transactions` and the local refresh path; it swaps the adapter data and
 * toggles the list, placeholder and loader.
 */
package com.obsavik.screen.payment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obsavik.R
import com.obsavik.api.PaymentWithStatus
import com.obsavik.common.snackbar
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.inject
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent

/**
 * Implements `Observer` so the activity can register itself on `transactions` and call `onChanged`
 * directly after a payment succeeds.
 */
class FailedPaymentsScreen : BaseActivity(), Observer<List<PaymentWithStatus>> {

    private val viewModel by lazy { inject(this) }
    /**
     * The list currently on screen, kept so a confirmed payment can be subtracted without fetching
     * again.
     */
    private var displayPayments = listOf<PaymentWithStatus>()
    /**
     * Built lazily, on first use after the activity exists, with the publishable key read from the
     * shared `PaymentConfiguration`.
     */
    private val stripe by lazy {
        Stripe(
            this,
            PaymentConfiguration.getInstance(this).publishableKey
        )
    }

    /**
     * Clicks on a row or its resolve button go straight into `confirmPayment`.
     */
    private val adapter by lazy {
        TransactionsAdapter {
            confirmPayment(it)
        }
    }

    private fun confirmPayment(payment: PaymentWithStatus) {
        // Sets the global 3DS2 configuration again on every attempt, with a timeout of 5 and
        // default UI customization.
        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder()
                .set3ds2Config(
                    PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(
                            PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                                .build()
                        )
                        .build()
                )
                .build()
        )
        // Stored in the `ViewModel` before confirming, because the result comes back later in
        // `onActivityResult` and must know which payment to remove.
        viewModel.currentlyResolvingPayment.value = payment
        // The payment's `token` is passed as the intent's client secret, alongside its saved
        // payment method id.
        stripe.confirmPayment(
            this,
            ConfirmPaymentIntentParams.createWithPaymentMethodId(
                payment.paymentMethod,
                payment.token
            )
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Stripe routes the result to this callback only when it belongs to its own payment
        // request.
        stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
            override fun onSuccess(result: PaymentIntentResult) {
                val paymentIntent = result.intent
                val status = paymentIntent.status
                when (status) {
                    StripeIntent.Status.Succeeded -> {
                        viewModel.currentlyResolvingPayment.value?.apply {
                            // Subtracting removes the first equal element, so [A, B, C] - B shows
                            // [A, C]; if nothing is left, `onChanged` shows the empty placeholder.
                            onChanged(displayPayments - this)
                        }
                        // Cleared so a later result cannot remove the same payment again.
                        viewModel.currentlyResolvingPayment.value = null
                    }
                    // The payment stays listed; only a message is shown.
                    StripeIntent.Status.RequiresPaymentMethod -> {
                        findViewById<FrameLayout>(R.id.failed_payments_container)
                            .snackbar("Require confirmation")
                    }
                    else -> {
                    }
                }
            }

            // On error the payment stays in both the list and `currentlyResolvingPayment`.
            override fun onError(e: Exception) {
                findViewById<FrameLayout>(R.id.failed_payments_container)
                    .snackbar(e.message ?: "Unknown error")
            }
        })
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.failed_payments_screen)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back)
        findViewById<CollapsingToolbarLayout>(R.id.title_container).title =
            getString(R.string.failed_payments_title)
        findViewById<RecyclerView>(R.id.payments).adapter = adapter
        findViewById<RecyclerView>(R.id.payments).layoutManager = LinearLayoutManager(this)
        // The row count changes, but the `RecyclerView` itself is declared not to resize with its
        // content.
        findViewById<RecyclerView>(R.id.payments).setHasFixedSize(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's back arrow closes the screen.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()

        // The loader shows until the list arrives; a restart keeps the list already shown, as the
        // list is not delivered again.
        findViewById<ProgressBar>(R.id.loader).apply {
            visibility = if (viewModel.transactions.value == null) View.VISIBLE else View.GONE
        }
        viewModel.transactions.observe(this, this)
    }

    /**
     * A null delivery is treated as an empty list.
     */
    override fun onChanged(payments: List<PaymentWithStatus>?) {
        displayPayments = payments ?: listOf()
        adapter.update(displayPayments)
        findViewById<RecyclerView>(R.id.payments).apply {
            visibility = if (displayPayments.isNotEmpty()) View.VISIBLE else View.GONE
        }
        findViewById<TextView>(R.id.empty_placeholder).apply {
            visibility = if (displayPayments.isNotEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<ProgressBar>(R.id.loader).apply {
            // The loader is hidden on any delivery, an empty one included.
            visibility = View.GONE
        }
    }
}

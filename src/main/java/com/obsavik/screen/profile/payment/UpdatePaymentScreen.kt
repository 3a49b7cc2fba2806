/*
 * Collects card details, has the view model turn them into a Stripe payment method and setup
 * secret, confirms that setup with Stripe, then attaches the confirmed method. Pressing Save sends
 * the card to viewModel.saveCard. When paymentMethod emits a secret and method pair,
 * confirmSetupIntent starts Stripe's confirmation. The outcome comes back through onActivityResult
 * to resultCallback, which on success calls viewModel.attachPayment, whose observer shows errors
 * or closes the screen. The progress bar and Save button are set by several observers and the
 * callback, so whichever runs last decides their state.
 */
package com.obsavik.screen.profile.payment

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.obsavik.R
import com.obsavik.handleErrors
import com.obsavik.log
import com.obsavik.common.snackbar
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.EditOp
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentAuthConfig
import com.stripe.android.PaymentConfiguration
import com.stripe.android.SetupIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardInputWidget

class UpdatePaymentScreen : BaseActivity() {
    /**
     * Resolved through inject on first access, which first happens when onCreate registers
     * observers, after the activity exists.
     */
    private val viewModel: UpdatePaymentScreenViewModel by lazy {
        inject(this)
    }

    /**
     * Built on first use from the publishable key held by PaymentConfiguration, so that
     * configuration is read only once confirmation or a result needs it.
     */
    private val stripe by lazy {
        Stripe(this, PaymentConfiguration.getInstance(this).publishableKey)
    }

    /**
     * Nullable only in type: init always assigns it, which is why onActivityResult unwraps it with
     * !!.
     */
    private var resultCallback: ApiResultCallback<SetupIntentResult>? = null

    init {
        // The callback looks views up with findViewById, so it only works once onCreate has set
        // the content view.
        resultCallback = object : ApiResultCallback<SetupIntentResult> {
            override fun onSuccess(result: SetupIntentResult) {
                findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                findViewById<Button>(R.id.stripe_save).isEnabled = true

                val status = result.intent.status

                // Only a succeeded SetupIntent attaches the payment method. Other statuses, apart
                // from requiring a payment method, only hide the progress bar and re-enable Save.
                if (status == StripeIntent.Status.Succeeded) {
                    viewModel.attachPayment(result.intent.paymentMethodId)
                }
                else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                    findViewById<LinearLayout>(R.id.stripe_container).snackbar("Require confirmation")
                }
            }

            // Leaves the progress bar and Save button as the last observer set them; a missing
            // message falls back to "Error".
            override fun onError(e: Exception) {
                findViewById<LinearLayout>(R.id.stripe_container).snackbar(e.message ?: "Error")
            }
        }
    }

    /**
     * The result of this confirmation does not return here; Stripe delivers it later through
     * onActivityResult.
     */
    private fun confirmSetupIntent(
        paymentMethodId: String,
        setupIntentClientSecret: String
    ) {
        val confirmParams =
            ConfirmSetupIntentParams
                .create(paymentMethodId, setupIntentClientSecret)

        val uiCustomization = PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
            .build()

        // PaymentAuthConfig.init sets a process-wide configuration, so it is applied again before
        // every confirmation, with the timeout value 5 passed as is.
        PaymentAuthConfig.init(
            PaymentAuthConfig.Builder()
                .set3ds2Config(
                    PaymentAuthConfig.Stripe3ds2Config.Builder()
                        .setTimeout(5)
                        .setUiCustomization(
                            uiCustomization
                        )
                        .build()
                )
                .build()
        )

        // Passing the activity lets Stripe start any authentication screen and return its result
        // to onActivityResult.
        stripe.confirmSetupIntent(this, confirmParams)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The Boolean returned by onSetupResult is ignored, so results Stripe does not claim pass
        // through without effect.
        super.onActivityResult(requestCode, resultCode, data)

        // The callback is set at construction and kept, so each result is handed to it.
        stripe.onSetupResult(
            requestCode,
            data,
            resultCallback!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before any findViewById call below or in the callback.
        setContentView(R.layout.stripe_card_screen)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        findViewById<Button>(R.id.stripe_save).setOnClickListener {
            // cardParams is nullable and is handed to saveCard unchecked; an incomplete card form
            // gives null.
            viewModel.saveCard(findViewById<CardInputWidget>(R.id.stripe_card_form).cardParams)
        }

        viewModel.networkState.observe(this) {
            // true means online: false shows the offline indicator and disables Save.
            findViewById<TextView>(R.id.offline_indicator).visibility = if (!it) View.VISIBLE else View.GONE
            findViewById<Button>(R.id.stripe_save).isEnabled = it
        }

        // Every state except Op.Loading, errors included, hides the progress bar and re-enables
        // Save.
        viewModel.uiState.observe(this) {
            when(it) {
                is Op.Loading -> {
                    findViewById<Button>(R.id.stripe_save).isEnabled = false
                    findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                }
                else -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    findViewById<Button>(R.id.stripe_save).isEnabled = true
                }
            }
        }

        viewModel.paymentMethod.observe(this) {
            // first is the setup client secret and second the payment method; a null pair or a
            // null part only logs.
            val secret = it?.first
            val method = it?.second

            if(secret == null || method == null)
            {
                log("err")
            }
            else {
                // method.id!! throws if the payment method carries no id.
                confirmSetupIntent(method.id!!, secret)
            }
        }

        viewModel.attachPayment.observe(this) {
            when (it) {
                is EditOp.Loading -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                    findViewById<Button>(R.id.stripe_save).isEnabled = false
                }
                is EditOp.ClientError -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    findViewById<Button>(R.id.stripe_save).isEnabled = true

                    val errors = it.errors

                    // Only the first error keyed to the card form is shown, using its second value
                    // as a string resource; other errors are not shown.
                    if(errors != null && errors.isNotEmpty()) {
                        val stripeCardError = errors.firstOrNull { error ->
                            error.first == R.id.stripe_card_form
                        }

                        stripeCardError?.apply {
                            findViewById<CardInputWidget>(R.id.stripe_card_form).snackbar(
                                getString(stripeCardError.second)
                            )
                        }
                    }
                }
                is EditOp.Error -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    findViewById<Button>(R.id.stripe_save).isEnabled = true

                    // Other failures are passed to handleErrors on the card widget.
                    findViewById<CardInputWidget>(R.id.stripe_card_form).handleErrors(it)
                }
                is EditOp.Finished<*> -> {
                    findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
                    findViewById<Button>(R.id.stripe_save).isEnabled = true

                    findViewById<LinearLayout>(R.id.stripe_container).snackbar(getString(R.string.saved))

                    // A successful attach closes the screen.
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up button closes the screen instead of navigating.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}

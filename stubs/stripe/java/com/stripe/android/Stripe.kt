// Stand-in of Stripe's client (billing service, not reachable here). It makes payment methods
// locally from the card the user typed, and it never takes a payment: every confirmation answers
// unpaid, unless a test sets Stripe.confirmsPayments. As with the real client, a confirmation opens
// an activity whose result comes back to the screen's onActivityResult, which hands it to
// onSetupResult/onPaymentResult. Only the members the app calls.
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.ConfirmSetupIntentParams
import com.stripe.android.model.PaymentIntent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.SetupIntent
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.PaymentRelayActivity
import java.util.UUID

class Stripe(context: Context, val publishableKey: String) {

    fun createPaymentMethodSynchronous(params: PaymentMethodCreateParams): PaymentMethod? {
        val card = params.card
        if (!card.isComplete()) return null
        return PaymentMethod(
            "pm_" + UUID.randomUUID().toString().replace("-", "").take(20) + card.number.takeLast(4),
            PaymentMethod.Card(card.number.takeLast(4))
        )
    }

    fun confirmSetupIntent(activity: Activity, confirmSetupIntentParams: ConfirmSetupIntentParams) {
        activity.startActivityForResult(
            PaymentRelayActivity.intent(
                activity, confirmSetupIntentParams.clientSecret, confirmSetupIntentParams.paymentMethodId
            ),
            SETUP_REQUEST_CODE
        )
    }

    fun confirmPayment(activity: Activity, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        activity.startActivityForResult(
            PaymentRelayActivity.intent(
                activity, confirmPaymentIntentParams.clientSecret, confirmPaymentIntentParams.paymentMethodId
            ),
            PAYMENT_REQUEST_CODE
        )
    }

    /**
     * Returns false for results that are not a setup confirmation's.
     */
    fun onSetupResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<SetupIntentResult>): Boolean {
        if (requestCode != SETUP_REQUEST_CODE || data == null) return false
        val secret = data.getStringExtra(PaymentRelayActivity.EXTRA_CLIENT_SECRET)
            ?: return true.also { callback.onError(IllegalStateException("No setup intent in the result")) }
        val status = outcome()
        val paymentMethodId = data.getStringExtra(PaymentRelayActivity.EXTRA_PAYMENT_METHOD_ID)
            .takeIf { status == StripeIntent.Status.Succeeded }
        callback.onSuccess(SetupIntentResult(SetupIntent(secret, paymentMethodId, status)))
        return true
    }

    /**
     * Returns false for results that are not a payment confirmation's.
     */
    fun onPaymentResult(requestCode: Int, data: Intent?, callback: ApiResultCallback<PaymentIntentResult>): Boolean {
        if (requestCode != PAYMENT_REQUEST_CODE || data == null) return false
        val secret = data.getStringExtra(PaymentRelayActivity.EXTRA_CLIENT_SECRET)
            ?: return true.also { callback.onError(IllegalStateException("No payment intent in the result")) }
        val status = outcome()
        val paymentMethodId = data.getStringExtra(PaymentRelayActivity.EXTRA_PAYMENT_METHOD_ID)
            .takeIf { status == StripeIntent.Status.Succeeded }
        callback.onSuccess(PaymentIntentResult(PaymentIntent(secret, paymentMethodId, status)))
        return true
    }

    /** Unpaid unless a test has set confirmsPayments: the card then still needs a payment method. */
    private fun outcome() =
        if (confirmsPayments) StripeIntent.Status.Succeeded else StripeIntent.Status.RequiresPaymentMethod

    companion object {
        const val PAYMENT_REQUEST_CODE = 50000
        const val SETUP_REQUEST_CODE = 50001

        /** Only test code may set this to true; the app never does. */
        @JvmStatic
        var confirmsPayments = false
    }
}

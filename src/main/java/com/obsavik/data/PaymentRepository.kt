/*
 * Gets a Stripe client secret from the backend and, if one arrives, creates a card payment method
 * with the Stripe SDK; the other methods pass straight through callApi.
 */
package com.obsavik.data

import com.obsavik.api.RandomApiService
import com.obsavik.api.Result
import com.obsavik.api.callApi
import com.stripe.android.Stripe
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

private const val serverError = "server_error"

class PaymentRepository(private val stripeService: Stripe, private val api: RandomApiService) {

    /**
     * Returns (secret, null) on success or (null, error code) otherwise: a null or blank secret
     * becomes serverError, and a failed call keeps its Result.Error code.
     */
    private suspend fun getClientSecret() = when (
        val res = callApi(api.getStripeSecredToken())
    ) {
        is Result.Success -> when (val secret = res.data as String?) {
            null -> Pair(null, serverError)
            else -> if (secret.isBlank())
                        Pair(null, serverError)
                    else Pair(secret, null)
        }
        else -> Pair(null, (res as Result.Error).code)
    }

    suspend fun attachPayment(paymentMethodId: String) =
        callApi(api.attachPaymentMethod(paymentMethodId))

    /**
     * Returns (null, null) when no secret was obtained, dropping the error code; otherwise returns
     * the secret and the payment method from Stripe's synchronous call, which blocks the calling
     * thread.
     */
    @Suppress("deprecation")
    suspend fun createPayment(cardParams: CardParams): Pair<String?, PaymentMethod?> {
        val (result, err) = getClientSecret()
        return when {
            result.isNullOrBlank() || err != null -> Pair(null, null)
            else -> Pair(
                result, stripeService.createPaymentMethodSynchronous(
                    PaymentMethodCreateParams.createCard(cardParams)
                )
            )
        }
    }

    suspend fun fetchFailedPayments() =
        callApi(api.getFailedPayments())
}

/*
 * Drives a card-update screen, with every repository call run on the background dispatcher and its
 * result posted back on the UI dispatcher. saveCard turns card parameters into a payment method
 * and publishes it as paymentMethod. attachPayment attaches a method id and, on success, refreshes
 * the user before reporting through attachPayment. Both calls set uiState to Loading first.
 */
package com.obsavik.screen.profile.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.R
import com.obsavik.api.Result
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.PaymentRepository
import com.obsavik.data.UserRepository
import com.obsavik.screen.EditOp
import com.obsavik.screen.Op
import com.stripe.android.model.CardParams
import com.stripe.android.model.PaymentMethod
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.map

class UpdatePaymentScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val paymentRepository: PaymentRepository,
    private val userRepository: UserRepository,
    networkStatusTracker: NetworkStatusTracker,
) : CoroutineViewModel(dispatchers) {
    /**
     * Live updates of the network status.
     * @see [NetworkStatusTracker.networkStatus]
     */
    val networkState = networkStatusTracker.networkStatus
            .map { it.isConnected() }
            .asLiveData(dispatchers.ui)

    private val _uiState = MutableLiveData<Op>()
    private val _attachPayment = MutableLiveData<EditOp>()
    /**
     * Holds the setup secret and the created payment method, either of which may be null.
     */
    private val _paymentMethod = MutableLiveData<Pair<String?, PaymentMethod?>>()

    val attachPayment: LiveData<EditOp>
        get() = _attachPayment

    val paymentMethod: LiveData<Pair<String?, PaymentMethod?>>
        get() = _paymentMethod

    val uiState: LiveData<Op>
        get() = _uiState

    fun attachPayment(paymentMethodId: String?){
        // A null or blank id returns at once, so uiState is not set to Loading and nothing is
        // posted.
        if (paymentMethodId.isNullOrBlank()) return
        _uiState.value = Op.Loading
        launch(dispatchers.background) {
            val res = paymentRepository.attachPayment(paymentMethodId)
            // The user is refreshed after the attach, so the profile shows the new card.
            if (res is Result.Success) userRepository.fetch()
            // LiveData.value may only be set on the main thread, so results are switched to the UI
            // dispatcher.
            withContext(dispatchers.ui) {
                when(res){
                    is Result.Success -> {
                        _attachPayment.value = EditOp.Finished(true)
                    }
                    is Result.Error -> {
                        // A missing error code falls back to "server_error".
                        _attachPayment.value = EditOp.Error(res.code?: "server_error")
                    }
                }
            }
        }
    }

    fun saveCard(params: CardParams?) {
        when {
            params != null -> {
                _uiState.value = Op.Loading
                // Create the payment method and publish it with the setup secret
                launch(dispatchers.background) {
                    val secretAndMethod = paymentRepository.createPayment(params)
                    withContext(dispatchers.ui) {
                        // The pair is posted as the repository returns it, nulls included.
                        _paymentMethod.value = secretAndMethod
                    }
                }
            }
            else -> {
                // Null params produce a client error pairing the card form view id with its
                // message, without setting Loading or calling the repository.
                _attachPayment.value = EditOp.ClientError(setOf(R.id.stripe_card_form to R.string.error_invalid_stripe_card))
            }
        }
    }
}

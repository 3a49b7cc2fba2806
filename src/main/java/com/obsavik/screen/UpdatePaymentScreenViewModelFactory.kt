/*
 * Builds an UpdatePaymentScreenViewModel from the dispatchers, payment repository and network
 * tracker given by the caller, while the user repository comes from the app-wide value read on
 * each create call.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.PaymentRepository
import com.obsavik.screen.profile.payment.UpdatePaymentScreenViewModel
import com.obsavik.userRepository

internal class UpdatePaymentScreenViewModelFactory(
    private val dispatchers: CoroutineDispatchers,
    private val paymentRepository: PaymentRepository,
    private val networkStatusTracker: NetworkStatusTracker,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for UpdatePaymentScreenViewModel or its supertypes, which the unchecked cast
        // below relies on; any other class ends in the throw.
        if (modelClass.isAssignableFrom(UpdatePaymentScreenViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return UpdatePaymentScreenViewModel(
                dispatchers,
                paymentRepository,
                userRepository.value,
                networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

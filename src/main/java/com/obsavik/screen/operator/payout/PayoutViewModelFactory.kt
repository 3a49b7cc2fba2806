/*
 * Builds PayoutViewModel for a ViewModelProvider, passing the dispatchers, repository and network
 * tracker in the constructor's order, which differs from the order this factory takes them.
 */
package com.obsavik.screen.operator.payout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.UserRepository

class PayoutViewModelFactory(
    private val userRepository: UserRepository,
    private val jobDispatchers: CoroutineDispatchers,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class PayoutViewModel cannot be assigned to is rejected, so the unchecked cast below
        // only ever returns a PayoutViewModel.
        if (!modelClass.isAssignableFrom(PayoutViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
        return PayoutViewModel(
            jobDispatchers,
            userRepository,
            networkStatusTracker
        ) as T
    }
}

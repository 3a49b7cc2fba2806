/*
 * Holds the failed-payment list and the payment the screen is currently confirming, which the
 * screen sets and clears. The list is fetched once on the background dispatcher when
 * `transactions` is first observed, and any non-success result becomes an empty list. The screen
 * therefore shows its placeholder instead of an error.
 */
package com.obsavik.screen.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.obsavik.api.PaymentWithStatus
import com.obsavik.api.Result
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.PaymentRepository

class FailedPaymentsViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val paymentRepository: PaymentRepository,
) : ViewModel() {

    var currentlyResolvingPayment: MutableLiveData<PaymentWithStatus?> = MutableLiveData(null)

    val transactions: LiveData<List<PaymentWithStatus>> = liveData<List<PaymentWithStatus>>(
        context = dispatchers.background
    ) {
        when (val result = paymentRepository.fetchFailedPayments()) {
            is Result.Success -> {
                emit(result.data as List<PaymentWithStatus>)
            }
            else -> emit(listOf())
        }
    }
}

package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.jobDispatchers
import com.obsavik.paymentRepository
import com.obsavik.screen.payment.FailedPaymentsViewModel

/**
 * Takes nothing from the caller; dispatchers and the payment repository are read from app-wide
 * values when create runs.
 */
internal class FailedPaymentsViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(FailedPaymentsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return FailedPaymentsViewModel(
                jobDispatchers,
                paymentRepository.value
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

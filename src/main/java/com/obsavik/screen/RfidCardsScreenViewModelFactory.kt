/*
 * Builds an RfidCardsScreenViewModel for ViewModelProvider from the caller's network tracker plus
 * the app-wide dispatchers and RFID card repository, and rejects any other requested class.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.rfidCardsRepository
import com.obsavik.screen.profile.rfid.RfidCardsScreenViewModel

internal class RfidCardsScreenViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(RfidCardsScreenViewModel::class.java)) {
            // The cast to T cannot fail here, since the check above made T either
            // RfidCardsScreenViewModel or a supertype of it.
            @Suppress("UNCHECKED_CAST")
            return RfidCardsScreenViewModel(
                jobDispatchers,
                rfidCardsRepository.value,
                networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

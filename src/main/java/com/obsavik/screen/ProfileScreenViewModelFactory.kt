/*
 * Builds a ProfileViewModel for ViewModelProvider. The network tracker comes from the caller,
 * while the dispatchers and the user, payment, RFID card and car ID repositories come from
 * app-wide values read on each create call.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.carIdsRepository
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.jobDispatchers
import com.obsavik.paymentRepository
import com.obsavik.rfidCardsRepository
import com.obsavik.screen.profile.ProfileViewModel
import com.obsavik.userRepository

internal class ProfileScreenViewModelFactory(
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes when the requested class is ProfileViewModel or one of its supertypes, such as
        // ViewModel itself; any other class reaches the throw below.
        if (modelClass.isAssignableFrom(ProfileViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ProfileViewModel(
                jobDispatchers,
                userRepository.value,
                paymentRepository.value,
                rfidCardsRepository.value,
                carIdsRepository.value,
                networkStatusTracker
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

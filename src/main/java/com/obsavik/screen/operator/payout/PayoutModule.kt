/*
 * Builds the PayoutViewModel for a PayoutScreen through a factory that gets the user repository,
 * the job dispatchers and a network status tracker. The provider is scoped to the screen, so every
 * caller passing the same activity gets the same model instance.
 */
package com.obsavik.screen.operator.payout

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.obsavik.jobDispatchers
import com.obsavik.userRepository
import com.obsavik.screen.networkStatusTracker

fun inject(screen: PayoutScreen): PayoutViewModel {
    // Throws when no application context is available, since the network status tracker is built
    // from it.
    val applicationContext: Context = screen.applicationContext
        ?: throw Exception("Context not available")

    return ViewModelProvider(
        screen,
        PayoutViewModelFactory(
            userRepository = userRepository.value,
            jobDispatchers = jobDispatchers,
            networkStatusTracker = networkStatusTracker(applicationContext)
        )
    ).get(PayoutViewModel::class.java)
}

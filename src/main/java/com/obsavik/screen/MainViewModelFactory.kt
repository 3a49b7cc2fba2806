/*
 * Builds MainViewModel from the application and two repositories passed in, taking jobDispatchers
 * and the charging repository from top-level properties at creation time. It also makes its own
 * NetworkStatusTracker from the application.
 */
package com.obsavik.screen

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.MainViewModel
import com.obsavik.chargingRepository
import com.obsavik.data.StationRepository
import com.obsavik.data.UserRepository
import com.obsavik.jobDispatchers

internal class MainViewModelFactory(
    private val context: Application,
    private val userRepository: UserRepository,
    private val stationRepository: StationRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A requested class passes when it is MainViewModel or one of its supertypes; anything
        // else falls through to the exception.
        if (modelClass.isAssignableFrom(MainViewModel::class.java)) {
            // The tracker is made here rather than in inject, so it is only built when a new
            // MainViewModel is actually constructed.
            @Suppress("UNCHECKED_CAST")
            return MainViewModel(
                dispatchers = jobDispatchers,
                userRepository = userRepository,
                stationRepository = stationRepository,
                chargingRepository = chargingRepository.value,
                networkStatusTracker = networkStatusTracker(context)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

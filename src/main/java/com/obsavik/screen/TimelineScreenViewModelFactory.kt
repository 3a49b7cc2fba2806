/*
 * Builds a TimelineViewModel for ViewModelProvider from the timeline and charging repositories,
 * network tracker and Android resources given by the caller, adding only the app-wide dispatchers
 * itself.
 */
package com.obsavik.screen

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.data.ChargingRepository
import com.obsavik.data.TimelineRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.timeline.TimelineViewModel

class TimelineScreenViewModelFactory(
    private val timelineRepository: TimelineRepository,
    private val chargingRepository: ChargingRepository,
    private val networkStatusTracker: NetworkStatusTracker,
    private val resources: Resources,
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for TimelineViewModel or any supertype such as ViewModel; any other class falls
        // through to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(TimelineViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TimelineViewModel(
                jobDispatchers,
                timelineRepository,
                chargingRepository,
                networkStatusTracker,
                resources
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

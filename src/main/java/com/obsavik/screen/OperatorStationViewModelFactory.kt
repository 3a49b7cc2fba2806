/*
 * Builds OperatorStationViewModel from the station and charging repositories passed in, plus
 * top-level jobDispatchers. Both the photo-editing and station-details screens use this factory,
 * each for its own owner.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.data.ChargingRepository
import com.obsavik.data.StationRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.operator.details.OperatorStationViewModel

internal class OperatorStationViewModelFactory(
    private val stationsRepository: StationRepository,
    private val chargingRepository: ChargingRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts OperatorStationViewModel or a supertype; any other request is rejected below.
        if (modelClass.isAssignableFrom(OperatorStationViewModel::class.java)) {
            // The repositories come from the constructor, while jobDispatchers is read when create
            // runs.
            @Suppress("UNCHECKED_CAST")
            return OperatorStationViewModel(
                jobDispatchers = jobDispatchers,
                stationsRepository = stationsRepository,
                chargingRepository = chargingRepository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

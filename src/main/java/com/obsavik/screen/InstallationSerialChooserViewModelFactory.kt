/*
 * Builds InstallationSerialChooserViewModel from four constructor values: the station repository,
 * a DataStore of DeviceInstallation, dispatchers and the network tracker. The DataStore is passed
 * on unchanged, so every ViewModel made by one factory works on the same stored installation data.
 */
package com.obsavik.screen

import androidx.datastore.core.DataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.StationRepository
import com.obsavik.database.DeviceInstallation
import com.obsavik.screen.operator.installation.InstallationSerialChooserViewModel

/**
 * Shared by the installation screens: serial, Wi-Fi and send-settings steps.
 */
internal class InstallationSerialChooserViewModelFactory(
    private val stationRepository: StationRepository,
    private val serialStorage: DataStore<DeviceInstallation>,
    private val dispatchers: CoroutineDispatchers,
    private val networkStatusTracker: NetworkStatusTracker
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for InstallationSerialChooserViewModel or a supertype of it, e.g. ViewModel.
        if (modelClass.isAssignableFrom(InstallationSerialChooserViewModel::class.java)) {
            // The cast holds because of the check above. Note that the dispatchers are passed as
            // jobDispatcher, in the singular.
            @Suppress("UNCHECKED_CAST")
            return InstallationSerialChooserViewModel(
                stationRepository = stationRepository,
                serialStorage = serialStorage,
                jobDispatcher = dispatchers,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        // Any other class ends here with an exception.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * Handles installing a device by serial number, either typed with a checksum or scanned from a QR
 * code. Typed input is length-checked, joined as "serial-checksum", saved to the DataStore and
 * sent with the device time zone to the station repository, with progress returned as LiveData of
 * Op states. A scanned value is only stored. Connectivity and the stored installation are exposed
 * as LiveData on the UI dispatcher.
 */
package com.obsavik.screen.operator.installation

import androidx.datastore.core.DataStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.obsavik.R
import com.obsavik.api.Result
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.StationRepository
import com.obsavik.database.DeviceInstallation
import com.obsavik.screen.Op
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.TimeZone

class InstallationSerialChooserViewModel(
    private val stationRepository: StationRepository,
    private val serialStorage: DataStore<DeviceInstallation>,
    private val jobDispatcher: CoroutineDispatchers,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(jobDispatcher) {
    val networkState =
        networkStatusTracker
            .networkStatus
            .map { it.isConnected() }
            .asLiveData(jobDispatcher.ui)

    internal val serialNumber = serialStorage.data.asLiveData(jobDispatcher.ui)

    /**
     * Each error pairs a view id with a message id. An empty set means both inputs pass, and
     * "12345" with "ab" fails both checks.
     */
    private fun validateSerialNumber(serialNumber: String, checksum: String): Set<Pair<Int, Int>> {
        val errors = mutableSetOf<Pair<Int, Int>>()

        if (serialNumber.length < 6) {
            errors.add(R.id.serial_number to R.string.error_invalid_serial_number)
        }

        if (checksum.length != 3) {
            errors.add(R.id.serial_number_checksum to R.string.error_invalid_serial_number_checksum)
        }

        return errors
    }

    /**
     * The serial is saved before the server call, so it stays stored even when installation fails.
     */
    internal fun installStation(serialNumber: String, checksum: String): LiveData<Op> = liveData(jobDispatcher.background) {
        val errors = validateSerialNumber(serialNumber, checksum)

        if (errors.isNotEmpty()) {
            emit(Op.ClientError(errors))
            return@liveData
        }

        emit(Op.Loading)

        // For example, "ABC123" and "456" become "ABC123-456".
        val fullSerialNumber = "$serialNumber-$checksum"

        serialStorage.updateData { currentSerial ->
            currentSerial.toBuilder().setSerialNumber(fullSerialNumber).build()
        }

        // The device's time zone id is sent URL-encoded along with the serial number
        val result = stationRepository.installStation(fullSerialNumber, TimeZone.getDefault().id)

        if (result is Result.Success) {
            // Finished carries the serial without its checksum.
            emit(Op.Finished(serialNumber))
        } else {
            // Any non-success result is cast to Result.Error, and a null code falls back to
            // "server_error".
            emit(Op.Error((result as Result.Error).code ?: "server_error"))
        }
    }

    /**
     * Stores the scanned value as it is, with no length checks and no server call.
     */
    internal fun qrCodeScanned(fullSerialNumber: String) {
        viewModelScope.launch(jobDispatcher.background) {
            serialStorage.updateData { currentSerial ->
                currentSerial.toBuilder().setSerialNumber(fullSerialNumber).build()
            }
        }
    }
}

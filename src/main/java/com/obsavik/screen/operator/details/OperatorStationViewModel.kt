/*
 * Backs an operator's station details screen. It shows one station, first from the repository's
 * cached operator list and then from a fresh fetch, and it runs delete, deactivate and photo
 * upload or removal requests. Each action does its repository work on the background dispatcher,
 * then switches to the UI dispatcher before setting LiveData, so observers only get main-thread
 * updates. Delete and photo operations report progress through EditOp: Loading is set
 * synchronously before the launch, then Finished or Error once the result arrives.
 */
package com.obsavik.screen.operator.details

import android.graphics.Bitmap
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obsavik.api.Result
import com.obsavik.api.StationResponse
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.common.getScaledBitmap
import com.obsavik.data.ChargingRepository
import com.obsavik.data.StationRepository
import com.obsavik.screen.EditOp
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OperatorStationViewModel(
    private val jobDispatchers: CoroutineDispatchers,
    private val stationsRepository: StationRepository,
    private val chargingRepository: ChargingRepository
) : CoroutineViewModel(jobDispatchers) {

    /**
     * Read only by showDetails for the immediate cached lookup. Its value can be null before the
     * cache loads, and then the cached step is skipped.
     */
    private val observableStations: LiveData<List<StationResponse>> = stationsRepository.getOpCache()
    private val _uploadPhotoState = MutableLiveData<EditOp>()
    private val _removePhotoState = MutableLiveData<EditOp>()

    val uploadPhotoState: LiveData<EditOp> = _uploadPhotoState
    val removePhotoState: LiveData<EditOp> = _removePhotoState
    var details = MutableLiveData<StationResponse>()
    var deleteStationState = MutableLiveData<EditOp>(EditOp.NoChange)

    /**
     * The repository result is discarded, so details are reloaded whether or not deactivation
     * succeeded.
     */
    fun deactivate(id: String, connector: Int) {
        launch(jobDispatchers.background) {
            // ignoring response
            chargingRepository.deactivate(id, connector)
            withContext(jobDispatchers.ui) {
                showDetails(id)
            }
        }
    }

    fun deleteStation(id: String) {
        deleteStationState.value = EditOp.Loading
        launch(jobDispatchers.background) {
            val response = stationsRepository.deleteStation(id)

            return@launch withContext(jobDispatchers.ui) {
                when (response) {
                    is Result.Success -> {
                        deleteStationState.value = EditOp.Finished(id)
                    }
                    is Result.Error -> {
                        // Unlike the photo operations, any error code in the result is dropped in
                        // favour of the fixed "server_error".
                        deleteStationState.value = EditOp.Error("server_error")
                    }
                }

            }
        }
    }

    fun removePhoto(id: String, imageUrl: String) {
        _removePhotoState.value = EditOp.Loading
        launch(jobDispatchers.background) {
            val result = stationsRepository.removePhoto(id, imageUrl)
            withContext(jobDispatchers.ui) {
                when (result) {
                    is Result.Success -> _removePhotoState.value = EditOp.Finished(imageUrl)
                    is Result.Error -> _removePhotoState.value = EditOp.Error(result.code ?: "server_error")
                }
            }
        }
    }

    fun showDetails(id: String) {
        // A cached match is shown at once and the remote match below overwrites it later. If the
        // id is in neither list, details keeps its previous value.
        observableStations.value?.find { it.id == id }?.let { details.value = it }
        launch(jobDispatchers.background) {
            // Non-success results are ignored, which leaves the cached or earlier details in
            // place.
            when (val result = stationsRepository.fetchOperatorStations()) {
                is Result.Success -> {
                    (result.data as List<StationResponse>).find { it.id == id }?.let { remoteStation ->
                        withContext(jobDispatchers.ui) {
                            details.value = remoteStation
                        }
                    }
                }
                else -> {}
            }
        }
    }

    fun updatePhoto(id: String, uri: String?) {
        // A null uri throws here, before any upload state changes; a file that does not decode is
        // not uploaded.
        getScaledBitmap(uri!!, 800, 600)?.let { updatePhoto(id, it) }
    }

    fun updatePhoto(id: String, scaled: Bitmap) {
        // Setting value directly requires the caller to be on the main thread, since
        // MutableLiveData.setValue asserts that.
        _uploadPhotoState.value = EditOp.Loading
        launch(jobDispatchers.background) {
            val baos = ByteArrayOutputStream()
            // PNG is lossless, so Android ignores the quality argument of 100. The bytes are then
            // Base64 encoded without line breaks for the upload call.
            scaled.compress(Bitmap.CompressFormat.PNG, 100, baos)
            val bytes = baos.toByteArray()
            val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)

            val result = stationsRepository.uploadPhoto(id, encoded)
            withContext(jobDispatchers.ui) {
                when (result) {
                    is Result.Success -> _uploadPhotoState.value = EditOp.Finished(result.data as String)
                    is Result.Error -> _uploadPhotoState.value = EditOp.Error(result.code ?: "server_error")
                }
            }
        }
    }
}

/*
 * Adds an RFID card through the repository and exposes both network status and the progress of the
 * add as LiveData. addCard publishes Loading at once, runs the repository call on the background
 * dispatcher, then switches to the ui dispatcher. There it publishes either Finished with the
 * submitted card or Error with the result's code.
 */
package com.obsavik.screen.profile.rfid.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.api.Result
import com.obsavik.api.RfidCard
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.RfidCardsRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.EditOp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddRfidCardScreenViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val rfidCardsRepository: RfidCardsRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(dispatchers = jobDispatchers) {

    /**
     * Each status is mapped to a boolean and collected on the ui dispatcher while the data is
     * observed.
     */
    val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
        .map { it.isConnected() }
        .asLiveData(dispatchers.ui)

    private val _addCard = MutableLiveData<EditOp>()
    val addCard: LiveData<EditOp>
        get() = _addCard

    /**
     * Call from the main thread, since Loading is assigned to value directly.
     */
    fun addCard(card: RfidCard) {
        _addCard.value = EditOp.Loading
        launch(dispatchers.background) {
            val result = rfidCardsRepository.addRfidCard(card)
            withContext(dispatchers.ui) {
                if (result is Result.Success)
                    _addCard.value = EditOp.Finished(card)
                else {
                    // Any result that is not a success is cast to Error. A null code becomes
                    // "server_error", which the screen passes to its general error handler.
                    result as Result.Error

                    _addCard.value = EditOp.Error(result.code ?: "server_error")
                }
            }
        }
    }

}

/*
 * Holds the RFID card list for a screen as an Op state (Loading, Finished or Error) in a state
 * flow that is reloaded from the repository. Network status updates trigger reloads, and
 * removeCard deletes a card and then fetches the list again. Repository calls run on the
 * background dispatcher, and results are written back on the ui dispatcher. Cards load only once
 * networkState is observed, because asLiveData collects the status flow only while it has an
 * active observer.
 */
package com.obsavik.screen.profile.rfid

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.obsavik.api.Result
import com.obsavik.api.RfidCard
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.RfidCardsRepository
import com.obsavik.jobDispatchers
import com.obsavik.screen.Op
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RfidCardsScreenViewModel(
  private val dispatchers: CoroutineDispatchers,
  private val rfidCardsRepository: RfidCardsRepository,
  networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(jobDispatchers) {

  // Reloads the cards each time a connected status is observed
  val networkState: LiveData<Boolean> = networkStatusTracker.networkStatus
    .map {
      if (it.isConnected()) {
        showCards()
      }
      it.isConnected()
    }.asLiveData(dispatchers.ui)

  /**
   * Starts as Loading and stays that way until the first fetch completes.
   */
  private val _cards = MutableStateFlow<Op>(Op.Loading)
  val cards: StateFlow<Op> = _cards

  private fun showCards() {
    _cards.value = Op.Loading
    launch(dispatchers.background) {
      val result = rfidCardsRepository.fetchRfidCards()
      withContext(dispatchers.ui) {
        // Any result that is not Success is treated as Result.Error, and a null code is shown as
        // "server_error".
        when (result) {
          is Result.Success -> _cards.value = Op.Finished(result.data)
          else -> _cards.value = Op.Error((result as Result.Error).code ?: "server_error")
        }
      }
    }
  }

  fun removeCard(card: RfidCard) {
    // The list is replaced by Loading during deletion, so a failure leaves Error rather than the
    // previous cards.
    _cards.value = Op.Loading
    launch(dispatchers.background) {
      val result = rfidCardsRepository.removeRfidCard(card)
      if (result is Result.Success) {
        // On success the whole list is fetched again rather than the removed card being dropped
        // locally, which passes through Loading once more.
        showCards()
      } else {
        withContext(dispatchers.ui) {
          _cards.value = Op.Error((result as Result.Error).code ?: "server_error")
        }
      }
    }
  }
}

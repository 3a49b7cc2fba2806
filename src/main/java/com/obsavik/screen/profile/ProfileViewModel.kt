/*
 * Holds the profile screen's state: the signed-in user as a ProfilePage, network connectivity,
 * terms acceptance, failed payments, and the user's RFID cards and car IDs. Repository calls run
 * on the background dispatcher, and results are switched to the UI dispatcher before any
 * MutableLiveData value is set. Cards and car IDs share one pattern: showCards and showCarIds
 * fetch and publish an Op. The remove methods call them again after a successful delete, so the
 * list refreshes.
 */
package com.obsavik.screen.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.obsavik.api.CarId
import com.obsavik.api.PaymentWithStatus
import com.obsavik.api.Result
import com.obsavik.api.RfidCard
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.CarIdsRepository
import com.obsavik.data.PaymentRepository
import com.obsavik.data.RfidCardsRepository
import com.obsavik.data.UserRepository
import com.obsavik.database.User
import com.obsavik.jobDispatchers
import com.obsavik.screen.Op
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileViewModel(
    private val dispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val rfidCardsRepository: RfidCardsRepository,
    private val carIdsRepository: CarIdsRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(jobDispatchers) {

    /**
     * Each connectivity status from the tracker becomes a Boolean, collected into LiveData on the
     * UI dispatcher.
     */
    val networkState: LiveData<Boolean> =
        networkStatusTracker.networkStatus.map { it.isConnected() }
            .asLiveData(dispatchers.ui)

    /**
     * Only acceptTerms writes this, with the success flag from the repository.
     */
    var termsState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Rebuilt through toProfilePage each time the observed user changes, including when it becomes
     * null.
     */
    val uiState: LiveData<ProfilePage> = Transformations.map(userRepository.observableUser) {
        toProfilePage(it)
    }

    private val _cards = MutableLiveData<Op>()

    private val _carIds = MutableLiveData<Op>()

    val carIds: LiveData<Op> get() = _carIds

    val cards: LiveData<Op> get() = _cards

    /**
     * The custom getter builds a new liveData block on every read, so each access starts another
     * fetch. Any non-success result emits an empty list instead of an error.
     */
    val failedTransactions: LiveData<List<PaymentWithStatus>> get() = liveData(dispatchers.background) {
        val result = paymentRepository.fetchFailedPayments()

        if (result is Result.Success) {
            emit(result.data as List<PaymentWithStatus>)
        } else {
            emit(listOf())
        }
    }

    private fun toProfilePage(user: User?) = run {
        // A null user maps to a default ProfilePage, leaving isSingedIn at its default.
        if (user == null) {
            ProfilePage()
        } else {
            // A blank payment string means no card, so creditCard is null.
            val paymentCard = if (user.payment.isBlank())
                null
            else
                DriverCreditCard(
                    cardNumber = user.payment,
                    isCardValid = user.isPaymentValid
                )

            // The verification prompt appears only for operators whose paymentVerificationState is
            // not 1.
            ProfilePage(
                isSingedIn = true,
                isOperator = user.operator,
                displayName = user.name,
                creditCard = paymentCard,
                termsAccepted = user.termsAccepted,
                showOperatorPaymentAccountVerification = user.operator
                        && user.paymentVerificationState != 1
            )
        }
    }

    fun acceptTerms() {
        launch(dispatchers.background) {
            // Only the first element of the returned pair is used, as the success flag.
            val succeeded = userRepository.acceptTerms().first

            // LiveData.value must be set on the main thread, hence the switch before writing.
            withContext(dispatchers.ui) {
                termsState.value = succeeded
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            userRepository.logout()
        }
    }

    fun removeCarId(carId: CarId) {
        launch(dispatchers.background) {
            val response = carIdsRepository.remove(carId)

            if (response is Result.Success) {
                // Runs on the background dispatcher. Passing show = false matters here, because it
                // skips the synchronous Loading assignment that would otherwise set LiveData off
                // the main thread. It also keeps the current list visible until the new one
                // arrives.
                showCarIds(show = false)
            } else {
                withContext(dispatchers.ui) {
                    // A Result.Error with a null code falls back to "server_error".
                    _carIds.value = Op.Error((response as Result.Error).code ?: "server_error")
                }
            }
        }
    }

    fun removeCard(card: RfidCard) {
        launch(dispatchers.background) {
            val response = rfidCardsRepository.removeRfidCard(card)

            if (response is Result.Success) {
                // Same refresh as removeCarId: show = false avoids setting Loading from a
                // background thread.
                showCards(show = false)
            } else {
                withContext(dispatchers.ui) {
                    _cards.value = Op.Error((response as Result.Error).code ?: "server_error")
                }
            }
        }
    }

    fun showCarIds(show: Boolean = true) {
        // Loading is published synchronously, so this default path must be called from the main
        // thread.
        if (show) {
            _carIds.value =  Op.Loading
        }

        launch(dispatchers.background) {
            val response = carIdsRepository.fetch()

            withContext(dispatchers.ui) {
                if (response is Result.Success) {
                    _carIds.value = Op.Finished(response.data)
                } else {
                    // Any non-success response is treated as Result.Error. A null code becomes
                    // "server_error".
                    _carIds.value = Op.Error((response as Result.Error).code ?: "server_error")
                }
            }
        }
    }

    /**
     * Works the same way as showCarIds, but for RFID cards.
     */
    fun showCards(show: Boolean = true) {
        if (show) {
            _cards.value =  Op.Loading
        }

        launch(dispatchers.background) {
            val response = rfidCardsRepository.fetchRfidCards()

            withContext(dispatchers.ui) {
                if (response is Result.Success) {
                    _cards.value = Op.Finished(response.data)
                } else {
                    _cards.value = Op.Error((response as Result.Error).code ?: "server_error")
                }
            }
        }
    }
}

/*
 * Holds the operator's payout account as observable state for the payout screens. It loads the
 * account from UserRepository on the background dispatcher and publishes it on the UI dispatcher.
 * Owner edits and company drafts only rewrite the held OperatorMoneyAccount through copy, with no
 * server call. updatePrivatePerson and updateCompany validate a form, send it, then refetch the
 * user so moneyAccount shows the server's state. Each of these two flows reports its progress on
 * its own EditOp LiveData.
 */
package com.obsavik.screen.operator.payout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.obsavik.api.Company
import com.obsavik.api.OperatorMoneyAccount
import com.obsavik.api.PrivatePerson
import com.obsavik.api.Result
import com.obsavik.api.UserDto
import com.obsavik.api.DtosKt.companyAccount
import com.obsavik.common.NetworkStatus
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.common.coroutine.CoroutineViewModel
import com.obsavik.data.UserRepository
import com.obsavik.screen.EditOp
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PayoutViewModel(
    private val jobDispatchers: CoroutineDispatchers,
    private val userRepository: UserRepository,
    networkStatusTracker: NetworkStatusTracker
) : CoroutineViewModel(jobDispatchers) {

    /**
     * Maps each NetworkStatus from the tracker to true when connected; asLiveData collects on the
     * UI dispatcher only while the LiveData has active observers.
     */
    val networkState = networkStatusTracker.networkStatus
        .onStart { networkStatusTracker.currentNetworkStatus() }
        .map { connectivityState: NetworkStatus -> connectivityState.isConnected() }
        .asLiveData(jobDispatchers.ui)

    internal var selectedScreen = MutableLiveData<Int>()

    /**
     * Null means no account is loaded yet or the last fetchData did not succeed.
     */
    private val _moneyAccount = MutableLiveData<OperatorMoneyAccount?>(null)
    val moneyAccount: LiveData<OperatorMoneyAccount?> get() = _moneyAccount

    private val _privatePersonUpdateState = MutableLiveData<EditOp>()
    val privatePersonUpdateState: LiveData<EditOp> get() = _privatePersonUpdateState

    private val _companyUpdateState = MutableLiveData<EditOp>()
    val companyUpdateState: LiveData<EditOp> get() = _companyUpdateState

    /**
     * Any non-Success result clears the account to null, so observers see a failed fetch the same
     * as an absent account. The cast assumes a successful fetch carries a UserDto.
     */
    fun fetchData() {
        launch(jobDispatchers.background) {
            when (val result = userRepository.fetch()) {
                is Result.Success -> {
                    withContext(jobDispatchers.ui) {
                        _moneyAccount.value = (result.data as UserDto).operatorPaymentMethod
                    }
                }
                else -> withContext(jobDispatchers.ui) { _moneyAccount.value = null }
            }
        }
    }

    /**
     * Handles three cases. With no account, it creates a company account with blank name fields,
     * emptyAddress, this owner and no additional owners. With an account but no company, it
     * attaches that same blank company. Otherwise it swaps only the owner and keeps every other
     * company field. Like the other local edits, it sets LiveData.value directly and so must run
     * on the main thread.
     */
    fun mainCompanyOwnerAdded(owner: PrivatePerson) {
        val oldMoneyAccount = _moneyAccount.value
        if (oldMoneyAccount == null) {
            _moneyAccount.value = OperatorMoneyAccount(companyAccount, company = Company("", "", emptyAddress, owner, emptyList()))
        } else if (oldMoneyAccount.company == null) {
            _moneyAccount.value = oldMoneyAccount.copy(company = Company("", "", emptyAddress, owner, emptyList()))
        } else _moneyAccount.value = oldMoneyAccount.copy(company = oldMoneyAccount.company!!.copy(owner = owner))
    }

    /**
     * An edit of the main owner is just a replacement, so it reuses the add path.
     */
    fun mainCompanyOwnerEdited(owner: PrivatePerson) {
        mainCompanyOwnerAdded(owner)
    }

    /**
     * A null additionalOwners list counts as empty. Names are not checked for duplicates, so
     * adding the same person twice gives two entries.
     */
    fun additionalCompanyOwnerAdded(owner: PrivatePerson) {
        val oldMoneyAccount = _moneyAccount.value
        if (oldMoneyAccount == null) {
            _moneyAccount.value = OperatorMoneyAccount(companyAccount, company = Company("", "", emptyAddress, emptyPrivatePerson, listOf(owner)))
        } else if (oldMoneyAccount.company == null) {
            _moneyAccount.value = oldMoneyAccount.copy(company = Company("", "", emptyAddress, emptyPrivatePerson, listOf(owner)))
        } else {
            val owners = oldMoneyAccount.company!!.additionalOwners ?: emptyList()

            _moneyAccount.value = oldMoneyAccount.copy(
                company = oldMoneyAccount.company!!.copy(
                    additionalOwners = owners + owner
                )
            )

        }
    }

    /**
     * Owners are matched on first and last name only. Example: [Ana Lee, Bo Kim] edited with a new
     * Bo Kim gives [Ana Lee, Bo Kim(new)], and the edited entry always moves to the end. If no
     * name matches, the list is unchanged and the same account is reassigned, which still notifies
     * observers. With no account or no company, the owner is added instead.
     */
    fun additionalCompanyOwnerEdited(owner: PrivatePerson) {
        val oldMoneyAccount = _moneyAccount.value
        if (oldMoneyAccount == null) {
            _moneyAccount.value = OperatorMoneyAccount(companyAccount, company = Company("", "", emptyAddress, emptyPrivatePerson, listOf(owner)))
        } else if (oldMoneyAccount.company != null) {
            val existingOwners = oldMoneyAccount.company!!.additionalOwners ?: emptyList()
            existingOwners.firstOrNull {
                it.firstName == owner.firstName && it.lastName == owner.lastName
            }?.let { existingOwner ->
                _moneyAccount.value = oldMoneyAccount.copy(
                    company = oldMoneyAccount.company!!.copy(
                        additionalOwners = (existingOwners - existingOwner) + owner
                    )
                )
            } ?: run { _moneyAccount.value = oldMoneyAccount }
        } else _moneyAccount.value = oldMoneyAccount.copy(company = Company("", "", emptyAddress, emptyPrivatePerson, listOf(owner)))
    }

    /**
     * Only additionalOwners are searched, so the main owner is never removed here. List minus an
     * element drops just its first equal occurrence. With no account, an empty company account is
     * created.
     */
    fun deleteOwner(owner: PrivatePerson) {
        val oldMoneyAccount = _moneyAccount.value
        if (oldMoneyAccount == null) {
            _moneyAccount.value = OperatorMoneyAccount(companyAccount, company = Company("", "", emptyAddress, emptyPrivatePerson, emptyList()))
        } else if (oldMoneyAccount.company != null) {
            val existingOwners = oldMoneyAccount.company!!.additionalOwners ?: emptyList()
            existingOwners.firstOrNull {
                it.firstName == owner.firstName && it.lastName == owner.lastName
            }?.let { existingOwner ->
                _moneyAccount.value = oldMoneyAccount.copy(
                    company = oldMoneyAccount.company!!.copy(
                        additionalOwners = existingOwners - existingOwner
                    )
                )
            } ?: run { _moneyAccount.value = oldMoneyAccount }
        } else _moneyAccount.value = oldMoneyAccount.copy(company = Company("", "", emptyAddress, emptyPrivatePerson, emptyList()))
    }

    /**
     * If validation fails, ClientError is posted and nothing is sent. Loading is set before the
     * coroutine starts, so observers see it before any network result.
     */
    fun updatePrivatePerson(form: PrivatePerson, iban: String) {
        val errors = form.validate()
        if (errors.isNotEmpty()) {
            _privatePersonUpdateState.value = EditOp.ClientError(errors)
            return
        }
        _privatePersonUpdateState.value = EditOp.Loading
        launch(jobDispatchers.background) {
            when (val updateResult = userRepository.updateOperatorPaymentLegalData(form, iban)) {
                is Result.Success -> {
                    // Refetches so moneyAccount holds the server's copy. If this refetch fails,
                    // the old account stays and the state still becomes Finished(null).
                    val fetchResult = userRepository.fetch()
                    withContext(jobDispatchers.ui) {
                        if (fetchResult is Result.Success) {
                            _moneyAccount.value = (fetchResult.data as UserDto).operatorPaymentMethod
                        }
                        _privatePersonUpdateState.value = EditOp.Finished(null)
                    }
                }
                else -> withContext(jobDispatchers.ui) {
                    // Any non-Success result is assumed to be Result.Error; a null code falls back
                    // to "server_error".
                    _privatePersonUpdateState.value = EditOp.Error((updateResult as Result.Error).code ?: "server_error")
                }
            }
        }
    }

    /**
     * Mirrors updatePrivatePerson but reports through companyUpdateState. Both flows write the
     * shared _moneyAccount after a successful refetch.
     */
    fun updateCompany(form: Company, iban: String) {
        val errors = form.validate()
        if (errors.isNotEmpty()) {
            _companyUpdateState.value = EditOp.ClientError(errors)
            return
        }
        _companyUpdateState.value = EditOp.Loading
        launch(jobDispatchers.background) {
            when (val updateResult = userRepository.updateOperatorPaymentLegalData(form, iban)) {
                is Result.Success -> {
                    val fetchResult = userRepository.fetch()
                    withContext(jobDispatchers.ui) {
                        if (fetchResult is Result.Success) {
                            _moneyAccount.value = (fetchResult.data as UserDto).operatorPaymentMethod
                        }
                        _companyUpdateState.value = EditOp.Finished(null)
                    }
                }
                else -> withContext(jobDispatchers.ui) {
                    _companyUpdateState.value = EditOp.Error((updateResult as Result.Error).code ?: "server_error")
                }
            }
        }
    }

    /**
     * Stores a company draft and keeps the held additional owners over any on the passed company.
     * Example: held owners [A] and a draft with [] give [A]. The main owner and all other fields
     * come from the draft.
     */
    fun storeCompanyTempData(company: Company) {
        val oldMoneyAccount = _moneyAccount.value
        if (oldMoneyAccount == null) {
            _moneyAccount.value = OperatorMoneyAccount(companyAccount, company = company)
        } else if (oldMoneyAccount.company != null) {
            _moneyAccount.value = oldMoneyAccount.copy(
                company = company.copy(
                    additionalOwners = oldMoneyAccount.company!!.additionalOwners ?: emptyList()
                )
            )
        } else _moneyAccount.value = oldMoneyAccount.copy(company = company)
    }
}

/*
 * Keeps one locally stored user in step with the server, using a DAO row exposed as LiveData, a
 * credential provider and two web APIs. Sign-in stores basic credentials and then calls fetch,
 * which rebuilds the local row from the server's user DTO. Sign-up, terms acceptance and the
 * payout legal-data updates each end by writing or refreshing that same row. An "unauthorized"
 * error from fetch, sign-up or a legal-data put clears the stored credentials, and logout wipes
 * the row, the credentials, station and history data and the timeline marker.
 */
package com.obsavik.data

import androidx.lifecycle.LiveData
import com.obsavik.api.AuthTokenProvider
import com.obsavik.api.Company
import com.obsavik.api.DtosKt
import com.obsavik.api.OperatorMoneyAccount
import com.obsavik.api.PayoutAccount
import com.obsavik.api.PrivatePerson
import com.obsavik.api.RandomApiService
import com.obsavik.api.Result
import com.obsavik.api.SignUpData
import com.obsavik.api.callApi
import com.obsavik.api.UserDto
import com.obsavik.api.UsersWebApi
import com.obsavik.database.HistoryDao
import com.obsavik.database.User
import com.obsavik.database.UserDao
import com.obsavik.jobDispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials

class UserRepository(
    private val dao: UserDao,
    private val historyDao: HistoryDao,
    private val stationRepository: StationRepository,
    private val authenticator: AuthTokenProvider,
    private val userApi: UsersWebApi,
    private val api: RandomApiService
) {
    val observableUser: LiveData<User> = dao.get()

    suspend fun acceptTerms(): Pair<Boolean, String?> {
        // The user comes from the LiveData's current value; with no value present, the method
        // reports "unauthorized" without calling the server.
        val user = observableUser.value ?: return false to "unauthorized"
        // Terms that are already accepted return success with no network call.
        if (user.termsAccepted) {
            return true to null
        }

        // The local row is marked accepted before the server call. On success, fetch() then
        // overwrites it with the server's copy; on error the row is put back.
        dao.replaceWith(user.copy(termsAccepted = true))
        // The pair holds a success flag and, on failure, the server's error code.
        return when (val response = callApi(api.acceptTerms())) {
            is Result.Error -> {
                dao.replaceWith(user)
                false to response.code
            }
            is Result.Success -> {
                fetch()
                true to null
            }
        }
    }

    suspend fun fetch(): Result {
        val response = callApi(userApi.fetchUser())
        if (response is Result.Success) {
            val dto = response.data!! as UserDto
            // Prefer the e-mail, fall back to the user name when it is blank.
            val email = when {
                !dto.email.isNullOrBlank() -> dto.email
                !dto.userName.isNullOrBlank() -> dto.userName
                else -> ""
            }
            // Missing fields fall back to defaults: balance 0.0, an empty masked card with
            // isPaymentValid false, and verificationNotSet. For example, an email of "" and a
            // userName of "bob" give the name "bob".
            val next = User(
                id = dto.id,
                name = email!!,
                balance = dto.balance ?: 0.0,
                currency = dto.currency,
                operator = dto.isStationOwner,
                payment = dto.driverPaymentMethod?.maskedCardNumber ?: "",
                isPaymentValid = dto.driverPaymentMethod?.isValid ?: false,
                termsAccepted = dto.termsAccepted,
                paymentVerificationState = dto.operatorPaymentMethod?.verificationState ?: DtosKt.verificationNotSet
            )
            dao.replaceWith(next)
        } else if ((response as Result.Error).code == "unauthorized") {
            authenticator.clear()
        }
        return response
    }

    /**
     * Runs on the background dispatcher and resets every piece of per-user state this repository
     * reaches, including the static timeline marker.
     */
    suspend fun logout() = withContext(jobDispatchers.background) {
        dao.delete()
        authenticator.clear()
        //
        // Reset sub-repositories.
        //
        stationRepository.logout()
        historyDao.clear()
        TimelineRepository.lastFetchedItemDate = null
    }

    suspend fun resetPassword(email: String): Result =
        callApi(userApi.resetPassword(email))

    suspend fun signIn(email: String, password: String): Result {
        // Credentials are stored before fetch so that the fetch call can use them. A rejected
        // password makes fetch return "unauthorized", which clears them again.
        authenticator.store(Credentials.basic(email, password))
        return fetch()
    }

    suspend fun signUp(email: String, password: String): Result {
        val response = callApi(
            userApi.postUser(SignUpData(
                email = email,
                pwd = password
            ))
        )
        // A failed sign-up returns before any new credentials are stored.
        if (response !is Result.Success) {
            if ((response as Result.Error).code == "unauthorized") {
                authenticator.clear()
            }

            return response
        }

        //
        // We MUST persist the credentials for subsequent API calls
        // (e.g. acceptTerms) to work.
        //
        authenticator.store(Credentials.basic(email, password))

        //
        // To make the user onboarding smooth, the app will accept the latest
        // terms on their behalf and store them in the DB.
        //
        val acceptTermsResponse = callApi(api.acceptTerms())

        val dto = response.data!! as UserDto
        val userEmail = when {
            !dto.email.isNullOrBlank() -> dto.email
            !dto.userName.isNullOrBlank() -> dto.userName
            else -> ""
        }
        // The row is built from the sign-up response with no payment data. termsAccepted is true
        // only if the accept call succeeded, and a failed accept does not fail the sign-up.
        dao.replaceWith(User(
            id = dto.id,
            name = userEmail!!,
            balance = dto.balance?: 0.0,
            currency = dto.currency,
            operator = dto.isStationOwner,
            payment = "",
            isPaymentValid = false,
            termsAccepted = acceptTermsResponse is Result.Success,
            paymentVerificationState = DtosKt.verificationNotSet
        ))
        // The caller gets the sign-up response, not the accept-terms one.
        return response
    }

    suspend fun updateOperatorPaymentLegalData(
        privatePerson: PrivatePerson,
        iban: String
    ): Result {
        // A fresh fetch supplies the server's current operator account and also refreshes the
        // local row. Any failure there is returned unchanged.
        val fetchResult = fetch()
        if (fetchResult !is Result.Success) {
            return fetchResult
        }

        val user: UserDto = fetchResult.data as UserDto
        // With no operator account on the server, no put is sent and "bad_request" is returned.
        val operatorPaymentMethod: OperatorMoneyAccount = user.operatorPaymentMethod ?:
                return Result.Error("bad_request")

        // The existing account is copied with the private account type, the person and a payout
        // account holding only the IBAN, then sent for the user's id as a string. On success a
        // second fetch refreshes the local row, but its result is ignored and the put's result is
        // returned.
        return callApi(
            userApi.putPaymentLegalDataAsync(
                operatorPaymentMethod.copy(
                    accountType = DtosKt.privateAccount,
                    privatePerson = privatePerson,
                    payoutAccount = PayoutAccount(iban = iban)),
                user.id.toString())).let { putLegalResult ->
                    if (putLegalResult is Result.Success) {
                        fetch()
                    } else if ((putLegalResult as Result.Error).code == "unauthorized") {
                        authenticator.clear()
                    }

                    putLegalResult
                }
    }

    suspend fun updateOperatorPaymentLegalData(
        company: Company,
        iban: String
    ): Result {
        // Follows the same flow as the private-person overload, but sets the company account type
        // and company data instead.
        val fetchResult = fetch()
        if (fetchResult !is Result.Success) {
            return fetchResult
        }

        val user: UserDto = fetchResult.data as UserDto
        val operatorPaymentMethod: OperatorMoneyAccount = user.operatorPaymentMethod ?:
                return Result.Error("bad_request")

        return callApi(
            userApi.putPaymentLegalDataAsync(
                operatorPaymentMethod.copy(
                    accountType = DtosKt.companyAccount,
                    company = company,
                    payoutAccount = PayoutAccount(iban = iban)),
                user.id.toString())).let { putLegalResult ->
                    if (putLegalResult is Result.Success) {
                        fetch()
                    } else if ((putLegalResult as Result.Error).code == "unauthorized") {
                        authenticator.clear()
                    }

                    putLegalResult
                }
    }
}

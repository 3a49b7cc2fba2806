/*
 * Runs the login screen's sign-in, sign-up and password-reset actions. Each action validates the
 * form locally, calls the user repository and reports progress as Op values. Each call returns a
 * new LiveData whose block runs on the background dispatcher once observed: it emits ClientError
 * alone, or Loading followed by Finished or Error. Connectivity is exposed separately as a Boolean
 * LiveData built from the tracker's flow.
 */
package com.obsavik.screen.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData

import com.obsavik.api.Result
import com.obsavik.api.UserDto
import com.obsavik.common.NetworkStatus
import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.UserRepository
import com.obsavik.screen.Op

import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class LoginViewModel(
    private val userRepository: UserRepository,
    private val jobDispatchers: CoroutineDispatchers,
    networkStatusTracker: NetworkStatusTracker
) : ViewModel() {


    /**
     * onStart seeds the flow with the current status, so a new observer gets a value at once
     * instead of waiting for the next change. Each status is then reduced to its connected flag.
     */
    private val _isConnected: LiveData<Boolean> =
        networkStatusTracker.networkStatus.onStart {
            emit(networkStatusTracker.currentNetworkStatus())
        }.map(NetworkStatus::isConnected)
            .asLiveData(jobDispatchers.ui)

    fun isConnected(): LiveData<Boolean> = _isConnected

    var formData = MutableLiveData<FormData>()
    var operationState = MutableLiveData<Op>()

    /**
     * The repository is reached only when validation returns no errors. A null error code from the
     * repository becomes "server_error".
     */
    internal fun signIn(form: FormData) = liveData(jobDispatchers.background) {
        val clientErrors = form.validateSignInform()
        if (clientErrors.isNotEmpty()) {
            emit(Op.ClientError(clientErrors))
        } else {
            emit(Op.Loading)
            when (val result = userRepository.signIn(form.email, form.pwd)) {
                is Result.Success -> emit(Op.Finished(result.data as UserDto))
                is Result.Error -> emit(Op.Error(result.code ?: "server_error"))
            }
        }
    }

    internal fun signUp(form: FormData) = liveData(jobDispatchers.background) {
        val clientErrors = form.validateSignUpForm()
        if (clientErrors.isNotEmpty()) {
            emit(Op.ClientError(clientErrors))
        } else {
            emit(Op.Loading)
            when (val result = userRepository.signUp(form.email, form.pwd)) {
                is Result.Success -> emit(Op.Finished(result.data as UserDto))
                is Result.Error -> emit(Op.Error(result.code ?: "server_error"))
            }
        }
    }

    /**
     * Only the email is sent here. Unlike sign-in and sign-up, the success payload is passed on
     * without a cast to UserDto.
     */
    internal fun resetPassword(form: FormData) = liveData(jobDispatchers.background) {
        val clientErrors = form.validateResetPasswordForm()
        if (clientErrors.isNotEmpty()) {
            emit(Op.ClientError(clientErrors))
        } else {
            emit(Op.Loading)
            when (val result = userRepository.resetPassword(form.email)) {
                is Result.Success -> emit(Op.Finished(result.data))
                is Result.Error -> emit(Op.Error(result.code ?: "server_error"))
            }
        }
    }

    data class FormData(
        val email: String = "",
        val pwd: String = "",
        val pwd2: String = "",
        val termsAccepted: Boolean = false
    )
}

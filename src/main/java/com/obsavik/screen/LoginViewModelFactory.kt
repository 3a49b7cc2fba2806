/*
 * Builds LoginViewModel from the user repository, tracker and dispatchers given to its
 * constructor; ViewModelProvider calls create only when the owner has no LoginViewModel stored
 * yet.
 */
package com.obsavik.screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.obsavik.common.NetworkStatusTracker
import com.obsavik.common.coroutine.CoroutineDispatchers
import com.obsavik.data.UserRepository
import com.obsavik.screen.login.LoginViewModel

internal class LoginViewModelFactory(
    private val userRepository: UserRepository,
    private val networkStatusTracker: NetworkStatusTracker,
    private val jobDispatchers: CoroutineDispatchers
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is LoginViewModel or one of its supertypes, so
        // asking for ViewModel::class.java would also yield a LoginViewModel.
        if (modelClass.isAssignableFrom(LoginViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(
                userRepository = userRepository,
                jobDispatchers = jobDispatchers,
                networkStatusTracker = networkStatusTracker
            ) as T
        }
        // Any other requested class, such as MainViewModel, ends here with an
        // IllegalArgumentException.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}

/*
 * A sign-in form that reads an email and password from its text fields, stores them in a view
 * model shared with the hosting LoginScreen activity, and follows the result stream of a sign-in
 * call. The view model's connection state turns the submit button and an offline marker on or off,
 * and its stored form data is written back into the fields, so typed values come back when the
 * view is rebuilt. Each result goes into the shared operation state and then locks or unlocks the
 * inputs, sets field errors or shows a toast. On success it shows a welcome snackbar, clears the
 * form and closes the activity.
 */
package com.obsavik.screen.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.Navigation
import com.obsavik.R
import com.obsavik.api.UserDto
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class SignInScreen : Fragment() {

    /**
     * Resolved on first use. Any failure from inject or from the cast to LoginScreen is replaced
     * by a generic Exception, so this must not be read before the fragment is attached to a
     * LoginScreen activity.
     */
    private val parentViewModel by lazy {
        try {
            inject(activity as LoginScreen)
        } catch (ex: Exception) {
            throw Exception("LoginScreen's Activity not available yet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sign_in_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.login_menu)

        // The submit button is disabled while offline, so signIn cannot start without a
        // connection, and the indicator shows only in that state.
        parentViewModel.isConnected().observe(viewLifecycleOwner) { connected ->
            requireView().findViewById<Button>(R.id.primary_action).isEnabled = connected
            requireView().findViewById<View>(R.id.offline_indicator).visibility =
                if (connected) View.GONE else View.VISIBLE
        }

        // distinctUntilChanged passes only values that differ from the previous one, which limits
        // rewriting the fields. The cursor goes to the end of each restored value, e.g. index 3
        // for "abc".
        parentViewModel.formData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { formData ->
                requireView().findViewById<TextInputEditText>(R.id.email)
                    .apply {
                        setText(formData.email)
                        setSelection(formData.email.length)
                    }
                requireView().findViewById<TextInputEditText>(R.id.password)
                    .apply {
                        setText(formData.pwd)
                        setSelection(formData.pwd.length)
                    }
            }

        (requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.forgot_pwd))
            ?.setOnMenuItemClickListener {
                Navigation.findNavController(view).navigate(
                    R.id.action_signInScreen_to_resetPasswordScreen
                )
                true
            }

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<Button>(R.id.secondary_action).setOnClickListener(
            Navigation.createNavigateOnClickListener(R.id.action_signInScreen_to_signUpScreen)
        )
        requireView().findViewById<Button>(R.id.primary_action).setOnClickListener {
            val email = (requireView().findViewById<TextInputEditText>(R.id.email)
                .text?.toString() ?: "").trim().lowercase(Locale.ROOT)
            val pwd = (requireView().findViewById<TextInputEditText>(R.id.password)
                .text?.toString() ?: "").trim()
            // Copying the stored form data keeps any other fields it holds, and a new FormData is
            // built only when none is stored. It is written back before signIn so the fields can
            // be restored later.
            val formData = parentViewModel.formData.value?.copy(email = email, pwd = pwd)
                ?: LoginViewModel.FormData(email = email, pwd = pwd)
            parentViewModel.formData.value = formData
            // Each click adds a new observer to the LiveData that signIn returns, tied to the
            // view's lifecycle.
            parentViewModel.signIn(formData).observe(viewLifecycleOwner) { operation ->
                parentViewModel.operationState.value = operation
                when (operation) {
                    is Op.Loading -> {
                        parentViewModel.operationState.value = Op.Loading
                        // Locking every input while loading stops a second submit or a switch to
                        // sign-up mid-request.
                        disableInputs()
                    }
                    is Op.Finished<*> -> {
                        enableInputs()
                        // The greeting uses the email if it is non-blank, else userName if it is
                        // non-blank, else "". The data is cast to UserDto, so a Finished result
                        // carrying another type throws ClassCastException.
                        handleSuccess(
                            (operation.data as UserDto).email?.takeIf { it.isNotBlank() }
                                ?: (operation.data as UserDto).userName?.takeIf { it.isNotBlank() }
                                ?: ""
                        )
                    }
                    is Op.ClientError -> {
                        enableInputs()
                        // Errors are pairs of a view id and a string resource. Each field shows
                        // the first pair matching its id, and a field with no match has its error
                        // cleared to null.
                        if (!operation.errors.isNullOrEmpty()) {
                            val emailError = operation.errors
                                .find { it.first == R.id.email }
                            requireView().findViewById<TextInputLayout>(R.id.email_container)
                                .error = emailError?.let { getString(emailError.second) }

                            val pwdError = operation.errors
                                .find { it.first == R.id.password }
                            requireView().findViewById<TextInputLayout>(R.id.password_container)
                                .error = pwdError?.let { getString(pwdError.second) }
                        }
                    }
                    is Op.Error -> {
                        enableInputs()
                        // handleErrors gets the first chance, and when it returns true the code
                        // mapping below is skipped.
                        if (requireView().findViewById<View>(R.id.container).handleErrors(operation)) {
                            return@observe
                        }
                        // "bad_request" and "unauthorized" mark the email field. Every other code,
                        // "server_error" included, shows the same error_500 toast.
                        when (operation.code) {
                            "bad_request" -> requireView().findViewById<TextInputLayout>(R.id.email_container)
                                .error = getString(R.string.error_invalid_email)
                            "unauthorized" -> requireView().findViewById<TextInputLayout>(R.id.email_container)
                                .error = getString(R.string.error_401)
                            "server_error" -> activity?.toast(getString(R.string.error_500))
                            else -> activity?.toast(getString(R.string.error_500))
                        }
                    }
                }
            }
        }
    }

    private fun disableInputs() {
        requireView().findViewById<Button>(R.id.primary_action).isEnabled = false
        requireView().findViewById<Button>(R.id.secondary_action).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = false
        requireView().findViewById<TextInputEditText>(R.id.password).isEnabled = false
    }

    private fun enableInputs() {
        requireView().findViewById<Button>(R.id.primary_action).isEnabled = true
        requireView().findViewById<Button>(R.id.secondary_action).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = true
        requireView().findViewById<TextInputEditText>(R.id.password).isEnabled = true
    }

    /**
     * Errors and text are cleared before the activity finishes.
     */
    private fun handleSuccess(email: String) {
        requireView().findViewById<View>(R.id.email_container)
            .snackbar(getString(R.string.profile_welcome_title, email))
        requireView().findViewById<TextInputLayout>(R.id.email_container).error = null
        requireView().findViewById<TextInputEditText>(R.id.email).setText("")
        requireView().findViewById<TextInputLayout>(R.id.password_container).error = null
        requireView().findViewById<TextInputEditText>(R.id.password).setText("")
        activity?.finish()
    }
}

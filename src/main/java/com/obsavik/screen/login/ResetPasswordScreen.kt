/*
 * Lets the user request a password reset for an email address, sharing form and operation state
 * with the LoginViewModel of the hosting LoginScreen activity. Setup happens in onViewCreated: the
 * toolbar closes the activity, connectivity gates the action button, and the shared form data is
 * mirrored into the email field. A click normalises the email, stores it back into the shared
 * form, and observes the Op stream from resetPassword, enabling or disabling inputs for each
 * state. On success it shows a toast, resets the form and navigates up.
 */
package com.obsavik.screen.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Transformations
import androidx.navigation.Navigation
import com.obsavik.R
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.obsavik.screen.login.LoginViewModel.FormData
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale

class ResetPasswordScreen : Fragment() {

    /**
     * Lazy, so the activity is only resolved on first use after attachment; any failure, including
     * a failed cast, is rethrown as a plain Exception without the original cause.
     */
    private val parentViewModel: LoginViewModel by lazy {
        try {
            inject(activity as LoginScreen)
        } catch (e: Exception) {
            throw Exception("LoginScreen's Activity not available yet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.reset_password_screen, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            activity?.finish()
        }

        parentViewModel.isConnected().observe(viewLifecycleOwner) { isConnected ->
            requireView().findViewById<Button>(R.id.primary_action).isEnabled = isConnected
            requireView().findViewById<View>(R.id.offline_indicator).visibility =
                if (isConnected) View.GONE else View.VISIBLE
        }

        Transformations.distinctUntilChanged(parentViewModel.formData).observe(viewLifecycleOwner) {
            getView()?.findViewById<TextInputEditText>(R.id.email)?.setText(it.email)
            getView()?.findViewById<TextInputEditText>(R.id.email)?.setSelection(it.email.length)
        }

        requireView().findViewById<Button>(R.id.primary_action).setOnClickListener {
            val email = (requireView().findViewById<TextInputEditText>(R.id.email)
                .text?.toString() ?: "").trim().lowercase(Locale.ROOT)
            // copy keeps the other form fields; a new FormData is built only when the form has no
            // value yet.
            val data = parentViewModel.formData.value?.copy(email = email) ?: FormData(email)
            parentViewModel.formData.value = data

            // Each click attaches a new observer to the returned LiveData, and every state is also
            // published to operationState for other observers.
            parentViewModel.resetPassword(data).observe(
                viewLifecycleOwner,
            ) { op ->
                parentViewModel.operationState.value = op
                when (op) {
                    is Op.Loading -> {
                        requireView().findViewById<Button>(R.id.primary_action).isEnabled = false
                        requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = false
                    }
                    is Op.Finished<*> -> {
                        // The email field stays disabled here; handleSuccess re-enables it.
                        requireView().findViewById<Button>(R.id.primary_action).isEnabled = true
                        handleSuccess(
                            requireView().findViewById<TextInputEditText>(R.id.email)
                                .text.toString(),
                        )
                    }
                    is Op.ClientError -> {
                        requireView().findViewById<Button>(R.id.primary_action).isEnabled = true
                        requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = true

                        // A null or empty list leaves the current error untouched; a non-empty
                        // list without an email entry clears the error to null.
                        if (op.errors?.isNotEmpty() == true) {
                            requireView().findViewById<TextInputLayout>(R.id.email_container).error =
                                op.errors.find { it.first == R.id.email }?.second?.let {
                                    getString(it)
                                }
                            return@observe
                        }
                    }
                    is Op.Error -> {
                        requireView().findViewById<Button>(R.id.primary_action).isEnabled = true
                        requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = true
                        requireView().findViewById<View>(R.id.container).handleErrors(op)
                    }
                }
            }
        }
    }

    /**
     * Setting formData may push the email into the field through the observer above, so the text
     * is cleared afterwards and the field ends empty.
     */
    private fun handleSuccess(email: String) {
        activity?.run {
            toast(getString(R.string.reset_pwd_success))
        }

        parentViewModel.formData.value = FormData(email = email)
        requireView().findViewById<TextInputEditText>(R.id.email).isEnabled = true
        requireView().findViewById<TextInputLayout>(R.id.email_container).error = null
        requireView().findViewById<TextInputEditText>(R.id.email).setText("")

        // Returns to the previous destination of the login navigation host.
        Navigation.findNavController(requireActivity(), R.id.login_navigation_host).navigateUp()
    }
}

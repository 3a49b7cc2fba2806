/*
 * A sign-up form fragment that keeps its fields in step with the shared LoginViewModel and shows
 * how its sign-up request is going. The view model's connectivity state and stored form data are
 * observed to enable the submit button and refill the fields. A click normalizes the input, stores
 * it back into the view model and observes the request's Op states. Those states lock or unlock
 * the inputs and lead to field errors, a toast or closing the activity.
 */
package com.obsavik.screen.login

import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.distinctUntilChanged
import com.obsavik.R
import com.obsavik.common.toast
import com.obsavik.databinding.SignUpScreenBinding
import com.obsavik.handleErrors
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import java.util.Locale

class SignUpScreen : Fragment() {
    /**
     * Resolved on first use from the host activity; any failure, including the cast when the
     * fragment has no LoginScreen attached, is rethrown as a plain Exception with a fixed message.
     */
    private val parentViewModel: LoginViewModel by lazy {
        try {
            inject(activity as LoginScreen)
        } catch (e: Exception) {
            throw Exception("LoginScreen's Activity not available yet")
        }
    }

    /**
     * Assigned in onViewCreated, so every view getter below throws if read before that point.
     */
    private lateinit var binding: SignUpScreenBinding

    // The views of sign_up_screen, under their ids in the layout.
    private val primary_action get() = binding.primaryAction
    private val offline_indicator get() = binding.offlineIndicator
    private val email get() = binding.email
    private val password get() = binding.password
    private val password2 get() = binding.password2
    private val agb_text get() = binding.agbText
    private val agb get() = binding.agb
    private val toolbar get() = binding.toolbar
    private val email_container get() = binding.emailContainer
    private val password_container get() = binding.passwordContainer
    private val password2_container get() = binding.password2Container
    private val container get() = binding.container

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.sign_up_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SignUpScreenBinding.bind(view)

        // Offline disables the submit button and shows the indicator; online does the reverse.
        parentViewModel.isConnected().observe(viewLifecycleOwner) {
            primary_action.isEnabled = it
            offline_indicator.visibility = if (it) View.GONE else View.VISIBLE
        }

        // distinctUntilChanged skips values equal to the last one, so storing an identical
        // FormData does not rewrite the fields. setSelection moves each cursor to the end of the
        // restored text.
        parentViewModel.formData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) {
                email.setText(it.email)
                email.setSelection(it.email.length)

                password.setText(it.pwd)
                password.setSelection(it.pwd.length)

                password2.setText(it.pwd2)
                password2.setSelection(it.pwd2.length)
            }

        // Lets links inside the terms text respond to taps, while a tap elsewhere on the text
        // toggles the checkbox.
        agb_text.movementMethod = LinkMovementMethod.getInstance()

        agb_text.setOnClickListener {
            agb.toggle()
        }

        toolbar.setNavigationOnClickListener {
            activity?.finish()
        }

        primary_action.setOnClickListener {
            val email = (this.email.text?.toString() ?: "").trim().lowercase(Locale.ROOT)
            val pwd = (password.text?.toString() ?: "").trim()
            val pwd2 = (password2.text?.toString() ?: "").trim()
            val termsAccepted = agb.isChecked

            // copy keeps any other fields of the stored form data; a new FormData is built only
            // when none is stored yet.
            val formData = parentViewModel.formData.value?.copy(
                email = email,
                pwd = pwd,
                pwd2 = pwd2,
                termsAccepted = termsAccepted
            ) ?: LoginViewModel.FormData(email, pwd, pwd2, termsAccepted)
            // Storing the value triggers the observer above, which rewrites the fields with the
            // normalized text.
            parentViewModel.formData.value = formData

            // Each Op emitted by the request is mirrored into the shared operationState before
            // this screen reacts to it.
            parentViewModel.signUp(formData)
                .observe(viewLifecycleOwner) { op ->
                    parentViewModel.operationState.value = op

                    when (op) {
                        is Op.Loading -> {
                            parentViewModel.operationState.value = Op.Loading
                            disableInputs()
                        }
                        is Op.Finished<*> -> {
                            enableInputs()
                            handleSuccess()
                        }
                        is Op.ClientError -> {
                            enableInputs()
                            handleClientErrors(op)
                        }
                        is Op.Error -> {
                            enableInputs()
                            handleExternalErrors(op)
                        }
                    }
                }
        }
    }

    /**
     * Locks the fields and button while a request is loading.
     */
    private fun disableInputs() {
        primary_action.isEnabled = false
        email.isEnabled = false
        password.isEnabled = false
        password2.isEnabled = false
    }

    private fun enableInputs() {
        primary_action.isEnabled = true
        email.isEnabled = true
        password.isEnabled = true
        password2.isEnabled = true
    }

    /**
     * Each pair is a view id and a string resource id; only the first match per field counts. A
     * field with no match gets null, clearing its old message, but a null or empty list returns
     * early and leaves earlier messages shown.
     */
    private fun handleClientErrors(it: Op.ClientError) {
        val errors = it.errors ?: return
        if (errors.isEmpty()) return

        val emailError = errors.firstOrNull { it.first == R.id.email }
        email_container.error = emailError?.second?.let { getString(it) }

        val passwordError = errors.firstOrNull { it.first == R.id.password }
        password_container.error = passwordError?.second?.let { getString(it) }

        val password2Error = errors.firstOrNull { it.first == R.id.password2 }
        password2_container.error = password2Error?.second?.let { getString(it) }

        val agbError = errors.firstOrNull { it.first == R.id.agb }
        agb.error = agbError?.second?.let { getString(it) }
    }

    /**
     * Field errors are cleared first. Codes are mapped only when the container's handleErrors
     * returns false, and any other code shows nothing.
     */
    private fun handleExternalErrors(it: Op.Error) {
        email_container.error = null
        password_container.error = null
        password2_container.error = null
        agb.error = null

        if (!container.handleErrors(it)) {
            when (it.code) {
                "server_error" -> {
                    activity?.toast(getString(R.string.error_500))
                }
                "invalid_password" -> {
                    password_container.error = getString(R.string.error_invalid_pwd)
                }
                "invalid_email" -> {
                    email_container.error = getString(R.string.error_invalid_email)
                }
                "account_already_exists" -> {
                    email_container.error = getString(R.string.already_used)
                }
            }
        }
    }

    /**
     * Clears messages and text, then closes the hosting activity.
     */
    private fun handleSuccess() {
        email_container.error = null
        email.setText("")
        password_container.error = null
        password.setText("")
        password2_container.error = null
        password2.setText("")
        activity?.finish()
    }
}

/*
 * Shows the stored API endpoint and Stripe key, using the built-in defaults when none is stored.
 * Applying any change saves it, starts a logout and asks the user to restart the app, rather than
 * rebuilding anything in place.
 */
package com.obsavik.screen

import android.os.Bundle
import com.obsavik.BuildConfig
import com.obsavik.api.DEFAULT_API_ENDPOINT
import androidx.lifecycle.coroutineScope
import com.obsavik.common.toast
import com.obsavik.databinding.SettingsActivityBinding
import com.obsavik.prefs
import com.obsavik.userRepository
import kotlinx.coroutines.launch

class SettingsActivity : BaseActivity() {
    private lateinit var binding: SettingsActivityBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.settingsApiEndpoint.setText(prefs.getString("api_endpoint", DEFAULT_API_ENDPOINT) ?: "")
        binding.settingsStripe.setText(prefs.getString("stripe", BuildConfig.STRIPE_KEY))

        binding.settingsApply.setOnClickListener {
            var restart = false
            // The old value is read with an empty default, so when nothing is stored yet, applying
            // the shown default counts as a change and is saved.
            var oldVal = prefs.getString("api_endpoint", "")
            val apiEndpoint = binding.settingsApiEndpoint.text?.toString() ?: ""
            // A value is saved, trimmed, when it differs from the one stored.
            if (oldVal != apiEndpoint.trim()) {
                restart = true
                prefs.edit().putString("api_endpoint", apiEndpoint.trim()).apply()
            }
            oldVal = prefs.getString("stripe", "")
            val stripe = binding.settingsStripe.text?.toString() ?: ""
            if (oldVal != stripe.trim()) {
                restart = true
                prefs.edit().putString("stripe", stripe.trim()).apply()
            }
            if (restart) {
                // The logout runs in the lifecycle coroutine scope, so it is cancelled if the
                // activity is destroyed before it ends; the toast shows right away without waiting
                // for it.
                lifecycle.coroutineScope.launch {
                    userRepository.value.logout()
                }
                toast("Restart the app")
            }
        }
    }
}

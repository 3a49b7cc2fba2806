/*
 * Hosts the login flow in a navigation host, showing the progress bar while the view model reports
 * a loading operation and hiding it for every other state. On creation it reads an optional "mode"
 * extra to open the sign-up or reset-password destination directly, then fades in the scrim.
 */
package com.obsavik.screen.login

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.navigation.Navigation
import com.obsavik.R
import com.obsavik.common.animateStartAlpha
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject

class LoginScreen : BaseActivity() {
    // Resolved lazily through the injector on first use
    private val viewModel: LoginViewModel by lazy { inject(this) }

    private fun animateStartingState() {
        val scrim = findViewById<View>(R.id.scrim)

        scrim.animateStartAlpha()
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.login_screen)

        viewModel.operationState.observe(this) {
            when (it) {
                is Op.Loading -> findViewById<ProgressBar>(R.id.loading).visibility = View.VISIBLE
                else -> findViewById<ProgressBar>(R.id.loading).visibility = View.GONE
            }
        }

        val mode = intent.getStringExtra("mode")
        // A missing or unrecognised mode leaves navigation untouched, so no destination is opened
        // from here.
        if (mode != null) when (mode) {
            "signUp" -> {
                val controller = Navigation.findNavController(this, R.id.login_navigation_host)
                controller.navigate(R.id.signUpScreen)
            }
            "reset" -> {
                val controller = Navigation.findNavController(this, R.id.login_navigation_host)
                controller.navigate(R.id.resetPasswordScreen)
            }
        }

        animateStartingState()
    }

    /**
     * Up goes back through the login navigation host's own back stack, and the result is false
     * when there is nowhere to go up to.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.login_navigation_host)
        return navController.navigateUp()
    }
}

/*
 * Lets the user start charging on one connector of a station for a preset 1, 2 or 4 hour duration
 * or a custom hours and minutes entry, each sent through ActivateScreenViewModel.activate. The
 * station id and connector come from the launching intent, falling back to saved instance state.
 * LiveData from the view model drives the screen: networkState toggles the buttons, while
 * activateState shows progress, disables inputs during loading, and reports errors on fields or as
 * snackbars. On success the screen finishes with RESULT_OK plus any assigned car, and the toolbar
 * finishes it with RESULT_CANCELED.
 */
package com.obsavik.screen.details.activate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group

import com.obsavik.R
import com.obsavik.api.ChargeResponse
import com.obsavik.common.animateStartAlpha
import com.obsavik.common.snackbar
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject

class ActivateScreen : BaseActivity() {

    /**
     * Keys match those onCreate reads back: id and connector as fallbacks to the intent, hh and mm
     * as the custom time field defaults.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("id", id)
        outState.putInt("connector", connector)
        outState.putString("hh", lastTimeSelectedActivationHours)
        outState.putString("mm", lastTimeSelectedActivationMinutes)
    }

    private lateinit var id: String
    private val viewModel: ActivateScreenViewModel by lazy {
        inject(this)
    }
    private var connector = 1
    private var lastTimeSelectedActivationHours = "1"
    private var lastTimeSelectedActivationMinutes = "0"

    /**
     * Only buttons change here, so networkState updates leave the custom time text fields as they
     * are.
     */
    private fun enableButtons(enabled: Boolean) {
        findViewById<Button>(R.id.activate_1h).isEnabled = enabled
        findViewById<Button>(R.id.activate_2h).isEnabled = enabled
        findViewById<Button>(R.id.activate_custom).isEnabled = enabled

        findViewById<Button>(R.id.activate_4h).isEnabled = enabled
        findViewById<Button>(R.id.station_activate).isEnabled = enabled
    }

    /**
     * Called with false while a request is loading and with the default true once it ends in any
     * outcome.
     */
    private fun enableInputs(enabled: Boolean = true) {
        enableButtons(enabled)
        findViewById<EditText>(R.id.activate_custom_time_h).isEnabled = enabled
        findViewById<EditText>(R.id.activate_custom_time_m).isEnabled = enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activate_screen)
        // The scrim starts fully transparent before animateStartingState runs on it.
        findViewById<View>(R.id.scrim).alpha = 0F
        id = intent.getStringExtra("id") ?: ""
        // An intent id wins; a blank one falls back to saved state, and if that is blank too the
        // screen cancels and returns before any listener is set.
        if (id.isBlank()) {
            id = savedInstanceState?.getString("id", "") ?: ""
            if (id.isBlank()) {
                toast("Invalid station")
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
        }
        connector = intent.getIntExtra("connector", -1)
        // -1 marks a missing extra, after which saved state or connector 1 is used.
        if (connector == -1) {
            connector = savedInstanceState?.getInt("connector", 1) ?: 1
        }
        animateStartingState()
        // animateFinishingState only calls finish, so back navigation closes at once with
        // RESULT_CANCELED.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            animateFinishingState()
        }
        // Without saved state the custom fields show 1 hour 0 minutes.
        lastTimeSelectedActivationHours =
            savedInstanceState?.getString("hh", "1") ?: "1"
        lastTimeSelectedActivationMinutes =
            savedInstanceState?.getString("mm", "0") ?: "0"
        findViewById<EditText>(R.id.activate_custom_time_h).setText(lastTimeSelectedActivationHours)
        findViewById<EditText>(R.id.activate_custom_time_m).setText(lastTimeSelectedActivationMinutes)
        // Preset buttons send fixed strings, for example activate_2h sends hours "2" and minutes
        // "0".
        findViewById<Button>(R.id.activate_1h).setOnClickListener {
            viewModel.activate(id, connector, "1", "0")
        }
        findViewById<Button>(R.id.activate_2h).setOnClickListener {
            viewModel.activate(id, connector, "2", "0")
        }
        findViewById<Button>(R.id.activate_4h).setOnClickListener {
            viewModel.activate(id, connector, "4", "0")
        }
        // Toggles the custom hours and minutes group without sending a request; station_activate
        // submits it.
        findViewById<Button>(R.id.activate_custom).setOnClickListener {
            findViewById<Group>(R.id.activate_custom_selection).also {
                it.visibility = if (it.visibility == View.VISIBLE) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
        // true enables and false disables the five activation buttons.
        viewModel.networkState.observe(this) {
            enableButtons(it)
        }
        viewModel.activateState.observe(this) {
            when (it) {
                is Op.Loading -> {
                    findViewById<ProgressBar>(R.id.activate_loading).visibility =
                        View.VISIBLE
                    enableInputs(false)
                }
                is Op.Finished<*> -> {
                    // The payload is expected to be a ChargeResponse, whose optional car
                    // assignment becomes result extras.
                    val body: ChargeResponse = it.data as ChargeResponse
                    findViewById<ProgressBar>(R.id.activate_loading).visibility =
                        View.GONE
                    enableInputs()

                    // car_id and car_model extras are added only when a car was assigned;
                    // otherwise RESULT_OK carries no data.
                    if (body.carAssignment != null) {
                        val resultIntent = Intent()
                        resultIntent.putExtra("car_id", body.carAssignment!!.carId)
                        resultIntent.putExtra("car_model", body.carAssignment!!.carModel)
                        setResult(Activity.RESULT_OK, resultIntent)
                    } else {
                        setResult(Activity.RESULT_OK)
                    }

                    animateFinishingState()


                }
                is Op.Error -> {
                    findViewById<ProgressBar>(R.id.activate_loading).visibility =
                        View.GONE
                    enableInputs()

                    // Code-specific snackbars show only when handleErrors returns false; codes not
                    // listed here show nothing further.
                    if (!findViewById<FrameLayout>(R.id.activation).handleErrors(it)) {
                        when (it.code) {
                            "missing_payment_method" -> findViewById<FrameLayout>(
                                R.id.activation
                            ).snackbar(
                                getString(R.string.error_missing_payment_method)
                            )
                            "unauthorized_payments" -> findViewById<FrameLayout>(
                                R.id.activation
                            ).snackbar(
                                getString(R.string.failed_payments_title)
                            )
                            "invalid_charging_duration" -> findViewById<FrameLayout>(
                                R.id.activation
                            ).snackbar(
                                resources.getString(R.string.invalid_min_duration)
                            )
                        }
                    }
                }
                is Op.ClientError -> {
                    findViewById<ProgressBar>(R.id.activate_loading).visibility =
                        View.GONE
                    enableInputs()

                    // Each field gets the message of its first matching entry; with no match
                    // setError receives null, which clears an earlier error.
                    if (!it.errors.isNullOrEmpty()) {
                        findViewById<EditText>(R.id.activate_custom_time_h).setError(
                            it.errors.firstOrNull { it.first == R.id.activate_custom_time_h }
                                ?.let {
                                    getString(it.second)
                                }
                        )
                        findViewById<EditText>(R.id.activate_custom_time_m).setError(
                            it.errors.firstOrNull { it.first == R.id.activate_custom_time_m }
                                ?.let {
                                    getString(it.second)
                                }
                        )
                        // Entries keyed errorDuration (1000) match no field and are shown as a snackbar.
                        it.errors.firstOrNull { it.first == ActivateScreenViewModelKt.errorDuration }?.let {
                            findViewById<FrameLayout>(R.id.activation).snackbar(
                                getString(
                                    it.second
                                )
                            )
                        }
                    }
                }
            }
        }
        // Sends the typed hours and minutes as raw strings, with null text becoming empty, leaving
        // checks to the view model, whose ClientError entries mark the fields.
        findViewById<Button>(R.id.station_activate).setOnClickListener {

            viewModel.activate(
                id,
                connector,
                findViewById<EditText>(R.id.activate_custom_time_h).text?.toString() ?: "",
                findViewById<EditText>(R.id.activate_custom_time_m).text?.toString() ?: ""
            )
        }
    }

    /**
     * Only finishes; the result set before the call is what the caller receives.
     */
    private fun animateFinishingState() {
        finish()
    }

    private fun animateStartingState() {
        findViewById<View>(R.id.scrim).animateStartAlpha()
    }
}

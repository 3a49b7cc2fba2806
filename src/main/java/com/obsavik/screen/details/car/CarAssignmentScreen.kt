/*
 * Activity that takes a name for a car id, sends it through CarAssignmentScreenViewModel and
 * closes once the assignment finishes. The car id comes from the launching intent, with the saved
 * instance state as a fallback, and both the id and the model are written back in
 * onSaveInstanceState. Two LiveData streams drive the form. Network connectivity switches the
 * submit button on and off, and the assignment state switches the loader and inputs. A finished
 * operation sets RESULT_OK and finishes, while an error leaves the screen open and shows the
 * problem.
 */
package com.obsavik.screen.details.car

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.obsavik.R
import com.obsavik.common.animateStartAlpha
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.inject
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class CarAssignmentScreen : BaseActivity() {
    private lateinit var carId: String
    private lateinit var carModel: String
    private val viewModel: CarAssignmentScreenViewModel by lazy { inject(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.car_assignment_screen)
        findViewById<View>(R.id.scrim).alpha = 0f

        // The intent extra wins, and the saved bundle is read only when the extra is blank or
        // missing.
        carId = intent.getStringExtra(CAR_ID_KEY).orEmpty()
        if (carId.isBlank()) {
            carId = savedInstanceState?.getString(CAR_ID_KEY, "").orEmpty()
            if (carId.isBlank()) {
                toast("Invalid Car Id")
                setResult(Activity.RESULT_CANCELED)
                finish()
                // Returning here keeps listeners and observers from being attached to an activity
                // that is already finishing.
                return
            }
        }

        carModel = intent.getStringExtra(CAR_MODEL_KEY).orEmpty()
        if (carModel.isBlank()) {
            carModel = savedInstanceState?.getString(CAR_MODEL_KEY, "").orEmpty()
        }

        findViewById<TextView>(R.id.assign_car_id).text = getString(R.string.car_assignment_id, carId)
        animateStartingState()

        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                setResult(Activity.RESULT_CANCELED)
                animateFinishingState()
            }

        // Both this observer and enableInputs write the submit button's enabled flag, so whichever
        // runs last decides its state.
        viewModel.networkState
            .observe(this) { findViewById<Button>(R.id.assign_car_submit).isEnabled = it }

        viewModel.assignmentState.observe(this) {
            when (it) {
                is Op.Loading -> {
                    findViewById<ProgressBar>(R.id.assign_car_loader).visibility = View.VISIBLE
                    enableInputs(false)
                }
                is Op.Finished<*> -> {
                    findViewById<ProgressBar>(R.id.assign_car_loader).visibility = View.GONE
                    enableInputs()
                    setResult(Activity.RESULT_OK)
                    animateFinishingState()
                }
                is Op.Error -> {
                    findViewById<ProgressBar>(R.id.assign_car_loader).visibility = View.GONE
                    enableInputs()
                    findViewById<FrameLayout>(R.id.car_assignment).handleErrors(it)
                }
                is Op.ClientError -> {
                    findViewById<ProgressBar>(R.id.assign_car_loader).visibility = View.GONE
                    enableInputs()
                    // Each error pairs a view id with a string resource, and only the entry for
                    // the name field is used. A non-empty set without that entry clears the
                    // field's error to null. A null or empty set leaves the current error
                    // unchanged.
                    it.errors?.takeIf { it.isNotEmpty() }?.let {
                        findViewById<TextInputLayout>(R.id.assign_car_name).error = it
                            .firstOrNull { it.first == R.id.assign_car_name }?.second?.let { getString(it) }
                    }
                }
            }
        }

        findViewById<Button>(R.id.assign_car_submit).setOnClickListener {
            viewModel.assign(carId, findViewById<TextInputEditText>(R.id.assign_car_name_inner).text?.toString().orEmpty())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CAR_ID_KEY, carId)
        outState.putString(CAR_MODEL_KEY, carModel)
    }

    private fun animateStartingState() {
        findViewById<View>(R.id.scrim).animateStartAlpha()
    }

    /**
     * The finishing transition only calls finish; the result code must already be set by the
     * caller.
     */
    private fun animateFinishingState() {
        finish()
    }

    /**
     * Called with no argument after each operation completes, this re-enables the name field and
     * submit button that Loading disabled.
     */
    private fun enableInputs(enable: Boolean = true) {
        findViewById<TextInputLayout>(R.id.assign_car_name).isEnabled = enable
        findViewById<Button>(R.id.assign_car_submit).isEnabled = enable
    }

    /**
     * The same keys are used for the intent extras and the saved-state bundle.
     */
    private companion object {
        const val CAR_ID_KEY = "car_id"
        const val CAR_MODEL_KEY = "car_model"
    }
}

/*
 * Collects a station serial number and its three-character checksum, either typed by hand or read
 * from a QR code, and asks the view model to install the station with them. Typing into either
 * field recomputes whether Save is enabled. Pressing Save starts `installStation`, whose `Op`
 * stream drives the loading, error and success states. A scan goes through a camera permission
 * check first, and a good result fills both fields and is reported to the view model. All bindings
 * are assigned at the top of `onCreate`, before any listener or observer that reads them is
 * registered.
 */
package com.obsavik.screen.operator.installation

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Transformations
import com.obsavik.R
import com.obsavik.common.REQUEST_PERM_CAMERA
import com.obsavik.common.isCameraPermissionGranted
import com.obsavik.common.toast
import com.obsavik.handleErrors
import com.obsavik.screen.BaseActivity
import com.obsavik.screen.Op
import com.obsavik.screen.qr.CaptureQrCodeScreen
import com.obsavik.databinding.InstallationSerialChooserContentBinding
import com.obsavik.databinding.InstallationSerialChooserManualEnterBinding
import com.obsavik.databinding.InstallationSerialChooserQrCodeBinding
import com.obsavik.databinding.InstallationSerialChooserScreenBinding
import com.obsavik.screen.inject
import com.google.zxing.integration.android.IntentIntegrator
import pub.devrel.easypermissions.AppSettingsDialog

class InstallationSerialChooserScreen : BaseActivity() {

    /**
     * Resolved on first access, so the view model is created only when `onCreate` first touches
     * it.
     */
    private val viewModel: InstallationSerialChooserViewModel by lazy { inject(this) }

    private lateinit var binding: InstallationSerialChooserScreenBinding
    /**
     * Child bindings taken from the root layout; each is assigned once in `onCreate`.
     */
    private lateinit var content: InstallationSerialChooserContentBinding
    private lateinit var manualEnter: InstallationSerialChooserManualEnterBinding
    private lateinit var qrCode: InstallationSerialChooserQrCodeBinding

    /**
     * Must be registered in `onCreate`, before the activity is started, as the activity result API
     * requires.
     */
    private lateinit var cameraPermissionRequest: ActivityResultLauncher<Array<String>>

    /**
     * Locks or unlocks every input while an install request is running, so the values cannot
     * change mid-request.
     */
    private fun enableInputs(enable: Boolean) {
        manualEnter.serialNumberContainer.isEnabled = enable
        manualEnter.serialNumberChecksumContainer.isEnabled = enable
        qrCode.scanQrCode.isEnabled = enable
        content.save.isEnabled = enable
    }

    /**
     * Each error pairs a view id with a string resource id. A field with no matching pair has its
     * error cleared to null, but a null or empty set leaves earlier errors showing.
     */
    private fun handleClientErrors(errors: Set<Pair<Int, Int>>?) {
        if(errors?.isNotEmpty() == true) {
            val serialNumberError = errors.firstOrNull { error -> error.first == R.id.serial_number }
            manualEnter.serialNumberContainer.error = serialNumberError?.second?.let {
                getString(it)
            }

            val serialNumberCheckSumError = errors.firstOrNull { error -> error.first == R.id.serial_number_checksum }
            manualEnter.serialNumberChecksumContainer.error = serialNumberCheckSumError?.second?.let {
                getString(it)
            }
        }
    }

    /**
     * Needs a serial of at least 4 characters and a checksum of exactly 3. For example, "ABCD"
     * with "12X" passes, while "ABC" with "12X" fails.
     */
    private fun isSaveEnabled(): Boolean {
        return this.manualEnter.serialNumber.text?.isNotEmpty() == true && this.manualEnter.serialNumber.text?.length!! >= 4 &&
                this.manualEnter.serialNumberChecksum.text?.isNotEmpty() == true && this.manualEnter.serialNumberChecksum.text?.length == 3
    }

    /**
     * Launches the ZXing scan, restricted to QR codes; the result arrives in `onActivityResult`.
     */
    private fun showQrCodeScanner() {
        IntentIntegrator(this).setCaptureActivity(CaptureQrCodeScreen::class.java)
                .setOrientationLocked(true)
                .setBeepEnabled(false)
                .setBarcodeImageEnabled(true)
                .initiateScan(listOf("QR_CODE"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InstallationSerialChooserScreenBinding.inflate(layoutInflater)
        content = InstallationSerialChooserContentBinding.bind(binding.root.findViewById(R.id.serial_chooser_content))
        manualEnter = content.installationSerialChooserManualEnter
        qrCode = content.installationSerialChooserQrCode
        setContentView(binding.root)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Opens the scanner only if the request result and a fresh check both report the camera as
        // granted; a denial does nothing.
        cameraPermissionRequest = this
                .registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                    if (results.getOrDefault(Manifest.permission.CAMERA, false) && isCameraPermissionGranted()) {
                        showQrCodeScanner()
                    }
                }

        // Shows the offline indicator when there is no network and sets Save's enabled state from
        // connectivity alone, regardless of field contents.
        viewModel.networkState.observe(this) {
            binding.offlineIndicator.isVisible = !it
            content.save.isEnabled = it
        }

        // The subtitle is shown only when permission is missing at creation; it is not updated
        // after a later grant.
        qrCode.subtitle.isVisible = !isCameraPermissionGranted()
        qrCode.scanQrCode.setOnClickListener {
            if(!isCameraPermissionGranted()) {
                // When the system says a rationale is due, the user is sent to app settings; the
                // return is handled under `REQUEST_PERM_CAMERA` in `onActivityResult`.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)){
                    AppSettingsDialog.Builder(this)
                        .setRationale(R.string.camera_permission_settings_explanation)
                        .setRequestCode(REQUEST_PERM_CAMERA)
                        .build()
                        .show()
                } else {
                    cameraPermissionRequest.launch(arrayOf(Manifest.permission.CAMERA))
                }
            } else {
                showQrCodeScanner()
            }
        }

        content.save.setOnClickListener {
            // Missing text is sent as empty strings rather than null.
            val op = viewModel.installStation(
                    manualEnter.serialNumber.text?.toString() ?: "",
                    manualEnter.serialNumberChecksum.text?.toString() ?: ""
            )

            // A new observer is attached on each press, each on the `Op` returned for that press.
            op.observe(this) { result ->
                when (result) {
                    is Op.ClientError -> {
                        enableInputs(true)
                        handleClientErrors(result.errors)
                    }
                    is Op.Loading -> enableInputs(false)
                    is Op.Error -> {
                        enableInputs(true)
                        binding.serialChooserContainer.handleErrors(result)
                    }
                    is Op.Finished<*> -> {
                        enableInputs(true)

                        // Rereads the fields to build the extra as "serial-checksum", for example
                        // "ABCD-12X".
                        val serial = manualEnter.serialNumber.text?.toString() ?: ""
                        val serialNumberChecksum = manualEnter.serialNumberChecksum.text?.toString() ?: ""

                        startActivity(Intent(this, InstallationWifiChooserScreen::class.java)
                                .putExtra("serial", "$serial-$serialNumberChecksum"))
                        // Finishing removes this screen from the back stack, so Back from the
                        // Wi-Fi chooser does not return here.
                        finish()
                    }
                }
            }
        }

        // Both watchers recompute Save after every edit, so the button tracks the two fields
        // together.
        manualEnter.serialNumber.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                content.save.isEnabled = isSaveEnabled()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        manualEnter.serialNumberChecksum.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                content.save.isEnabled = isSaveEnabled()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Repeated equal values are filtered out, so the fields are not overwritten again with the
        // same serial.
        Transformations.distinctUntilChanged(viewModel.serialNumber).observe(this) {
            if(!it?.serialNumber.isNullOrBlank()) {
                // Expects the stored value in the form "serial-checksum", the same shape sent to
                // the Wi-Fi chooser.
                val parts = it?.serialNumber?.split("-")
                manualEnter.serialNumber.setText(parts?.get(0) ?: "")
                manualEnter.serialNumberChecksum.setText(parts?.get(1) ?: "")
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null when the request code is not a ZXing scan, which sends control to the other
        // branches.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if(result != null) {
            // A cancelled scan changes nothing.
            if(resultCode == RESULT_OK) {
                val qrData = result.contents
                if (qrData.isNotBlank()) {
                    // Only a value with exactly one dash is used. "ABCD-12X" fills both fields,
                    // while "A-B-C" or a value with no dash is ignored without any message.
                    val serialParts = qrData.split("-")
                    if (serialParts.size == 2) {
                        manualEnter.serialNumber.setText(serialParts[0])
                        manualEnter.serialNumberChecksum.setText(serialParts[1])

                        viewModel.qrCodeScanned(qrData)
                    }
                } else {
                    toast(getString(R.string.qr_scan_error))
                }
            }
        } else if(requestCode == REQUEST_PERM_CAMERA) {
            // Reached after returning from the settings dialog; the scanner opens only if the user
            // granted the camera there.
            if (isCameraPermissionGranted()) {
                showQrCodeScanner()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The toolbar's up arrow closes this screen instead of navigating to a parent activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}

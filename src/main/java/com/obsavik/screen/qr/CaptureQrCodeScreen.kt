/*
 * Hosts a barcode scanner view in an activity and hands its lifecycle events to a CaptureManager,
 * which reads its options from the launching intent and runs the decode. The flash button asks the
 * scanner view to switch the torch, and the view's TorchListener callbacks then swap the icon and
 * set torchOn, which the button reads on its next press. The capture field is set only in
 * onCreate, so the later lifecycle methods depend on onCreate having run first.
 */
package com.obsavik.screen.qr

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.obsavik.R
import com.obsavik.screen.BaseActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class CaptureQrCodeScreen : BaseActivity(), DecoratedBarcodeView.TorchListener {
    private lateinit var capture: CaptureManager
    /**
     * Only onTorchOn and onTorchOff change this, so it follows what the scanner view reports
     * rather than the button presses.
     */
    private var torchOn = false

    private fun hasFlashlight() =
        packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.capture_qr_code_screen)

        // Devices without a camera flash never see the button, so the toggle below is unreachable
        // there.
        findViewById<FloatingActionButton>(R.id.switch_flashlight).visibility =
            if (hasFlashlight()) View.VISIBLE else View.GONE
        // The listener is registered before the torch is switched on, so the icon and flag reflect
        // that first switch.
        findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchListener(this)
        findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchOn()
        findViewById<FloatingActionButton>(R.id.switch_flashlight).setOnClickListener {
            if (torchOn) findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchOff()
            else findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchOn()
        }

        // The manager reads its options from the intent and any saved state, then decode starts
        // scanning.
        capture = CaptureManager(this, findViewById(R.id.zxing_barcode_scanner))
        capture.initializeFromIntent(intent, savedInstanceState)
        capture.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
        // Clearing the listener stops the view from calling back into a destroyed activity.
        findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).setTorchListener(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view handles a key first; only keys it does not consume go to the default
        // handling.
        return findViewById<DecoratedBarcodeView>(R.id.zxing_barcode_scanner).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }

    override fun onTorchOff() {
        findViewById<FloatingActionButton>(R.id.switch_flashlight).setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_flash))
        torchOn = false
    }

    override fun onTorchOn() {
        findViewById<FloatingActionButton>(R.id.switch_flashlight).setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_flash_off))
        torchOn = true
    }
}

/*
 * Gives typed access to the capture_qr_code_screen layout: a floating action button and a
 * DecoratedBarcodeView from the journeyapps barcode scanner library. bind resolves both by id,
 * button first, and constructs the binding only when both are present; the root must be a
 * ConstraintLayout for the final cast.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class CaptureQrCodeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton switchFlashlight;

  @NonNull
  public final DecoratedBarcodeView zxingBarcodeScanner;

  private CaptureQrCodeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton switchFlashlight,
      @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.switchFlashlight = switchFlashlight;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureQrCodeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureQrCodeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards only on request; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.capture_qr_code_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureQrCodeScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.switch_flashlight;
      FloatingActionButton switchFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (switchFlashlight == null) {
        break missingId;
      }

      // Finding the scanner view is all bind does; nothing here starts or configures it.
      id = R.id.zxing_barcode_scanner;
      DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a wrong root type.
      return new CaptureQrCodeScreenBinding((ConstraintLayout) rootView, switchFlashlight,
          zxingBarcodeScanner);
    }
    // Example: without the flashlight button, id still holds R.id.switch_flashlight and the
    // message names it, because its lookup runs first and the scanner is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

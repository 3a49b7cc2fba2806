/*
 * Wraps the serial chooser QR code layout in a binding that holds its ConstraintLayout root and
 * three required children: one button and two text views. Either inflate overload builds the view
 * tree from the layout resource and passes it to bind. bind looks up each child by id and stops
 * with a NullPointerException at the first one that is absent. bind can also be called directly on
 * a tree inflated elsewhere. Callers then read the public final fields, and getRoot returns the
 * view to place on screen.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationSerialChooserQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button scanQrCode;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private InstallationSerialChooserQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button scanQrCode, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.scanQrCode = scanQrCode;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationSerialChooserQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationSerialChooserQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then build layout params
    // from the parent but still returns the inflated root, not the parent, so bind gets the
    // layout's own root; attaching happens below.
    View root = inflater.inflate(R.layout.installation_serial_chooser_qr_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationSerialChooserQrCodeBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.scan_qr_code;
      Button scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException, after all three lookups have succeeded.
      return new InstallationSerialChooserQrCodeBinding((ConstraintLayout) rootView, scanQrCode,
          subtitle, title);
    }
    // getResourceName returns the full name as package:type/entry, for example
    // com.obsavik:id/subtitle when the subtitle lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the installation_serial_chooser_content layout, a LinearLayout root holding an included
 * manual-entry form, an included QR code section and a save button. bind finds each included root
 * by id and binds it through that layout's own bind, then finds the button. The first view missing
 * at any level therefore ends the process with a NullPointerException naming it. inflate only
 * builds the tree before calling bind.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationSerialChooserContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included form; its fields reach the serial number inputs inside it.
   */
  @NonNull
  public final InstallationSerialChooserManualEnterBinding installationSerialChooserManualEnter;

  @NonNull
  public final InstallationSerialChooserQrCodeBinding installationSerialChooserQrCode;

  @NonNull
  public final Button save;

  private InstallationSerialChooserContentBinding(@NonNull LinearLayout rootView,
      @NonNull InstallationSerialChooserManualEnterBinding installationSerialChooserManualEnter,
      @NonNull InstallationSerialChooserQrCodeBinding installationSerialChooserQrCode,
      @NonNull Button save) {
    this.rootView = rootView;
    this.installationSerialChooserManualEnter = installationSerialChooserManualEnter;
    this.installationSerialChooserQrCode = installationSerialChooserQrCode;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationSerialChooserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationSerialChooserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.installation_serial_chooser_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationSerialChooserContentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.installation_serial_chooser_manual_enter;
      View installationSerialChooserManualEnter = ViewBindings.findChildViewById(rootView, id);
      if (installationSerialChooserManualEnter == null) {
        break missingId;
      }
      // Throws from inside the manual-entry bind if, for example, its serial_number field is
      // absent. In that case the QR code section and save are never looked up.
      InstallationSerialChooserManualEnterBinding binding_installationSerialChooserManualEnter = InstallationSerialChooserManualEnterBinding.bind(installationSerialChooserManualEnter);

      id = R.id.installation_serial_chooser_qr_code;
      View installationSerialChooserQrCode = ViewBindings.findChildViewById(rootView, id);
      if (installationSerialChooserQrCode == null) {
        break missingId;
      }
      // The QR code binding's own checks run here, before save is looked up.
      InstallationSerialChooserQrCodeBinding binding_installationSerialChooserQrCode = InstallationSerialChooserQrCodeBinding.bind(installationSerialChooserQrCode);

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast fails with ClassCastException only after all three lookups succeed.
      return new InstallationSerialChooserContentBinding((LinearLayout) rootView,
          binding_installationSerialChooserManualEnter, binding_installationSerialChooserQrCode,
          save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the installation_serial_chooser_manual_enter layout, a ConstraintLayout root holding a
 * title and two input pairs, one for a serial number and one for its checksum. Each pair is an
 * edit text plus a TextInputLayout. bind finds the five children by id in field order, stops at
 * the first one absent and throws a NullPointerException with its resource name; inflate builds
 * the tree and defers to bind. InstallationSerialChooserContentBinding also calls this bind, so a
 * miss here surfaces from that caller too.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InstallationSerialChooserManualEnterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The edit text and its container are bound separately; bind does not check that one sits inside
   * the other.
   */
  @NonNull
  public final TextInputEditText serialNumber;

  @NonNull
  public final TextInputEditText serialNumberChecksum;

  @NonNull
  public final TextInputLayout serialNumberChecksumContainer;

  @NonNull
  public final TextInputLayout serialNumberContainer;

  @NonNull
  public final TextView title;

  private InstallationSerialChooserManualEnterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText serialNumber,
      @NonNull TextInputEditText serialNumberChecksum,
      @NonNull TextInputLayout serialNumberChecksumContainer,
      @NonNull TextInputLayout serialNumberContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.serialNumber = serialNumber;
    this.serialNumberChecksum = serialNumberChecksum;
    this.serialNumberChecksumContainer = serialNumberChecksumContainer;
    this.serialNumberContainer = serialNumberContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationSerialChooserManualEnterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationSerialChooserManualEnterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens below, and a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.installation_serial_chooser_manual_enter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationSerialChooserManualEnterBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // Lookup order decides the error. For example, with serial_number_checksum and title both
      // absent, the message names serial_number_checksum.
      id = R.id.serial_number;
      TextInputEditText serialNumber = ViewBindings.findChildViewById(rootView, id);
      if (serialNumber == null) {
        break missingId;
      }

      id = R.id.serial_number_checksum;
      TextInputEditText serialNumberChecksum = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberChecksum == null) {
        break missingId;
      }

      id = R.id.serial_number_checksum_container;
      // A view with this id but of another class fails at this assignment with ClassCastException
      // rather than the missing-view error.
      TextInputLayout serialNumberChecksumContainer = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberChecksumContainer == null) {
        break missingId;
      }

      id = R.id.serial_number_container;
      TextInputLayout serialNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast after all lookups succeed.
      return new InstallationSerialChooserManualEnterBinding((ConstraintLayout) rootView,
          serialNumber, serialNumberChecksum, serialNumberChecksumContainer,
          serialNumberContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

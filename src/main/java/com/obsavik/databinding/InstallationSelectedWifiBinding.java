/*
 * Wraps the installation_selected_wifi layout, a LinearLayout root that is also the
 * selectedWifiContainer field. The root holds a title, a subtitle, a password edit text and a text
 * input layout. bind looks up each child by id in field order and throws a NullPointerException
 * naming the first one that is absent. inflate only builds the tree and defers to bind.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class InstallationSelectedWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This edit text and wifiPwd below are looked up separately by their own ids; no nesting between
   * them is checked here.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout selectedWifiContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextInputLayout wifiPwd;

  private InstallationSelectedWifiBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText password, @NonNull LinearLayout selectedWifiContainer,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextInputLayout wifiPwd) {
    this.rootView = rootView;
    this.password = password;
    this.selectedWifiContainer = selectedWifiContainer;
    this.subtitle = subtitle;
    this.title = title;
    this.wifiPwd = wifiPwd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationSelectedWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationSelectedWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView. false leaves attaching to the
    // caller.
    View root = inflater.inflate(R.layout.installation_selected_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationSelectedWifiBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // Checked first, so a layout missing both password and title reports password.
      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // The root is reused with no lookup, which leaves id at R.id.password until the subtitle
      // step resets it.
      LinearLayout selectedWifiContainer = (LinearLayout) rootView;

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

      id = R.id.wifi_pwd;
      TextInputLayout wifiPwd = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwd == null) {
        break missingId;
      }

      // selectedWifiContainer and rootView are the same object. The cast throws ClassCastException
      // for a root of another type.
      return new InstallationSelectedWifiBinding((LinearLayout) rootView, password,
          selectedWifiContainer, subtitle, title, wifiPwd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

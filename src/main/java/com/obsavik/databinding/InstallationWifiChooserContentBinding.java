/*
 * Binds the wifi chooser content layout: a LinearLayout root holding two buttons and two included
 * sub-layouts, each wrapped in its own binding class. bind resolves the children in declaration
 * order. For each include it first finds the include's root by id, then passes that view to the
 * nested binding's bind, which resolves the nested children in turn. The result is a tree of
 * bindings, and a missing view at any level stops construction with an exception.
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

public final class InstallationWifiChooserContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button changeWifi;

  @NonNull
  public final InstallationWifiPermissionsInfoboxBinding installationMissingPermission;

  @NonNull
  public final InstallationSelectedWifiBinding installationSelectedWifi;

  @NonNull
  public final Button next;

  private InstallationWifiChooserContentBinding(@NonNull LinearLayout rootView,
      @NonNull Button changeWifi,
      @NonNull InstallationWifiPermissionsInfoboxBinding installationMissingPermission,
      @NonNull InstallationSelectedWifiBinding installationSelectedWifi, @NonNull Button next) {
    this.rootView = rootView;
    this.changeWifi = changeWifi;
    this.installationMissingPermission = installationMissingPermission;
    this.installationSelectedWifi = installationSelectedWifi;
    this.next = next;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationWifiChooserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationWifiChooserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; passing false keeps the returned view as this
    // layout's root for bind, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.installation_wifi_chooser_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationWifiChooserContentBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.change_wifi;
      Button changeWifi = ViewBindings.findChildViewById(rootView, id);
      if (changeWifi == null) {
        break missingId;
      }

      id = R.id.installation_missing_permission;
      // The include is fetched as a plain View because its concrete type belongs to the nested
      // layout. InstallationWifiPermissionsInfoboxBinding.bind then casts it to ConstraintLayout.
      View installationMissingPermission = ViewBindings.findChildViewById(rootView, id);
      if (installationMissingPermission == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException when one of its children is missing.
      // The message then names an infobox id such as accept or header, not an id from this layout,
      // and the outer id variable plays no part.
      InstallationWifiPermissionsInfoboxBinding binding_installationMissingPermission = InstallationWifiPermissionsInfoboxBinding.bind(installationMissingPermission);

      id = R.id.installation_selected_wifi;
      View installationSelectedWifi = ViewBindings.findChildViewById(rootView, id);
      if (installationSelectedWifi == null) {
        break missingId;
      }
      // Any exception thrown inside this nested bind propagates out of this method unchanged, and
      // the next lookup is never reached.
      InstallationSelectedWifiBinding binding_installationSelectedWifi = InstallationSelectedWifiBinding.bind(installationSelectedWifi);

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Reached only after all four lookups and both nested binds succeed; a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new InstallationWifiChooserContentBinding((LinearLayout) rootView, changeWifi,
          binding_installationMissingPermission, binding_installationSelectedWifi, next);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

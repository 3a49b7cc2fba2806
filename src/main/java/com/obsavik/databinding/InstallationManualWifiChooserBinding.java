/*
 * Wraps the installation_manual_wifi_chooser layout: a LinearLayout root that doubles as
 * container, an included permissions infobox, a next button, a toolbar and two connection-status
 * text views. inflate produces the tree, and bind resolves every child by id in field order. bind
 * handles the infobox through the infobox's own bind, so a required view missing at either level
 * ends in a NullPointerException that names it. Callers get only view references; the binding
 * holds no other state.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationManualWifiChooserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Binding of the included layout, not a plain view; its own fields reach the views inside it.
   */
  @NonNull
  public final InstallationWifiPermissionsInfoboxBinding installationWifiPermissionsInfobox;

  @NonNull
  public final Button next;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView wifiConnectCurrentConnection;

  @NonNull
  public final TextView wifiConnectNoConnection;

  private InstallationManualWifiChooserBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container,
      @NonNull InstallationWifiPermissionsInfoboxBinding installationWifiPermissionsInfobox,
      @NonNull Button next, @NonNull Toolbar toolbar,
      @NonNull TextView wifiConnectCurrentConnection,
      @NonNull TextView wifiConnectNoConnection) {
    this.rootView = rootView;
    this.container = container;
    this.installationWifiPermissionsInfobox = installationWifiPermissionsInfobox;
    this.next = next;
    this.toolbar = toolbar;
    this.wifiConnectCurrentConnection = wifiConnectCurrentConnection;
    this.wifiConnectNoConnection = wifiConnectNoConnection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationManualWifiChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationManualWifiChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching waits for the check below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.installation_manual_wifi_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationManualWifiChooserBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // Taken from the root before id is first assigned, so this step cannot jump to the error
      // path. A root of the wrong type throws ClassCastException instead.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.installation_wifi_permissions_infobox;
      View installationWifiPermissionsInfobox = ViewBindings.findChildViewById(rootView, id);
      if (installationWifiPermissionsInfobox == null) {
        break missingId;
      }
      // The nested bind may throw for a view missing inside the infobox, before next, toolbar and
      // the text views are checked.
      InstallationWifiPermissionsInfoboxBinding binding_installationWifiPermissionsInfobox = InstallationWifiPermissionsInfoboxBinding.bind(installationWifiPermissionsInfobox);

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both status text views must exist in the layout. Each is checked separately, so the error
      // names the one that is absent.
      id = R.id.wifi_connect_current_connection;
      TextView wifiConnectCurrentConnection = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectCurrentConnection == null) {
        break missingId;
      }

      id = R.id.wifi_connect_no_connection;
      TextView wifiConnectNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (wifiConnectNoConnection == null) {
        break missingId;
      }

      return new InstallationManualWifiChooserBinding((LinearLayout) rootView, container,
          binding_installationWifiPermissionsInfobox, next, toolbar, wifiConnectCurrentConnection,
          wifiConnectNoConnection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the installation_send_settings_screen layout, a CoordinatorLayout root with one offline
 * indicator text view. inflate builds the tree and defers to bind, which finds that view by id or
 * throws a NullPointerException naming its resource. Unlike InstallationCreateApScreenBinding,
 * this class does not expose the root as a separate field.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationSendSettingsScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView offlineIndicator;

  private InstallationSendSettingsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView offlineIndicator) {
    this.rootView = rootView;
    this.offlineIndicator = offlineIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationSendSettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationSendSettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but only the addView step below attaches, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.installation_send_settings_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationSendSettingsScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // Any missing-view failure here names R.id.offline_indicator, because it is the only lookup.
      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root of another type.
      return new InstallationSendSettingsScreenBinding((CoordinatorLayout) rootView,
          offlineIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

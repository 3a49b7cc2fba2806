/*
 * Binds the wifi chooser screen layout: a CoordinatorLayout root, also exposed as
 * wifiChooserContainer, plus one required offline indicator text view. inflate builds the tree
 * from the layout resource and optionally adds it to a parent before calling bind. bind resolves
 * the text view by id and raises a NullPointerException naming the id if it is absent.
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

public final class InstallationWifiChooserScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final CoordinatorLayout wifiChooserContainer;

  private InstallationWifiChooserScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView offlineIndicator,
      @NonNull CoordinatorLayout wifiChooserContainer) {
    this.rootView = rootView;
    this.offlineIndicator = offlineIndicator;
    this.wifiChooserContainer = wifiChooserContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationWifiChooserScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationWifiChooserScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the root take layout params from the
    // parent while remaining the view returned to bind.
    View root = inflater.inflate(R.layout.installation_wifi_chooser_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationWifiChooserScreenBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only id this block can report is offline_indicator.
    missingId: {
      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no search. This field and getRoot hand back
      // one and the same view.
      CoordinatorLayout wifiChooserContainer = (CoordinatorLayout) rootView;

      return new InstallationWifiChooserScreenBinding((CoordinatorLayout) rootView, offlineIndicator,
          wifiChooserContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if the text view is absent, the message reads "Missing required view with ID: "
    // followed by the full resource name of offline_indicator, in package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

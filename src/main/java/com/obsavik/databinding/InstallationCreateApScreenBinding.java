/*
 * Wraps the installation_create_ap_screen layout, whose CoordinatorLayout root also serves as the
 * createAp field, and exposes one offline indicator text view. inflate builds the tree and hands
 * it to bind. bind checks only that one child and fails with its resource name if it is absent.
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

public final class InstallationCreateApScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same instance as rootView, taken from the root by a cast rather than by a lookup.
   */
  @NonNull
  public final CoordinatorLayout createAp;

  @NonNull
  public final TextView offlineIndicator;

  private InstallationCreateApScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout createAp, @NonNull TextView offlineIndicator) {
    this.rootView = rootView;
    this.createAp = createAp;
    this.offlineIndicator = offlineIndicator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationCreateApScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationCreateApScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.installation_create_ap_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationCreateApScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // This cast happens before id is first set. A root that is not a CoordinatorLayout throws
      // ClassCastException, not the missing-view error.
      CoordinatorLayout createAp = (CoordinatorLayout) rootView;

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // rootView and createAp are passed the same object.
      return new InstallationCreateApScreenBinding((CoordinatorLayout) rootView, createAp,
          offlineIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

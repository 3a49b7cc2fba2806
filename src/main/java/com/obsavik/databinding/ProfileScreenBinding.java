/*
 * Holds typed references for the profile_screen layout, whose CoordinatorLayout root carries an
 * offline indicator text view. Both inflate overloads end in bind, which requires the
 * offline_indicator child and throws a NullPointerException naming it when it is absent. The
 * profileContainer field and the root are the same view object.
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

public final class ProfileScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView offlineIndicator;

  /**
   * Same object as rootView, as bind sets it from the root.
   */
  @NonNull
  public final CoordinatorLayout profileContainer;

  private ProfileScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView offlineIndicator, @NonNull CoordinatorLayout profileContainer) {
    this.rootView = rootView;
    this.offlineIndicator = offlineIndicator;
    this.profileContainer = profileContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.profile_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by a lookup, so it can never be missing. The cast
      // throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout profileContainer = (CoordinatorLayout) rootView;

      return new ProfileScreenBinding((CoordinatorLayout) rootView, offlineIndicator,
          profileContainer);
    }
    // Reached only when offline_indicator is absent, since that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

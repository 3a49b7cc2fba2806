/*
 * Binds the single TextView operator of the profile_operator_container layout under a LinearLayout
 * root. It is inflated on its own, or bound by ProfileContentBinding on the view under
 * R.id.profile_operator_container_clickable, which therefore must be a LinearLayout holding
 * R.id.operator.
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

/** Provides direct references to all views in R.layout.profile_operator_container. */
public final class ProfileOperatorContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView operator;

  private ProfileOperatorContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView operator) {
    this.rootView = rootView;
    this.operator = operator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOperatorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileOperatorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is done by addView, so the binding always
    // wraps the inflated root.
    View root = inflater.inflate(R.layout.profile_operator_container, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileOperatorContainerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a failure here always reports id/operator.
    missingId: {
      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new ProfileOperatorContainerBinding((LinearLayout) rootView, operator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

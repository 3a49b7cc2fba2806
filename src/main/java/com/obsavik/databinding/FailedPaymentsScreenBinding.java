/*
 * Binds the failed_payments_screen layout, a CoordinatorLayout with a single required
 * offline_indicator text view. It is built the same way as the other bindings: inflate passes the
 * inflated root to bind.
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

public final class FailedPaymentsScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot and cast from the view handed to bind.
   */
  private final CoordinatorLayout rootView;

  public final TextView offlineIndicator;

  private FailedPaymentsScreenBinding(@NonNull CoordinatorLayout rootView,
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
  public static FailedPaymentsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPaymentsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root rather than parent is returned and passed to
    // bind; attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.failed_payments_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPaymentsScreenBinding bind(@NonNull View rootView) {
    // With only one required view there is nothing to skip past, so a plain if replaces the
    // labelled block used by the larger bindings.
    int id = R.id.offline_indicator;
    TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
    if (offlineIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Reports the resource name, for example com.obsavik:id/offline_indicator, so the missing
      // view can be identified from the exception alone.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root is not a CoordinatorLayout.
    return new FailedPaymentsScreenBinding((CoordinatorLayout) rootView, offlineIndicator);
  }
}

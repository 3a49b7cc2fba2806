/*
 * Gives typed access to the header, subtitle and resolve button of the failed_payments layout,
 * which is rooted in a ConstraintLayout. An inflate overload inflates the layout and hands it to
 * bind, or the caller calls bind on an existing view. bind checks the header, subtitle and button
 * in that order and stops with a NullPointerException naming the first id it cannot find.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class FailedPaymentsBinding implements ViewBinding {
  /**
   * Root view of the layout; it is not looked up, only cast from the view given to bind.
   */
  private final ConstraintLayout rootView;

  public final TextView header;

  public final TextView profileFailedPaymentsSubtitle;

  public final Button resolveFailedPayments;

  private FailedPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull TextView profileFailedPaymentsSubtitle, @NonNull Button resolveFailedPayments) {
    this.rootView = rootView;
    this.header = header;
    this.profileFailedPaymentsSubtitle = profileFailedPaymentsSubtitle;
    this.resolveFailedPayments = resolveFailedPayments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attachToParent false, so the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params; attachment
    // happens afterwards, and only when asked for.
    View root = inflater.inflate(com.obsavik.R.layout.failed_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPaymentsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.header;
      // The search covers the descendants of rootView, so a view with this id on the root itself
      // is not found.
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.obsavik.R.id.profile_failed_payments_subtitle;
      TextView profileFailedPaymentsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileFailedPaymentsSubtitle == null) {
        break missingId;
      }

      id = com.obsavik.R.id.resolve_failed_payments;
      Button resolveFailedPayments = ViewBindings.findChildViewById(rootView, id);
      if (resolveFailedPayments == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the layout root is not a ConstraintLayout.
      return new FailedPaymentsBinding((ConstraintLayout) rootView, header,
          profileFailedPaymentsSubtitle, resolveFailedPayments);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, for example "Missing required
    // view with ID: com.obsavik:id/header".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the failed_payments_content layout, a FrameLayout that holds an empty-state text view and
 * a RecyclerView of payments. Inflation goes through an inflate overload into bind. bind finds the
 * two children by id and uses the root itself as the container. It throws a NullPointerException
 * naming the first missing id.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class FailedPaymentsContentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView emptyPlaceholder;

  /**
   * Same object as rootView, because bind assigns the root to it directly instead of searching by
   * id.
   */
  public final FrameLayout failedPaymentsContainer;

  public final RecyclerView payments;

  private FailedPaymentsContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emptyPlaceholder, @NonNull FrameLayout failedPaymentsContainer,
      @NonNull RecyclerView payments) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.failedPaymentsContainer = failedPaymentsContainer;
    this.payments = payments;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedPaymentsContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPaymentsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than the parent, so bind
    // always receives the right view; addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.failed_payments_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPaymentsContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      // Needs no search, so it cannot break out of the block; the only failure is
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout failedPaymentsContainer = (FrameLayout) rootView;

      id = R.id.payments;
      RecyclerView payments = ViewBindings.findChildViewById(rootView, id);
      if (payments == null) {
        break missingId;
      }

      return new FailedPaymentsContentBinding((FrameLayout) rootView, emptyPlaceholder,
          failedPaymentsContainer, payments);
    }
    // At this point id still holds empty_placeholder or payments, whichever lookup broke out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

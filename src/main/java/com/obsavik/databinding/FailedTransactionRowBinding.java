/*
 * Binds one failed_transaction_row layout: a ConstraintLayout with a guideline and three text
 * views for the amount, description and resolve action. Like the other bindings, it is built
 * either by inflate, which inflates the row and calls bind, or by calling bind on an existing row
 * view. bind resolves the four children by id in order and throws naming the first one missing.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class FailedTransactionRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a view too, so it is found and checked like the text views even though it draws
   * nothing.
   */
  public final Guideline offset;

  public final TextView paymentAmount;

  public final TextView paymentDesc;

  public final TextView paymentResolve;

  private FailedTransactionRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline offset,
      @NonNull TextView paymentAmount, @NonNull TextView paymentDesc,
      @NonNull TextView paymentResolve) {
    this.rootView = rootView;
    this.offset = offset;
    this.paymentAmount = paymentAmount;
    this.paymentDesc = paymentDesc;
    this.paymentResolve = paymentResolve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FailedTransactionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row root receives no layout params from a container at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedTransactionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row layout params suited to that parent
    // and keeps the row root as the returned view.
    View root = inflater.inflate(R.layout.failed_transaction_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedTransactionRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.offset;
      // Checked first, so a row missing both the guideline and payment_desc reports offset.
      Guideline offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_desc;
      TextView paymentDesc = ViewBindings.findChildViewById(rootView, id);
      if (paymentDesc == null) {
        break missingId;
      }

      id = R.id.payment_resolve;
      TextView paymentResolve = ViewBindings.findChildViewById(rootView, id);
      if (paymentResolve == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row root is not a ConstraintLayout.
      return new FailedTransactionRowBinding((ConstraintLayout) rootView, offset, paymentAmount,
          paymentDesc, paymentResolve);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name of the id that broke out, for
    // example com.obsavik:id/payment_resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

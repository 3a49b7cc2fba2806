/*
 * Wraps the inflated missing_payment_method layout in a holder whose three TextView fields are
 * found once by id. Both inflate overloads end in bind. bind walks the ids in a fixed order and
 * either builds the holder or throws, naming the first absent id. The root must be a
 * ConstraintLayout, because bind casts it without checking.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class MissingPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addPayment;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView profileTermsSubtitle;

  private MissingPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addPayment, @NonNull TextView header,
      @NonNull TextView profileTermsSubtitle) {
    this.rootView = rootView;
    this.addPayment = addPayment;
    this.header = header;
    this.profileTermsSubtitle = profileTermsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissingPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The returned root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissingPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for that container, while false keeps
    // the inflater from attaching. With attachToRoot true, inflate would return the parent rather
    // than the layout's root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.missing_payment_method, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissingPaymentMethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_payment;
      TextView addPayment = ViewBindings.findChildViewById(rootView, id);
      if (addPayment == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.profileTermsSubtitle;
      TextView profileTermsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsSubtitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type ends in
      // ClassCastException instead of the missing-view message.
      return new MissingPaymentMethodBinding((ConstraintLayout) rootView, addPayment, header,
          profileTermsSubtitle);
    }
    // The message names the first absent id in lookup order. For example, it reports add_payment
    // even when all three views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

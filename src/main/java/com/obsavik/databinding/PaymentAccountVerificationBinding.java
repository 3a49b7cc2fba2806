/*
 * Binds payment_account_verification, a ConstraintLayout with a header and a subtitle TextView. It
 * looks up the same header and profileTermsSubtitle ids as MissingPaymentMethodBinding but has no
 * add_payment view. inflate builds the tree, and bind resolves the two ids in order, throwing on
 * the first absent one.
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

public final class PaymentAccountVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView profileTermsSubtitle;

  private PaymentAccountVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header, @NonNull TextView profileTermsSubtitle) {
    this.rootView = rootView;
    this.header = header;
    this.profileTermsSubtitle = profileTermsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the false flag keeps root as the layout's own root for
    // bind.
    View root = inflater.inflate(R.layout.payment_account_verification, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentAccountVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // header is checked first, so if both views are absent, the message names header.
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

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here.
      return new PaymentAccountVerificationBinding((ConstraintLayout) rootView, header,
          profileTermsSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

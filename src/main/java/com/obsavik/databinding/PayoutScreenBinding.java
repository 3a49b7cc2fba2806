/*
 * Binds the views of the payout_screen layout into final fields: a ConstraintLayout root holding
 * an app bar, a toolbar and a RadioGroup with the two RadioButtons company and privatePerson. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only once all five are found. The first ID that is not
 * found is reported by its resource name in a NullPointerException.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.appbar.AppBarLayout;

/** Provides direct references to all views in R.layout.payout_screen. */
public final class PayoutScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * company select
   */
  @NonNull
  public final RadioButton company;

  /**
   * private person select
   */
  @NonNull
  public final RadioButton privatePerson;

  @NonNull
  public final RadioGroup toggle;

  @NonNull
  public final Toolbar toolbar;

  private PayoutScreenBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull RadioButton company, @NonNull RadioButton privatePerson,
      @NonNull RadioGroup toggle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.company = company;
    this.privatePerson = privatePerson;
    this.toggle = toggle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayoutScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayoutScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though attachToRoot is false, so that LayoutInflater can build the
    // root's layout params from it. Attaching is done by addView below, which lets this call
    // always return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.payout_screen, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws. The one-argument
    // overload passes null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayoutScreenBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID that was not
    // found. The code after the block can therefore name that ID. The return inside is reached
    // only when all five views exist.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.company;
      RadioButton company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.private_person;
      RadioButton privatePerson = ViewBindings.findChildViewById(rootView, id);
      if (privatePerson == null) {
        break missingId;
      }

      id = R.id.toggle;
      RadioGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // com.obsavik.R and the imported R are the same class, so this qualified form reaches the
      // same ID table as the short form used above.
      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type makes bind
      // throw ClassCastException instead of the missing-view exception.
      return new PayoutScreenBinding((ConstraintLayout) rootView, appbar, company, privatePerson,
          toggle, toolbar);
    }
    // getResourceName turns the int ID back into a package:type/entry string. For example, a
    // missing toggle produces a message ending in id/toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the stripe_card_screen layout, a LinearLayout root containing a progress bar, an offline
 * label, a Stripe CardInputWidget, a save button and a toolbar. bind looks up those five by id in
 * order and throws a NullPointerException naming the first one absent. stripeContainer is the root
 * itself, so it and getRoot are the same view.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.stripe.android.view.CardInputWidget;

public final class StripeCardScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final CardInputWidget stripeCardForm;

  /**
   * Filled from the root view, not from a lookup, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout stripeContainer;

  @NonNull
  public final Button stripeSave;

  @NonNull
  public final Toolbar toolbar;

  private StripeCardScreenBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull TextView offlineIndicator, @NonNull CardInputWidget stripeCardForm,
      @NonNull LinearLayout stripeContainer, @NonNull Button stripeSave,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loading = loading;
    this.offlineIndicator = offlineIndicator;
    this.stripeCardForm = stripeCardForm;
    this.stripeContainer = stripeContainer;
    this.stripeSave = stripeSave;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StripeCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StripeCardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the layout root; attaching is done separately
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.stripe_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StripeCardScreenBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so a break leaves the failing one here for the message.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.stripe_card_form;
      CardInputWidget stripeCardForm = ViewBindings.findChildViewById(rootView, id);
      if (stripeCardForm == null) {
        break missingId;
      }

      // Cast between lookups: a non-LinearLayout root throws ClassCastException here, before
      // stripe_save and toolbar are checked.
      LinearLayout stripeContainer = (LinearLayout) rootView;

      id = R.id.stripe_save;
      Button stripeSave = ViewBindings.findChildViewById(rootView, id);
      if (stripeSave == null) {
        break missingId;
      }

      // Qualified with com.obsavik.R, the same class as the plain R imported here.
      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView a second time; both casts yield the same object as stripeContainer.
      return new StripeCardScreenBinding((LinearLayout) rootView, loading, offlineIndicator,
          stripeCardForm, stripeContainer, stripeSave, toolbar);
    }
    // Example: if stripe_save is missing, loading, offline_indicator and stripe_card_form are
    // found, id is left at R.id.stripe_save, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the inflated details_screen layout: toolbar, app bar,
 * scroll view, offline text and four nested sections, each nested section wrapped in its own
 * binding. Callers either get an instance from an inflate overload, which always ends in bind, or
 * pass an already inflated root to bind directly. bind looks up each required view under the root
 * in field order and builds an instance only when every lookup succeeds; the first missing ID
 * aborts with a NullPointerException that names it. The root must be a ConstraintLayout, since
 * bind casts it twice.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so every
 * instance has all of its views present.
 */
public final class DetailsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActiveChargingBinding activeChargingContainer;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout details;

  @NonNull
  public final ProfileAgbSheetBinding detailsTermsContainer;

  @NonNull
  public final FailedPaymentsBinding failedTransactionsContainer;

  @NonNull
  public final MissingPaymentMethodBinding missingPaymentMethodContainer;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final ScrollView scrolling;

  @NonNull
  public final Toolbar toolbar;

  private DetailsScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActiveChargingBinding activeChargingContainer, @NonNull AppBarLayout appbar,
      @NonNull ConstraintLayout details, @NonNull ProfileAgbSheetBinding detailsTermsContainer,
      @NonNull FailedPaymentsBinding failedTransactionsContainer,
      @NonNull MissingPaymentMethodBinding missingPaymentMethodContainer,
      @NonNull TextView offlineIndicator, @NonNull ScrollView scrolling, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activeChargingContainer = activeChargingContainer;
    this.appbar = appbar;
    this.details = details;
    this.detailsTermsContainer = detailsTermsContainer;
    this.failedTransactionsContainer = failedTransactionsContainer;
    this.missingPaymentMethodContainer = missingPaymentMethodContainer;
    this.offlineIndicator = offlineIndicator;
    this.scrolling = scrolling;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same object that the details field holds, because bind passes the root for both.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from
    // until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params and
    // inflate returns the inflated root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.details_screen, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsScreenBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was absent; since lookups follow field order, only the first absent view is reported.
    missingId: {
      id = com.obsavik.R.id.active_charging_container;
      View activeChargingContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeChargingContainer == null) {
        break missingId;
      }
      // The found container is handed to the nested binding's bind; anything that call throws
      // leaves this method unchanged.
      ActiveChargingBinding binding_activeChargingContainer = ActiveChargingBinding.bind(activeChargingContainer);

      id = com.obsavik.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches below the root, so the root itself becomes
      // details by cast and id keeps the appbar value; a root of another type fails with
      // ClassCastException, not with the missing-ID error.
      ConstraintLayout details = (ConstraintLayout) rootView;

      id = com.obsavik.R.id.details_terms_container;
      View detailsTermsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsTermsContainer == null) {
        break missingId;
      }
      ProfileAgbSheetBinding binding_detailsTermsContainer = ProfileAgbSheetBinding.bind(detailsTermsContainer);

      id = com.obsavik.R.id.failed_transactions_container;
      View failedTransactionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedTransactionsContainer == null) {
        break missingId;
      }
      FailedPaymentsBinding binding_failedTransactionsContainer = FailedPaymentsBinding.bind(failedTransactionsContainer);

      id = com.obsavik.R.id.missing_payment_method_container;
      View missingPaymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (missingPaymentMethodContainer == null) {
        break missingId;
      }
      MissingPaymentMethodBinding binding_missingPaymentMethodContainer = MissingPaymentMethodBinding.bind(missingPaymentMethodContainer);

      id = com.obsavik.R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = com.obsavik.R.id.scrolling;
      ScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root is cast again for the private
      // rootView field.
      return new DetailsScreenBinding((ConstraintLayout) rootView, binding_activeChargingContainer,
          appbar, details, binding_detailsTermsContainer, binding_failedTransactionsContainer,
          binding_missingPaymentMethodContainer, offlineIndicator, scrolling, toolbar);
    }
    // Example: with no scrolling view present, id still equals R.id.scrolling here, and
    // getResourceName turns it into a package:type/entry name ending in id/scrolling for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

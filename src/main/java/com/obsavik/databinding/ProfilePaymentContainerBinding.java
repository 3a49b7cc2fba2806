/*
 * Holds typed references to the views of the profile_payment_container layout: a LinearLayout root
 * with a card container and four text views. Callers can inflate the layout, optionally adding it
 * to a parent, or bind a view that is already inflated; both routes end in bind. bind looks up
 * each required child by id and only then calls the private constructor. A missing child stops
 * bind with a NullPointerException naming that resource, so a returned instance always has every
 * field set.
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

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class ProfilePaymentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profilePaymentsCard;

  @NonNull
  public final LinearLayout profilePaymentsCardContainer;

  @NonNull
  public final TextView profilePaymentsCardInfo;

  @NonNull
  public final TextView profilePaymentsContainerSubtitle;

  @NonNull
  public final TextView profilePaymentsContainerTitle;

  /**
   * Stores the views as found and does no checks of its own; bind has already checked each one for
   * null.
   */
  private ProfilePaymentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profilePaymentsCard, @NonNull LinearLayout profilePaymentsCardContainer,
      @NonNull TextView profilePaymentsCardInfo,
      @NonNull TextView profilePaymentsContainerSubtitle,
      @NonNull TextView profilePaymentsContainerTitle) {
    this.rootView = rootView;
    this.profilePaymentsCard = profilePaymentsCard;
    this.profilePaymentsCardContainer = profilePaymentsCardContainer;
    this.profilePaymentsCardInfo = profilePaymentsCardInfo;
    this.profilePaymentsContainerSubtitle = profilePaymentsContainerSubtitle;
    this.profilePaymentsContainerTitle = profilePaymentsContainerTitle;
  }

  /**
   * Returns the concrete LinearLayout type, so callers need no cast to use layout-specific
   * methods.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePaymentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePaymentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while the adding is done by hand below. If attachToParent is true, parent must
    // not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.profile_payment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePaymentContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.profile_payments_card;
      TextView profilePaymentsCard = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentsCard == null) {
        break missingId;
      }

      id = R.id.profile_payments_card_container;
      LinearLayout profilePaymentsCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentsCardContainer == null) {
        break missingId;
      }

      id = R.id.profile_payments_card_info;
      TextView profilePaymentsCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentsCardInfo == null) {
        break missingId;
      }

      id = R.id.profile_payments_container_subtitle;
      TextView profilePaymentsContainerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentsContainerSubtitle == null) {
        break missingId;
      }

      id = R.id.profile_payments_container_title;
      TextView profilePaymentsContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentsContainerTitle == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ProfilePaymentContainerBinding((LinearLayout) rootView, profilePaymentsCard,
          profilePaymentsCardContainer, profilePaymentsCardInfo, profilePaymentsContainerSubtitle,
          profilePaymentsContainerTitle);
    }
    // Example: if only profile_payments_card_info is absent, the first two lookups pass and id
    // still holds R.id.profile_payments_card_info when the block is left, so the message names it
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

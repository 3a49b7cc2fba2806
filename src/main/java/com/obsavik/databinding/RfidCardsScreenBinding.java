/*
 * Holds typed references for the rfid_cards_screen layout: a card list, an empty placeholder, a
 * loader, an offline indicator and a toolbar under a ConstraintLayout root. Both inflate overloads
 * feed the inflated root into bind, which finds the five children by id one after another. The
 * first absent child ends the lookup with a NullPointerException that names its resource. No
 * instance is therefore ever built with a null field.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

/**
 * Bare R in this file is com.obsavik.R.
 */
public final class RfidCardsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final Toolbar toolbar;

  private RfidCardsScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView cards,
      @NonNull TextView emptyPlaceholder, @NonNull ProgressBar loader,
      @NonNull TextView offlineIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cards = cards;
    this.emptyPlaceholder = emptyPlaceholder;
    this.loader = loader;
    this.offlineIndicator = offlineIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the concrete ConstraintLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RfidCardsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfidCardsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(com.obsavik.R.layout.rfid_cards_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfidCardsScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All ids except toolbar are taken from com.obsavik.R explicitly.
      id = com.obsavik.R.id.cards;
      // The lookup order fixes which name is reported. For example, if both cards and loader are
      // absent, only cards is named.
      RecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = com.obsavik.R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = com.obsavik.R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = com.obsavik.R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means all five children were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RfidCardsScreenBinding((ConstraintLayout) rootView, cards, emptyPlaceholder, loader,
          offlineIndicator, toolbar);
    }
    // id names whichever lookup failed, including the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so a caller that does not catch it fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

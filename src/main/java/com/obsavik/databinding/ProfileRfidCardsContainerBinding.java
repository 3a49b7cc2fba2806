/*
 * Holds typed references to the views of the profile_rfid_cards_container layout: a card list, a
 * text view for more cards, an operator text view and a loader. inflate adds the layout's views
 * straight into the given parent and then binds that parent, so the parent itself becomes the
 * root. bind looks up each required child by id in order and throws a NullPointerException naming
 * the first one that is absent.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

import java.util.Objects;

public final class ProfileRfidCardsContainerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cards;

  @NonNull
  public final TextView cardsMore;

  @NonNull
  public final TextView operator;

  @NonNull
  public final ProgressBar rfidLoader;

  private ProfileRfidCardsContainerBinding(@NonNull View rootView, @NonNull RecyclerView cards,
      @NonNull TextView cardsMore, @NonNull TextView operator, @NonNull ProgressBar rfidLoader) {
    this.rootView = rootView;
    this.cards = cards;
    this.cardsMore = cardsMore;
    this.operator = operator;
    this.rfidLoader = rfidLoader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, since the views must be added to one.
   */
  @NonNull
  public static ProfileRfidCardsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a message naming parent, before any inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so its return value is not
    // needed here.
    inflater.inflate(R.layout.profile_rfid_cards_container, parent);
    // Binding parent rather than the inflated view means getRoot returns that parent.
    return bind(parent);
  }

  @NonNull
  public static ProfileRfidCardsContainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cards;
      RecyclerView cards = ViewBindings.findChildViewById(rootView, id);
      if (cards == null) {
        break missingId;
      }

      id = R.id.cards_more;
      TextView cardsMore = ViewBindings.findChildViewById(rootView, id);
      if (cardsMore == null) {
        break missingId;
      }

      id = R.id.operator;
      TextView operator = ViewBindings.findChildViewById(rootView, id);
      if (operator == null) {
        break missingId;
      }

      id = R.id.rfid_loader;
      ProgressBar rfidLoader = ViewBindings.findChildViewById(rootView, id);
      if (rfidLoader == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any view type works as the root.
      return new ProfileRfidCardsContainerBinding(rootView, cards, cardsMore, operator, rfidLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

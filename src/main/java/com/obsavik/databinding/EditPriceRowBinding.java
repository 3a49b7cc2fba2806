/*
 * Binds one edit_price_row layout: labels, old-value texts, three access radio buttons, energy and
 * parking price inputs with their containers and currency texts, and a guideline, seventeen views
 * in all under a ConstraintLayout root. The inflate overloads create the row and always pass its
 * root to bind; bind can also take a row that was inflated elsewhere. bind resolves each view from
 * the root in field order and constructs the binding only when none is missing; otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Each public field is final and refers to a view inside the row's own tree; the binding stores
 * the references it is given, so changes made through a field show on that same view.
 */
public final class EditPriceRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accessDot;

  @NonNull
  public final TextView accessLabel;

  @NonNull
  public final RadioButton accessLimited;

  @NonNull
  public final RadioButton accessPrivate;

  @NonNull
  public final RadioButton accessPublic;

  @NonNull
  public final TextView accessTypeOldValue;

  @NonNull
  public final TextView connector;

  @NonNull
  public final TextInputEditText energyPrice;

  @NonNull
  public final TextInputLayout energyPriceContainer;

  @NonNull
  public final TextView energyPriceCurrency;

  /**
   * A Guideline is a View subclass, so it is looked up and required like every visible widget even
   * though it only positions others.
   */
  @NonNull
  public final Guideline offset;

  @NonNull
  public final TextInputEditText parkingPrice;

  @NonNull
  public final TextInputLayout parkingPriceContainer;

  @NonNull
  public final TextView parkingPriceCurrency;

  @NonNull
  public final ImageView pricesDot;

  @NonNull
  public final TextView pricesLabel;

  @NonNull
  public final TextView pricesOldValue;

  /**
   * Called only from bind, after all seventeen lookups have returned non-null views.
   */
  private EditPriceRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accessDot,
      @NonNull TextView accessLabel, @NonNull RadioButton accessLimited,
      @NonNull RadioButton accessPrivate, @NonNull RadioButton accessPublic,
      @NonNull TextView accessTypeOldValue, @NonNull TextView connector,
      @NonNull TextInputEditText energyPrice, @NonNull TextInputLayout energyPriceContainer,
      @NonNull TextView energyPriceCurrency, @NonNull Guideline offset,
      @NonNull TextInputEditText parkingPrice, @NonNull TextInputLayout parkingPriceContainer,
      @NonNull TextView parkingPriceCurrency, @NonNull ImageView pricesDot,
      @NonNull TextView pricesLabel, @NonNull TextView pricesOldValue) {
    this.rootView = rootView;
    this.accessDot = accessDot;
    this.accessLabel = accessLabel;
    this.accessLimited = accessLimited;
    this.accessPrivate = accessPrivate;
    this.accessPublic = accessPublic;
    this.accessTypeOldValue = accessTypeOldValue;
    this.connector = connector;
    this.energyPrice = energyPrice;
    this.energyPriceContainer = energyPriceContainer;
    this.energyPriceCurrency = energyPriceCurrency;
    this.offset = offset;
    this.parkingPrice = parkingPrice;
    this.parkingPriceContainer = parkingPriceContainer;
    this.parkingPriceCurrency = parkingPriceCurrency;
    this.pricesDot = pricesDot;
    this.pricesLabel = pricesLabel;
    this.pricesOldValue = pricesOldValue;
  }

  /**
   * The root is kept private and reached only through this method; no other field points at it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPriceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the row detached, with no container to build its layout
    // params from; the caller adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPriceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // returned view is the row itself, which bind needs as its root.
    View root = inflater.inflate(R.layout.edit_price_row, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPriceRowBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Lookups run in field order and id is reassigned before each one, so when a break happens id
    // is the ID that failed, and later views are not examined.
    missingId: {
      id = com.obsavik.R.id.access_dot;
      ImageView accessDot = ViewBindings.findChildViewById(rootView, id);
      if (accessDot == null) {
        break missingId;
      }

      id = com.obsavik.R.id.access_label;
      TextView accessLabel = ViewBindings.findChildViewById(rootView, id);
      if (accessLabel == null) {
        break missingId;
      }

      // Each R.id constant follows the layout ID exactly, so renaming one in the layout means
      // renaming it here too.
      id = com.obsavik.R.id.access_limited;
      RadioButton accessLimited = ViewBindings.findChildViewById(rootView, id);
      if (accessLimited == null) {
        break missingId;
      }

      id = com.obsavik.R.id.access_private;
      RadioButton accessPrivate = ViewBindings.findChildViewById(rootView, id);
      if (accessPrivate == null) {
        break missingId;
      }

      id = com.obsavik.R.id.access_public;
      RadioButton accessPublic = ViewBindings.findChildViewById(rootView, id);
      if (accessPublic == null) {
        break missingId;
      }

      id = com.obsavik.R.id.access_type_old_value;
      TextView accessTypeOldValue = ViewBindings.findChildViewById(rootView, id);
      if (accessTypeOldValue == null) {
        break missingId;
      }

      id = com.obsavik.R.id.connector;
      TextView connector = ViewBindings.findChildViewById(rootView, id);
      if (connector == null) {
        break missingId;
      }

      id = com.obsavik.R.id.energy_price;
      // findChildViewById searches the whole subtree under the root's children, so the edit text
      // is found from the root even if it sits inside energyPriceContainer; both are required
      // separately.
      TextInputEditText energyPrice = ViewBindings.findChildViewById(rootView, id);
      if (energyPrice == null) {
        break missingId;
      }

      id = com.obsavik.R.id.energy_price_container;
      TextInputLayout energyPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (energyPriceContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.energy_price_currency;
      TextView energyPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (energyPriceCurrency == null) {
        break missingId;
      }

      id = com.obsavik.R.id.offset;
      Guideline offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      // The parking inputs mirror the energy inputs: edit text, container and currency text, each
      // checked on its own.
      id = com.obsavik.R.id.parking_price;
      TextInputEditText parkingPrice = ViewBindings.findChildViewById(rootView, id);
      if (parkingPrice == null) {
        break missingId;
      }

      id = com.obsavik.R.id.parking_price_container;
      TextInputLayout parkingPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (parkingPriceContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.parking_price_currency;
      TextView parkingPriceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (parkingPriceCurrency == null) {
        break missingId;
      }

      id = com.obsavik.R.id.prices_dot;
      ImageView pricesDot = ViewBindings.findChildViewById(rootView, id);
      if (pricesDot == null) {
        break missingId;
      }

      id = com.obsavik.R.id.prices_label;
      TextView pricesLabel = ViewBindings.findChildViewById(rootView, id);
      if (pricesLabel == null) {
        break missingId;
      }

      id = com.obsavik.R.id.prices_old_value;
      TextView pricesOldValue = ViewBindings.findChildViewById(rootView, id);
      if (pricesOldValue == null) {
        break missingId;
      }

      // Reached only when all seventeen views are present; the root is cast to ConstraintLayout
      // here, so a root of any other type throws ClassCastException instead of the missing-ID
      // error.
      return new EditPriceRowBinding((ConstraintLayout) rootView, accessDot, accessLabel,
          accessLimited, accessPrivate, accessPublic, accessTypeOldValue, connector, energyPrice,
          energyPriceContainer, energyPriceCurrency, offset, parkingPrice, parkingPriceContainer,
          parkingPriceCurrency, pricesDot, pricesLabel, pricesOldValue);
    }
    // Example: if pricesOldValue is the only absent view, all sixteen earlier lookups pass, id
    // equals R.id.prices_old_value, and the message carries its resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

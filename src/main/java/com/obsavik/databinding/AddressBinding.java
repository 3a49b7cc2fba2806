/*
 * Wraps the address form, five text fields each paired with its TextInputLayout, in one object
 * whose views are resolved once. inflate builds the tree and delegates to bind, which takes the
 * root itself as addressParent and then looks up ten children by id, building the binding only if
 * none is missing. The first absent child aborts with a NullPointerException carrying that view's
 * resource name.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obsavik.R;

/**
 * Typed references to the views of the address layout. The plain R imported here is the app's own
 * com.obsavik.R, so the ids written out in full name the same class.
 */
public final class AddressBinding implements ViewBinding {
  /**
   * The same object as addressParent; bind stores the root both here and in that public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout addressParent;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityContainer;

  @NonNull
  public final TextInputEditText country;

  @NonNull
  public final TextInputLayout countryContainer;

  @NonNull
  public final TextInputEditText street1;

  @NonNull
  public final TextInputLayout street1Container;

  @NonNull
  public final TextInputEditText street2;

  @NonNull
  public final TextInputLayout street2Container;

  @NonNull
  public final TextInputEditText zipCode;

  @NonNull
  public final TextInputLayout zipCodeContainer;

  private AddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout addressParent, @NonNull TextInputEditText city,
      @NonNull TextInputLayout cityContainer, @NonNull TextInputEditText country,
      @NonNull TextInputLayout countryContainer, @NonNull TextInputEditText street1,
      @NonNull TextInputLayout street1Container, @NonNull TextInputEditText street2,
      @NonNull TextInputLayout street2Container, @NonNull TextInputEditText zipCode,
      @NonNull TextInputLayout zipCodeContainer) {
    this.rootView = rootView;
    this.addressParent = addressParent;
    this.city = city;
    this.cityContainer = cityContainer;
    this.country = country;
    this.countryContainer = countryContainer;
    this.street1 = street1;
    this.street1Container = street1Container;
    this.street2 = street2;
    this.street2Container = street2Container;
    this.zipCode = zipCode;
    this.zipCodeContainer = zipCodeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params; the caller
    // adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; adding is done below only on request, and
    // attachToParent true needs a non-null parent or addView fails.
    View root = inflater.inflate(com.obsavik.R.layout.address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken by cast, not lookup, because findChildViewById searches only below the
      // root; a root that is not a ConstraintLayout fails here with ClassCastException before any
      // child is checked.
      ConstraintLayout addressParent = (ConstraintLayout) rootView;

      // Checks run top to bottom and stop at the first failure, so if both city and zip_code are
      // absent the error names city only.
      id = R.id.city;
      TextInputEditText city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = com.obsavik.R.id.city_container;
      TextInputLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.country;
      TextInputEditText country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      id = com.obsavik.R.id.country_container;
      TextInputLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.street1;
      TextInputEditText street1 = ViewBindings.findChildViewById(rootView, id);
      if (street1 == null) {
        break missingId;
      }

      id = com.obsavik.R.id.street1_container;
      TextInputLayout street1Container = ViewBindings.findChildViewById(rootView, id);
      if (street1Container == null) {
        break missingId;
      }

      id = com.obsavik.R.id.street2;
      TextInputEditText street2 = ViewBindings.findChildViewById(rootView, id);
      if (street2 == null) {
        break missingId;
      }

      id = com.obsavik.R.id.street2_container;
      TextInputLayout street2Container = ViewBindings.findChildViewById(rootView, id);
      if (street2Container == null) {
        break missingId;
      }

      id = com.obsavik.R.id.zip_code;
      TextInputEditText zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      id = com.obsavik.R.id.zip_code_container;
      TextInputLayout zipCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeContainer == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already cast to addressParent, so this
      // cast cannot fail.
      return new AddressBinding((ConstraintLayout) rootView, addressParent, city, cityContainer,
          country, countryContainer, street1, street1Container, street2, street2Container, zipCode,
          zipCodeContainer);
    }
    // getResourceName turns the saved int id back into its package:type/entry name; a missing
    // zip_code, for example, gives a message ending in id/zip_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

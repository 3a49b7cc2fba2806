/*
 * Binds the company-owner layout: an included address section and a save button inside a
 * FrameLayout root. bind first checks the address view and delegates it to AddressBinding.bind. It
 * then checks the save button and throws with the resource name of whichever lookup comes back
 * null first.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CompanyOwnerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AddressBinding addressContainer;

  /**
   * Same object as the root; bind takes it from the root view instead of looking it up by ID.
   */
  @NonNull
  public final FrameLayout companyOwnerContainer;

  @NonNull
  public final FloatingActionButton save;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private CompanyOwnerBinding(@NonNull FrameLayout rootView,
      @NonNull AddressBinding addressContainer, @NonNull FrameLayout companyOwnerContainer,
      @NonNull FloatingActionButton save) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.companyOwnerContainer = companyOwnerContainer;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout parameters and is attached below with
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.company_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyOwnerBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.address_container;
      View addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }
      AddressBinding binding_addressContainer = AddressBinding.bind(addressContainer);

      // There is no null check here, so id still holds the address container's ID until the save
      // lookup overwrites it.
      FrameLayout companyOwnerContainer = (FrameLayout) rootView;

      id = R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new CompanyOwnerBinding((FrameLayout) rootView, binding_addressContainer,
          companyOwnerContainer, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

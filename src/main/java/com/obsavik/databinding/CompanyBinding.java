/*
 * Binds the company form layout: text inputs with their containers for name, IBAN and tax ID, a
 * nested address section, owner buttons, a co-owner list container, a progress bar and a save
 * button. Callers inflate through either inflate overload or hand an existing view to bind. bind
 * resolves every child by ID in a fixed order and throws on the first one that is absent. The
 * address section is bound by delegating to AddressBinding.bind on the included view, so that
 * section's own children are checked there.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button addMainOwner;

  @NonNull
  public final Button addOwner;

  @NonNull
  public final TextInputEditText coName;

  @NonNull
  public final TextInputLayout coNameContainer;

  @NonNull
  public final LinearLayout coOwners;

  /**
   * Binding of the included address section rather than a plain view; its fields come from
   * AddressBinding.
   */
  @NonNull
  public final AddressBinding companyAddressContainer;

  /**
   * Holds the same FrameLayout as rootView, because bind assigns the root itself to it.
   */
  @NonNull
  public final FrameLayout companyContainer;

  @NonNull
  public final TextInputEditText iban;

  @NonNull
  public final TextInputLayout ibanContainer;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout mainOwner;

  @NonNull
  public final FloatingActionButton save;

  @NonNull
  public final TextInputEditText taxId;

  @NonNull
  public final TextInputLayout taxIdContainer;

  private CompanyBinding(@NonNull FrameLayout rootView, @NonNull Button addMainOwner,
      @NonNull Button addOwner, @NonNull TextInputEditText coName,
      @NonNull TextInputLayout coNameContainer, @NonNull LinearLayout coOwners,
      @NonNull AddressBinding companyAddressContainer, @NonNull FrameLayout companyContainer,
      @NonNull TextInputEditText iban, @NonNull TextInputLayout ibanContainer,
      @NonNull ProgressBar loading, @NonNull FrameLayout mainOwner,
      @NonNull FloatingActionButton save, @NonNull TextInputEditText taxId,
      @NonNull TextInputLayout taxIdContainer) {
    this.rootView = rootView;
    this.addMainOwner = addMainOwner;
    this.addOwner = addOwner;
    this.coName = coName;
    this.coNameContainer = coNameContainer;
    this.coOwners = coOwners;
    this.companyAddressContainer = companyAddressContainer;
    this.companyContainer = companyContainer;
    this.iban = iban;
    this.ibanContainer = ibanContainer;
    this.loading = loading;
    this.mainOwner = mainOwner;
    this.save = save;
    this.taxId = taxId;
    this.taxIdContainer = taxIdContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can supply layout parameters; the addView below
    // attaches the root, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // The checks run in the same order as the field declarations, so when several views are absent
    // only the earliest one in that order is reported.
    missingId: {
      id = R.id.add_main_owner;
      Button addMainOwner = ViewBindings.findChildViewById(rootView, id);
      if (addMainOwner == null) {
        break missingId;
      }

      id = R.id.add_owner;
      Button addOwner = ViewBindings.findChildViewById(rootView, id);
      if (addOwner == null) {
        break missingId;
      }

      id = R.id.co_name;
      TextInputEditText coName = ViewBindings.findChildViewById(rootView, id);
      if (coName == null) {
        break missingId;
      }

      id = R.id.co_name_container;
      TextInputLayout coNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (coNameContainer == null) {
        break missingId;
      }

      id = R.id.co_owners;
      LinearLayout coOwners = ViewBindings.findChildViewById(rootView, id);
      if (coOwners == null) {
        break missingId;
      }

      id = R.id.company_address_container;
      // The included section is fetched as a plain View and checked for null before
      // AddressBinding.bind receives it, so a missing section is reported under this ID.
      View companyAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (companyAddressContainer == null) {
        break missingId;
      }
      AddressBinding binding_companyAddressContainer = AddressBinding.bind(companyAddressContainer);

      // No lookup or null check is needed because this is the root itself; id keeps the address
      // container's ID until the next lookup replaces it.
      FrameLayout companyContainer = (FrameLayout) rootView;

      id = R.id.iban;
      TextInputEditText iban = ViewBindings.findChildViewById(rootView, id);
      if (iban == null) {
        break missingId;
      }

      id = R.id.iban_container;
      TextInputLayout ibanContainer = ViewBindings.findChildViewById(rootView, id);
      if (ibanContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.main_owner;
      FrameLayout mainOwner = ViewBindings.findChildViewById(rootView, id);
      if (mainOwner == null) {
        break missingId;
      }

      id = R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.tax_id;
      TextInputEditText taxId = ViewBindings.findChildViewById(rootView, id);
      if (taxId == null) {
        break missingId;
      }

      id = R.id.tax_id_container;
      TextInputLayout taxIdContainer = ViewBindings.findChildViewById(rootView, id);
      if (taxIdContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type throws ClassCastException
      // instead of reaching the missing-ID message.
      return new CompanyBinding((FrameLayout) rootView, addMainOwner, addOwner, coName,
          coNameContainer, coOwners, binding_companyAddressContainer, companyContainer, iban,
          ibanContainer, loading, mainOwner, save, taxId, taxIdContainer);
    }
    // Example: if every view up to tax_id exists but tax_id_container does not, id still holds
    // R.id.tax_id_container. The exception text then ends with its full resource name, which
    // getResourceName gives as package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

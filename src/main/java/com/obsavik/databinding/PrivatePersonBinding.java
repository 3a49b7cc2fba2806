/*
 * Binds the private_person layout, whose root is a FrameLayout. It holds an address container, the
 * text field iban with its container, a progress bar, a save button and an embedded person layout.
 * bind looks up each child in order. For the embedded view it delegates to PersonBinding.bind, so
 * the field privatePerson is a sub-binding rather than a raw view.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Provides direct references to all views in R.layout.private_person. */
public final class PrivatePersonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout addressContainer;

  @NonNull
  public final TextInputEditText iban;

  @NonNull
  public final TextInputLayout ibanContainer;

  @NonNull
  public final ProgressBar loading;

  /**
   * Firstname, lastname, Date of birth
   */
  @NonNull
  public final PersonBinding privatePerson;

  /**
   * Set to the same FrameLayout instance as rootView. getRoot() and this field are one view, so a
   * change made through either affects both.
   */
  @NonNull
  public final FrameLayout privatePersonContainer;

  /**
   * save
   */
  @NonNull
  public final FloatingActionButton save;

  private PrivatePersonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout addressContainer, @NonNull TextInputEditText iban,
      @NonNull TextInputLayout ibanContainer, @NonNull ProgressBar loading,
      @NonNull PersonBinding privatePerson, @NonNull FrameLayout privatePersonContainer,
      @NonNull FloatingActionButton save) {
    this.rootView = rootView;
    this.addressContainer = addressContainer;
    this.iban = iban;
    this.ibanContainer = ibanContainer;
    this.loading = loading;
    this.privatePerson = privatePerson;
    this.privatePersonContainer = privatePersonContainer;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivatePersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivatePersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The returned root is always the private_person
    // FrameLayout, never the parent.
    View root = inflater.inflate(R.layout.private_person, parent, false);
    // Requires a non-null parent whenever attachToParent is true. The one-argument overload passes
    // null with false and skips this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivatePersonBinding bind(@NonNull View rootView) {
    int id;
    // Each missing view breaks out with id still set to that view's ID. The return inside runs
    // only if every lookup, including the nested one, succeeds.
    missingId: {
      id = R.id.address_container;
      FrameLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressContainer == null) {
        break missingId;
      }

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

      id = R.id.private_person;
      // Found as a plain View because only PersonBinding.bind needs its concrete type. That method
      // casts it to ConstraintLayout and needs all eleven person IDs inside it.
      View privatePerson = ViewBindings.findChildViewById(rootView, id);
      if (privatePerson == null) {
        break missingId;
      }
      // A missing view inside the nested layout throws from PersonBinding.bind with that inner ID,
      // before save is looked up. So a missing save is reported only when the nested layout is
      // complete.
      PersonBinding privatePersonBinding = PersonBinding.bind(privatePerson);

      id = R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root view itself serves as the private person container.
      return new PrivatePersonBinding((FrameLayout) rootView, addressContainer, iban, ibanContainer,
          loading, privatePersonBinding, (FrameLayout) rootView, save);
    }
    // The message names the outer ID that was missing, such as id/save. Failures inside the nested
    // person layout never reach this line, because they throw earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the person layout into final fields: a birthday label and five
 * TextInputEditText fields, each paired with its TextInputLayout container, under a
 * ConstraintLayout root. bind checks eleven IDs in declaration order and stops at the first one
 * that is missing. PrivatePersonBinding also calls bind on a nested view found under
 * R.id.private_person. That means the same class wraps both a standalone person layout and one
 * embedded in another screen.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Provides direct references to all views in R.layout.person. */
public final class PersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextInputEditText dd;

  @NonNull
  public final TextInputLayout ddContainer;

  @NonNull
  public final TextInputEditText firstName;

  /**
   * Container of firstName, looked up under R.id.fist_name_container.
   */
  @NonNull
  public final TextInputLayout fistNameContainer;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameContainer;

  @NonNull
  public final TextInputEditText mm;

  @NonNull
  public final TextInputLayout mmContainer;

  @NonNull
  public final TextInputEditText yyyy;

  @NonNull
  public final TextInputLayout yyyyContainer;

  private PersonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView birthdayLabel,
      @NonNull TextInputEditText dd, @NonNull TextInputLayout ddContainer,
      @NonNull TextInputEditText firstName, @NonNull TextInputLayout fistNameContainer,
      @NonNull TextInputEditText lastName, @NonNull TextInputLayout lastNameContainer,
      @NonNull TextInputEditText mm, @NonNull TextInputLayout mmContainer,
      @NonNull TextInputEditText yyyy, @NonNull TextInputLayout yyyyContainer) {
    this.rootView = rootView;
    this.birthdayLabel = birthdayLabel;
    this.dd = dd;
    this.ddContainer = ddContainer;
    this.firstName = firstName;
    this.fistNameContainer = fistNameContainer;
    this.lastName = lastName;
    this.lastNameContainer = lastNameContainer;
    this.mm = mm;
    this.mmContainer = mmContainer;
    this.yyyy = yyyy;
    this.yyyyContainer = yyyyContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the explicit addView, so the
    // return value is always the person root itself.
    View root = inflater.inflate(R.layout.person, parent, false);
    // A true attachToParent with a null parent fails at addView. The no-parent overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the last ID tried is still readable after a
    // break.
    int id;
    // The lookups run from birthday_label to yyyy_container. If several views are missing, only
    // the first in this order is reported. For example, with both dd and yyyy absent, the message
    // names dd.
    missingId: {
      id = R.id.birthday_label;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.dd;
      TextInputEditText dd = ViewBindings.findChildViewById(rootView, id);
      if (dd == null) {
        break missingId;
      }

      id = R.id.dd_container;
      TextInputLayout ddContainer = ViewBindings.findChildViewById(rootView, id);
      if (ddContainer == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextInputEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.fist_name_container;
      TextInputLayout fistNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (fistNameContainer == null) {
        break missingId;
      }

      id = R.id.last_name;
      TextInputEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.last_name_container;
      TextInputLayout lastNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastNameContainer == null) {
        break missingId;
      }

      id = R.id.mm;
      TextInputEditText mm = ViewBindings.findChildViewById(rootView, id);
      if (mm == null) {
        break missingId;
      }

      id = R.id.mm_container;
      TextInputLayout mmContainer = ViewBindings.findChildViewById(rootView, id);
      if (mmContainer == null) {
        break missingId;
      }

      id = R.id.yyyy;
      TextInputEditText yyyy = ViewBindings.findChildViewById(rootView, id);
      if (yyyy == null) {
        break missingId;
      }

      id = R.id.yyyy_container;
      TextInputLayout yyyyContainer = ViewBindings.findChildViewById(rootView, id);
      if (yyyyContainer == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The cast needs the root to be a
      // ConstraintLayout; when this is bound as a nested layout, the view found under
      // R.id.private_person must be one.
      return new PersonBinding((ConstraintLayout) rootView, birthdayLabel, dd, ddContainer,
          firstName, fistNameContainer, lastName, lastNameContainer, mm, mmContainer, yyyy,
          yyyyContainer);
    }
    // The ID left in id is turned back into its package:type/entry name. An absent dd_container
    // therefore yields a message ending in id/dd_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed, non-null references to the views of the add_rfid_card_screen layout so callers
 * reach each one without repeated lookups. Both inflate overloads build the view tree and hand its
 * root to bind, which looks up every required child by id in a fixed order and creates the binding
 * only when all of them are found. The first absent view ends the checks with a
 * NullPointerException naming its id, and the root must be a ConstraintLayout because bind casts
 * it.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances come only from bind through the private constructor, so each public field refers to a
 * view that was actually found in the inflated tree.
 */
public final class AddRfidCardScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addCard;

  @NonNull
  public final LinearLayout addContainer;

  @NonNull
  public final TextView addWarning;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final TextInputEditText tag;

  @NonNull
  public final TextInputLayout tagContainer;

  @NonNull
  public final Toolbar toolbar;

  private AddRfidCardScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button addCard,
      @NonNull LinearLayout addContainer, @NonNull TextView addWarning,
      @NonNull ProgressBar loader, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameContainer, @NonNull TextView offlineIndicator,
      @NonNull TextInputEditText tag, @NonNull TextInputLayout tagContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCard = addCard;
    this.addContainer = addContainer;
    this.addWarning = addWarning;
    this.loader = loader;
    this.name = name;
    this.nameContainer = nameContainer;
    this.offlineIndicator = offlineIndicator;
    this.tag = tag;
    this.tagContainer = tagContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRfidCardScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root attributes that need a container cannot be resolved into layout params,
    // and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRfidCardScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here and adding happens separately, so a given parent still supplies
    // the root's layout params while attachment stays optional; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.add_rfid_card_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRfidCardScreenBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path below; id is set before each
    // lookup, so after a break it holds the id of the view that was not found.
    missingId: {
      id = R.id.add_card;
      Button addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.add_container;
      LinearLayout addContainer = ViewBindings.findChildViewById(rootView, id);
      if (addContainer == null) {
        break missingId;
      }

      id = R.id.add_warning;
      TextView addWarning = ViewBindings.findChildViewById(rootView, id);
      if (addWarning == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Qualified with com.obsavik.R, the same class as the plain R imported here.
      id = com.obsavik.R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_container;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.tag;
      TextInputEditText tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_container;
      TextInputLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups pass, so a missing child is reported before a
      // wrong root type could raise ClassCastException.
      return new AddRfidCardScreenBinding((ConstraintLayout) rootView, addCard, addContainer,
          addWarning, loader, name, nameContainer, offlineIndicator, tag, tagContainer, toolbar);
    }
    // Example: if the tag view is absent, id still holds R.id.tag, and the message is the fixed
    // prefix followed by that id's package:type/entry name ending in id/tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

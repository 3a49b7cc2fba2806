/*
 * Holds typed references to the reset_password_screen views: a toolbar, an email input and its
 * layout, an inputs group, an offline indicator, and a primary action button inside an actions
 * container. Inflation goes through bind, which finds each required child by id in a fixed order.
 * It stops at the first missing child with a NullPointerException that names its resource.
 * container is not looked up but is the LinearLayout root itself, so it and getRoot return the
 * same object.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ResetPasswordScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionsContainer;

  /**
   * Same object as rootView; bind takes it from the root, not by id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final LinearLayout inputs;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final Button primaryAction;

  @NonNull
  public final Toolbar toolbar;

  private ResetPasswordScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionsContainer, @NonNull LinearLayout container,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailContainer,
      @NonNull LinearLayout inputs, @NonNull TextView offlineIndicator,
      @NonNull Button primaryAction, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.container = container;
    this.email = email;
    this.emailContainer = emailContainer;
    this.inputs = inputs;
    this.offlineIndicator = offlineIndicator;
    this.primaryAction = primaryAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root here. If attachToParent is true, parent must
    // be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.reset_password_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actions_container;
      // The lookup order decides which id is reported. For example, if both actions_container and
      // email are absent, the message names actions_container only.
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // Taken from the root by cast, so no id is checked. A root that is not a LinearLayout throws
      // ClassCastException here, before the email lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.email;
      TextInputEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_container;
      TextInputLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.inputs;
      LinearLayout inputs = ViewBindings.findChildViewById(rootView, id);
      if (inputs == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.primary_action;
      Button primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      // com.obsavik.R is the class imported as R, so this id comes from the same table as the
      // others.
      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the root field; the result is the same object as container.
      return new ResetPasswordScreenBinding((LinearLayout) rootView, actionsContainer, container,
          email, emailContainer, inputs, offlineIndicator, primaryAction, toolbar);
    }
    // id holds the last value assigned before the break, which is the id of the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

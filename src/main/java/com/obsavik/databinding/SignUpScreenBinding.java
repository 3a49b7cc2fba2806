/*
 * Holds typed references for the sign_up_screen layout. It covers a toolbar, an offline indicator,
 * email and two password inputs each paired with a TextInputLayout, a SwitchCompat named agb with
 * its TextView, and a primary button. inflate creates the tree and hands the root to bind. bind
 * resolves eleven ids in order and throws a NullPointerException naming the first absent one. The
 * container field reuses the root ConstraintLayout instead of a lookup, so it is the same object
 * getRoot returns.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignUpScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat agb;

  @NonNull
  public final TextView agbText;

  /**
   * Same object as rootView; assigned by a cast in bind, never by an id lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailContainer;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final TextInputEditText password;

  /**
   * A separate input from password, with its own TextInputLayout in password2Container.
   */
  @NonNull
  public final TextInputEditText password2;

  @NonNull
  public final TextInputLayout password2Container;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final Button primaryAction;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; callers obtain instances through bind, which rules out null fields.
   */
  private SignUpScreenBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat agb,
      @NonNull TextView agbText, @NonNull ConstraintLayout container,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailContainer,
      @NonNull TextView offlineIndicator, @NonNull TextInputEditText password,
      @NonNull TextInputEditText password2, @NonNull TextInputLayout password2Container,
      @NonNull TextInputLayout passwordContainer, @NonNull Button primaryAction,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.agb = agb;
    this.agbText = agbText;
    this.container = container;
    this.email = email;
    this.emailContainer = emailContainer;
    this.offlineIndicator = offlineIndicator;
    this.password = password;
    this.password2 = password2;
    this.password2Container = password2Container;
    this.passwordContainer = passwordContainer;
    this.primaryAction = primaryAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignUpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root itself, which is what
    // bind casts.
    View root = inflater.inflate(R.layout.sign_up_screen, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agb;
      SwitchCompat agb = ViewBindings.findChildViewById(rootView, id);
      if (agb == null) {
        break missingId;
      }

      id = R.id.agb_text;
      TextView agbText = ViewBindings.findChildViewById(rootView, id);
      if (agbText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after agb and
      // agb_text have been found.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // Checked after password and before either container. So a layout missing both password2 and
      // password_container reports password2, not the container.
      id = R.id.password2;
      TextInputEditText password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password2_container;
      TextInputLayout password2Container = ViewBindings.findChildViewById(rootView, id);
      if (password2Container == null) {
        break missingId;
      }

      id = R.id.password_container;
      TextInputLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.primary_action;
      Button primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      // Qualified with com.obsavik.R, the same class as the plain R imported here.
      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView appears twice in the argument list, as the root and as container.
      return new SignUpScreenBinding((ConstraintLayout) rootView, agb, agbText, container, email,
          emailContainer, offlineIndicator, password, password2, password2Container,
          passwordContainer, primaryAction, toolbar);
    }
    // id holds the view that ended the search. For example, a layout lacking only toolbar passes
    // ten lookups and then reports the resource name of toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Resolves the views of the sign_in_screen layout into final fields: a toolbar, an offline
 * indicator, email and password text inputs each with a TextInputLayout, and two buttons plus a
 * FrameLayout for actions. inflate builds the tree, and bind checks ten child ids in order,
 * failing with a NullPointerException that names the first missing one. The container field is not
 * looked up. It is the root LinearLayout itself, so container and getRoot return the same object.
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

public final class SignInScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionsContainer;

  /**
   * Same object as rootView; bind fills it by casting the root, not by searching for an id.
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
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordContainer;

  @NonNull
  public final Button primaryAction;

  @NonNull
  public final Button secondaryAction;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind constructs instances, after every lookup has returned a view.
   */
  private SignInScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionsContainer, @NonNull LinearLayout container,
      @NonNull TextInputEditText email, @NonNull TextInputLayout emailContainer,
      @NonNull LinearLayout inputs, @NonNull TextView offlineIndicator,
      @NonNull TextInputEditText password, @NonNull TextInputLayout passwordContainer,
      @NonNull Button primaryAction, @NonNull Button secondaryAction,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsContainer = actionsContainer;
    this.container = container;
    this.email = email;
    this.emailContainer = emailContainer;
    this.inputs = inputs;
    this.offlineIndicator = offlineIndicator;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root rather than parent, and bind
    // receives the LinearLayout it expects.
    View root = inflater.inflate(R.layout.sign_in_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actions_container;
      FrameLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      // The lookups search below rootView, so the root is taken directly instead of by id. If
      // rootView is not a LinearLayout, this cast throws ClassCastException after
      // actions_container is checked and before email is.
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

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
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

      id = R.id.secondary_action;
      Button secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      // Qualified with com.obsavik.R, the same class as the plain R imported here.
      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as container.
      return new SignInScreenBinding((LinearLayout) rootView, actionsContainer, container, email,
          emailContainer, inputs, offlineIndicator, password, passwordContainer, primaryAction,
          secondaryAction, toolbar);
    }
    // id names the first failure. For example, if every view through primary_action resolves but
    // secondary_action is missing, the message carries the resource name of secondary_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

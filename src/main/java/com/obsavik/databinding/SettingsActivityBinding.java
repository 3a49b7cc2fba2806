/*
 * Binds the settings_activity layout: a LinearLayout root holding two EditText fields and a
 * Button. bind looks up settings_api_endpoint, settings_apply and settings_stripe in that order.
 * It stops at the first one missing and throws a NullPointerException carrying that id's resource
 * name. The inflate overloads build the tree and delegate to bind.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText settingsApiEndpoint;

  @NonNull
  public final Button settingsApply;

  @NonNull
  public final EditText settingsStripe;

  /**
   * Private, so instances exist only after bind has found all three views.
   */
  private SettingsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText settingsApiEndpoint, @NonNull Button settingsApply,
      @NonNull EditText settingsStripe) {
    this.rootView = rootView;
    this.settingsApiEndpoint = settingsApiEndpoint;
    this.settingsApply = settingsApply;
    this.settingsStripe = settingsStripe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no generated LayoutParams until a caller attaches
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout root itself is returned and bound. Attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settings_api_endpoint;
      EditText settingsApiEndpoint = ViewBindings.findChildViewById(rootView, id);
      if (settingsApiEndpoint == null) {
        break missingId;
      }

      id = R.id.settings_apply;
      Button settingsApply = ViewBindings.findChildViewById(rootView, id);
      if (settingsApply == null) {
        break missingId;
      }

      id = R.id.settings_stripe;
      EditText settingsStripe = ViewBindings.findChildViewById(rootView, id);
      if (settingsStripe == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout; any other root type raises
      // ClassCastException.
      return new SettingsActivityBinding((LinearLayout) rootView, settingsApiEndpoint, settingsApply,
          settingsStripe);
    }
    // id holds the first missing view. For example, it is R.id.settings_stripe when both earlier
    // lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

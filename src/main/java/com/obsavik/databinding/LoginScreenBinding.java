/*
 * Binds the login screen layout: a FrameLayout root, also exposed as login, with a progress bar
 * and a plain view found by id. inflate creates the tree from the layout resource and passes it to
 * bind. bind checks loading, casts the root, then checks scrim, throwing a NullPointerException
 * that names the first missing id.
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

public final class LoginScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout login;

  @NonNull
  public final View scrim;

  private LoginScreenBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar loading,
      @NonNull FrameLayout login, @NonNull View scrim) {
    this.rootView = rootView;
    this.loading = loading;
    this.login = login;
    this.scrim = scrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means bind receives the FrameLayout root rather than the parent; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.login_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScreenBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // Because the cast sits between the two lookups, a missing loading view is reported before
      // the root type is checked. A non-FrameLayout root with loading present fails here with
      // ClassCastException.
      FrameLayout login = (FrameLayout) rootView;

      id = R.id.scrim;
      // scrim is typed as a plain View, so any view class under this id is accepted.
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      return new LoginScreenBinding((FrameLayout) rootView, loading, login, scrim);
    }
    // id holds whichever of loading or scrim was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

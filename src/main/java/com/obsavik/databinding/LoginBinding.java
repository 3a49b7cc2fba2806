/*
 * Binds the login layout: a ConstraintLayout root, exposed both through getRoot and as
 * loginContainer, plus two text views and two buttons. inflate builds the tree from the login
 * layout resource and delegates to bind. bind resolves the four children by id in turn and throws
 * a NullPointerException naming the first one that is absent.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loginContainer;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button signin;

  @NonNull
  public final Button signup;

  private LoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loginContainer, @NonNull TextView loginSubtitle,
      @NonNull TextView loginTitle, @NonNull Button signin, @NonNull Button signup) {
    this.rootView = rootView;
    this.loginContainer = loginContainer;
    this.loginSubtitle = loginSubtitle;
    this.loginTitle = loginTitle;
    this.signin = signin;
    this.signup = signup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the login root itself, which bind expects; the
    // optional attach is done by addView just below.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a wrong root type raises
      // ClassCastException, not the missing-view exception. Leaving id unassigned here is allowed
      // because every break below follows an assignment.
      ConstraintLayout loginContainer = (ConstraintLayout) rootView;

      id = R.id.login_subtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      // Example: if both text views are found but signin is not, id holds R.id.signin when the
      // break fires, and the message names com.obsavik:id/signin.
      id = R.id.signin;
      Button signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.signup;
      Button signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      // rootView and loginContainer are passed as the same object, so both fields refer to one
      // view.
      return new LoginBinding((ConstraintLayout) rootView, loginContainer, loginSubtitle,
          loginTitle, signin, signup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the installation_send_settings_content layout, a LinearLayout root with a single state
 * text view. inflate creates the tree and passes it to bind. bind finds that view by id or throws
 * a NullPointerException carrying its resource name.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationSendSettingsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView state;

  private InstallationSendSettingsContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView state) {
    this.rootView = rootView;
    this.state = state;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationSendSettingsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationSendSettingsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so only when asked, and throws if parent is
    // null at that point.
    View root = inflater.inflate(R.layout.installation_send_settings_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationSendSettingsContentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      // This is the only lookup, so a failure here always names R.id.state.
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes the lookup but fails this cast with
      // ClassCastException.
      return new InstallationSendSettingsContentBinding((LinearLayout) rootView, state);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

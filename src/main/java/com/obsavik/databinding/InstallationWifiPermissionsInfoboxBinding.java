/*
 * Binds the wifi permissions infobox layout: a ConstraintLayout root with one button and two text
 * views. Apart from being inflated on its own, its bind is called by
 * InstallationWifiChooserContentBinding on the view found under the
 * installation_missing_permission include. The same three child ids must therefore exist inside
 * that included tree, or the outer bind fails with this class's exception.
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

public final class InstallationWifiPermissionsInfoboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView profileTermsSubtitle;

  private InstallationWifiPermissionsInfoboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button accept, @NonNull TextView header, @NonNull TextView profileTermsSubtitle) {
    this.rootView = rootView;
    this.accept = accept;
    this.header = header;
    this.profileTermsSubtitle = profileTermsSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationWifiPermissionsInfoboxBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationWifiPermissionsInfoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.obsavik.R, the same class as the plain R imported here.
    View root = inflater.inflate(com.obsavik.R.layout.installation_wifi_permissions_infobox, parent, false);
    // If attachToParent is true while parent is null, addView below throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationWifiPermissionsInfoboxBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      // Qualified like the layout above; the plain R.id below is the same app's.
      id = com.obsavik.R.id.accept;
      // Lookups run in the order accept, header, profile_terms_subtitle. For example, if accept is
      // found but header is not, id was just set to R.id.header, so header is the id reported.
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.obsavik.R.id.profile_terms_subtitle;
      TextView profileTermsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsSubtitle == null) {
        break missingId;
      }

      // This cast also applies when bind is called on an included view from another binding; that
      // view must be a ConstraintLayout.
      return new InstallationWifiPermissionsInfoboxBinding((ConstraintLayout) rootView, accept,
          header, profileTermsSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. com.obsavik:id/profile_terms_subtitle when
    // that is the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

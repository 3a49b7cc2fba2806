/*
 * Wraps the installation_create_ap_content layout, a LinearLayout root holding two included
 * infoboxes, and gives a typed binding for each. Both inflate overloads build the view tree and
 * pass it to bind. bind finds each included root by id and binds it with that infobox's own bind
 * method, so a view missing inside an infobox fails there. The resulting object only holds
 * references and keeps no other state.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationCreateApContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InstallationConnectToApInfoboxBinding installationConnectToApInfobox;

  @NonNull
  public final InstallationCreateApInfoboxBinding installationCreateApInfobox;

  private InstallationCreateApContentBinding(@NonNull LinearLayout rootView,
      @NonNull InstallationConnectToApInfoboxBinding installationConnectToApInfobox,
      @NonNull InstallationCreateApInfoboxBinding installationCreateApInfobox) {
    this.rootView = rootView;
    this.installationConnectToApInfobox = installationConnectToApInfobox;
    this.installationCreateApInfobox = installationCreateApInfobox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * unattached.
   */
  @NonNull
  public static InstallationCreateApContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationCreateApContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve against it. Attaching is left to the step
    // below, so attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.installation_create_ap_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationCreateApContentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.installation_connect_to_ap_infobox;
      View installationConnectToApInfobox = ViewBindings.findChildViewById(rootView, id);
      if (installationConnectToApInfobox == null) {
        break missingId;
      }
      // The nested bind throws on its own if the included layout lacks one of its required views,
      // before the second infobox is looked up.
      InstallationConnectToApInfoboxBinding binding_installationConnectToApInfobox = InstallationConnectToApInfoboxBinding.bind(installationConnectToApInfobox);

      id = R.id.installation_create_ap_infobox;
      View installationCreateApInfobox = ViewBindings.findChildViewById(rootView, id);
      if (installationCreateApInfobox == null) {
        break missingId;
      }
      InstallationCreateApInfoboxBinding binding_installationCreateApInfobox = InstallationCreateApInfoboxBinding.bind(installationCreateApInfobox);

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new InstallationCreateApContentBinding((LinearLayout) rootView,
          binding_installationConnectToApInfobox, binding_installationCreateApInfobox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

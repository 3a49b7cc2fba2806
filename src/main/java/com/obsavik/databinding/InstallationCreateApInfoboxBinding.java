/*
 * Wraps the installation_create_ap_infobox layout and exposes a button, two text views, an image
 * and the root container as typed fields. Inflation goes through bind, which checks each child by
 * id in field order. It stops at the first child that is absent and reports that child's resource
 * name in a NullPointerException. Binding has no side effects on the views.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationCreateApInfoboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button checkApConnection;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView photo;

  /**
   * Same object as rootView; bind assigns it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout selectedWifiContainer;

  @NonNull
  public final TextView subtitle;

  private InstallationCreateApInfoboxBinding(@NonNull LinearLayout rootView,
      @NonNull Button checkApConnection, @NonNull TextView header, @NonNull ImageView photo,
      @NonNull LinearLayout selectedWifiContainer, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.checkApConnection = checkApConnection;
    this.header = header;
    this.photo = photo;
    this.selectedWifiContainer = selectedWifiContainer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationCreateApInfoboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationCreateApInfoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but the real parent lets layout params come from that parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.installation_create_ap_infobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationCreateApInfoboxBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.check_ap_connection;
      // The lookup result is typed by the assignment. A view with this id but of another class
      // fails with ClassCastException rather than the missing-view error.
      Button checkApConnection = ViewBindings.findChildViewById(rootView, id);
      if (checkApConnection == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.photo. That is harmless, because the next
      // step sets id again before any break can read it.
      LinearLayout selectedWifiContainer = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new InstallationCreateApInfoboxBinding((LinearLayout) rootView, checkApConnection,
          header, photo, selectedWifiContainer, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

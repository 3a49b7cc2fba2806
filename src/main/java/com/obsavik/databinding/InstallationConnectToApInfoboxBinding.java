/*
 * Binds the installation_connect_to_ap_infobox layout, a LinearLayout with a header, a subtitle
 * and a manual-connect button. inflate inflates the layout and passes it to bind. bind finds the
 * three children by id in order and throws a NullPointerException naming the first one missing.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationConnectToApInfoboxBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A Button here, while the connect-device binding assigns a view with the same id name to a
   * TextView field; each binding assigns the found view to its own field type.
   */
  public final Button connectManually;

  public final TextView header;

  public final TextView subtitle;

  private InstallationConnectToApInfoboxBinding(@NonNull LinearLayout rootView,
      @NonNull Button connectManually, @NonNull TextView header, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.connectManually = connectManually;
    this.header = header;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationConnectToApInfoboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationConnectToApInfoboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the infobox root for bind; attaching
    // afterwards needs a non-null parent.
    View root = inflater.inflate(com.obsavik.R.layout.installation_connect_to_ap_infobox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationConnectToApInfoboxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = com.obsavik.R.id.connect_manually;
      // Checked first, so if it and the subtitle are both absent, the error names
      // connect_manually.
      Button connectManually = ViewBindings.findChildViewById(rootView, id);
      if (connectManually == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.obsavik.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new InstallationConnectToApInfoboxBinding((LinearLayout) rootView, connectManually,
          header, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name, for example com.obsavik:id/subtitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the installation_connect_device layout, a LinearLayout holding a toolbar inside a top bar,
 * a progress bar with its text, a device image with instructions, and a text view for manual
 * connection. Callers get an instance from inflate, which inflates the layout and hands the root
 * to bind, or by calling bind on an existing view. bind looks up all seven children by id in field
 * order. The first one absent ends the search with a NullPointerException carrying its resource
 * name, so no partly filled binding is ever returned.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class InstallationConnectDeviceBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to LinearLayout, so any other root type
   * throws ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView connectManually;

  public final ProgressBar loading;

  public final TextView loadingText;

  public final ImageView pressDeviceBtnImg;

  public final TextView pressDeviceText;

  public final Toolbar toolbar;

  /**
   * Found by id among the root's children, unlike the root, which is reached only through getRoot.
   */
  public final LinearLayout topbar;

  private InstallationConnectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectManually, @NonNull ProgressBar loading,
      @NonNull TextView loadingText, @NonNull ImageView pressDeviceBtnImg,
      @NonNull TextView pressDeviceText, @NonNull Toolbar toolbar, @NonNull LinearLayout topbar) {
    this.rootView = rootView;
    this.connectManually = connectManually;
    this.loading = loading;
    this.loadingText = loadingText;
    this.pressDeviceBtnImg = pressDeviceBtnImg;
    this.pressDeviceText = pressDeviceText;
    this.toolbar = toolbar;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstallationConnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is responsible for adding the root to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationConnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root for bind; when
    // attachToParent is true, parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.installation_connect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstallationConnectDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      // Seven lookups follow in field-name order; for example, if both loading_text and topbar are
      // missing, the error names loading_text.
      id = R.id.connect_manually;
      TextView connectManually = ViewBindings.findChildViewById(rootView, id);
      if (connectManually == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.press_device_btn_img;
      // Each lookup result is assigned to its declared type, so a view under this id that is not
      // an ImageView fails with ClassCastException rather than returning null.
      ImageView pressDeviceBtnImg = ViewBindings.findChildViewById(rootView, id);
      if (pressDeviceBtnImg == null) {
        break missingId;
      }

      id = R.id.press_device_text;
      TextView pressDeviceText = ViewBindings.findChildViewById(rootView, id);
      if (pressDeviceText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      LinearLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so each field passed to the constructor is
      // non-null.
      return new InstallationConnectDeviceBinding((LinearLayout) rootView, connectManually, loading,
          loadingText, pressDeviceBtnImg, pressDeviceText, toolbar, topbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the lookup that broke out of the block, resolved to a name such as
    // com.obsavik:id/topbar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

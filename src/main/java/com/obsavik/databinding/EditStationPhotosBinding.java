/*
 * Gives typed access to the views of the edit_station_photos layout through public final fields,
 * so callers avoid repeated id lookups. Callers either use an inflate overload, which inflates the
 * layout and passes the root to bind, or call bind on a view that is already inflated. bind finds
 * each required child by id and binds the included capture_image subtree with its own binding. If
 * any child is absent, bind throws instead of returning a partly filled object. The object only
 * holds references and does no further work, so it lasts exactly as long as the view tree it was
 * built from.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.appbar.AppBarLayout;

public final class EditStationPhotosBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a root of another
   * type fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final AppBarLayout appbar;

  /**
   * Nested binding for the included capture_image layout, built by CaptureImageChooserBinding.bind
   * on the view found under that id.
   */
  public final CaptureImageChooserBinding captureImage;

  /**
   * Same object as rootView, because bind assigns the root itself instead of searching for it by
   * id.
   */
  public final ConstraintLayout editStationPhotosContainer;

  public final ProgressBar loading;

  public final RecyclerView stationImages;

  public final Toolbar toolbar;

  private EditStationPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CaptureImageChooserBinding captureImage,
      @NonNull ConstraintLayout editStationPhotosContainer, @NonNull ProgressBar loading,
      @NonNull RecyclerView stationImages, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.captureImage = captureImage;
    this.editStationPhotosContainer = editStationPhotosContainer;
    this.loading = loading;
    this.stationImages = stationImages;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStationPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditStationPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params and makes inflate return the
    // layout root rather than the parent; when attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.edit_station_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStationPhotosBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
      // the root's own id is never matched here.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.capture_image;
      View captureImage = ViewBindings.findChildViewById(rootView, id);
      if (captureImage == null) {
        break missingId;
      }
      // A view missing inside the included layout makes this nested bind throw its own error
      // before the lookups below run.
      CaptureImageChooserBinding binding_captureImage = CaptureImageChooserBinding.bind(captureImage);

      ConstraintLayout editStationPhotosContainer = (ConstraintLayout) rootView;

      // Lookups run in field order, so if loading and toolbar are both absent, the error names
      // loading.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.station_images;
      RecyclerView stationImages = ViewBindings.findChildViewById(rootView, id);
      if (stationImages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EditStationPhotosBinding((ConstraintLayout) rootView, appbar, binding_captureImage,
          editStationPhotosContainer, loading, stationImages, toolbar);
    }
    // The name has the form package:id/entry, for example "com.obsavik:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

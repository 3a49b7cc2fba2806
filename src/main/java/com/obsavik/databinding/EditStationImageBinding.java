/*
 * Binds the edit_station_image layout, a ConstraintLayout holding a station image and a
 * remove-photo button. inflate always routes through bind, which looks up both views under the
 * root and throws a NullPointerException naming whichever ID is missing first, removePhoto before
 * stationImg.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class EditStationImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton removePhoto;

  @NonNull
  public final ImageView stationImg;

  private EditStationImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton removePhoto, @NonNull ImageView stationImg) {
    this.rootView = rootView;
    this.removePhoto = removePhoto;
    this.stationImg = stationImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStationImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditStationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than the parent;
    // attaching, if asked, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_station_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStationImageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // With two lookups, a missing remove_photo is reported even when station_img is also absent,
    // since the second search never runs.
    missingId: {
      id = com.obsavik.R.id.remove_photo;
      ImageButton removePhoto = ViewBindings.findChildViewById(rootView, id);
      if (removePhoto == null) {
        break missingId;
      }

      id = com.obsavik.R.id.station_img;
      ImageView stationImg = ViewBindings.findChildViewById(rootView, id);
      if (stationImg == null) {
        break missingId;
      }

      // The root cast means a layout whose root is not a ConstraintLayout fails here with
      // ClassCastException.
      return new EditStationImageBinding((ConstraintLayout) rootView, removePhoto, stationImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

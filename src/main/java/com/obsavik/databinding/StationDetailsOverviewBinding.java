/*
 * Binds the station_details_overview layout. Its ConstraintLayout root holds name, address,
 * description and direction texts, an image RecyclerView with a ProgressBar, and two Guidelines.
 * bind resolves eight ids in order and throws a NullPointerException naming the first missing one.
 * The inflate overloads build the tree and delegate to bind.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class StationDetailsOverviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar imageLoading;

  /**
   * Guidelines are looked up like any other view, so removing either one from the layout makes
   * bind fail, even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline offsetLeft;

  @NonNull
  public final Guideline offsetRight;

  @NonNull
  public final TextView stationAddress;

  @NonNull
  public final TextView stationDesc;

  @NonNull
  public final RecyclerView stationImages;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final TextView stationShowDirection;

  /**
   * Private; built only by bind once all eight views are found.
   */
  private StationDetailsOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar imageLoading, @NonNull Guideline offsetLeft,
      @NonNull Guideline offsetRight, @NonNull TextView stationAddress,
      @NonNull TextView stationDesc, @NonNull RecyclerView stationImages,
      @NonNull TextView stationName, @NonNull TextView stationShowDirection) {
    this.rootView = rootView;
    this.imageLoading = imageLoading;
    this.offsetLeft = offsetLeft;
    this.offsetRight = offsetRight;
    this.stationAddress = stationAddress;
    this.stationDesc = stationDesc;
    this.stationImages = stationImages;
    this.stationName = stationName;
    this.stationShowDirection = stationShowDirection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so no LayoutParams are generated for the root until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationDetailsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, not parent.
    View root = inflater.inflate(R.layout.station_details_overview, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationDetailsOverviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_loading;
      ProgressBar imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.offset_left;
      Guideline offsetLeft = ViewBindings.findChildViewById(rootView, id);
      if (offsetLeft == null) {
        break missingId;
      }

      id = R.id.offset_right;
      Guideline offsetRight = ViewBindings.findChildViewById(rootView, id);
      if (offsetRight == null) {
        break missingId;
      }

      id = R.id.station_address;
      TextView stationAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationAddress == null) {
        break missingId;
      }

      id = R.id.station_desc;
      TextView stationDesc = ViewBindings.findChildViewById(rootView, id);
      if (stationDesc == null) {
        break missingId;
      }

      id = R.id.station_images;
      RecyclerView stationImages = ViewBindings.findChildViewById(rootView, id);
      if (stationImages == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.station_show_direction;
      TextView stationShowDirection = ViewBindings.findChildViewById(rootView, id);
      if (stationShowDirection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new StationDetailsOverviewBinding((ConstraintLayout) rootView, imageLoading, offsetLeft,
          offsetRight, stationAddress, stationDesc, stationImages, stationName,
          stationShowDirection);
    }
    // Five lookups precede station_images. If those succeed and station_images is missing, id is
    // R.id.station_images and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

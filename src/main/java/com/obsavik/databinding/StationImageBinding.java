/*
 * Binds the station_image layout: a FrameLayout root holding one ImageView. inflate builds the
 * tree, and bind looks up the single station_img id, throwing a NullPointerException with its
 * resource name if it is absent. Otherwise the root is cast to FrameLayout and both views are
 * stored.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class StationImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stationImg;

  private StationImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView stationImg) {
    this.rootView = rootView;
    this.stationImg = stationImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no LayoutParams are generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the FrameLayout root itself is returned.
    View root = inflater.inflate(R.layout.station_image, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.station_img;
      ImageView stationImg = ViewBindings.findChildViewById(rootView, id);
      if (stationImg == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a FrameLayout.
      return new StationImageBinding((FrameLayout) rootView, stationImg);
    }
    // Only station_img can be reported, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the edit_station_location screen: an address text and its info line, a top bar container,
 * an image button, a text view, a progress bar, an offline text and two floating action buttons.
 * inflate always hands its root to bind, which resolves nine views under the root, takes the root
 * itself as editLocationContainer, and throws a NullPointerException naming the first missing ID
 * in field order.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class EditStationLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressInfo;

  /**
   * Same object as getRoot returns; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout editLocationContainer;

  /**
   * The ID constants imageButton and textView are camelCase, unlike the others, so the field names
   * match them as written.
   */
  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FloatingActionButton myLocation;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final FloatingActionButton save;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ConstraintLayout topbar;

  private EditStationLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView addressInfo,
      @NonNull ConstraintLayout editLocationContainer, @NonNull ImageButton imageButton,
      @NonNull ProgressBar loading, @NonNull FloatingActionButton myLocation,
      @NonNull TextView offlineIndicator, @NonNull FloatingActionButton save,
      @NonNull TextView textView, @NonNull ConstraintLayout topbar) {
    this.rootView = rootView;
    this.address = address;
    this.addressInfo = addressInfo;
    this.editLocationContainer = editLocationContainer;
    this.imageButton = imageButton;
    this.loading = loading;
    this.myLocation = myLocation;
    this.offlineIndicator = offlineIndicator;
    this.save = save;
    this.textView = textView;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStationLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditStationLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs; the parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.edit_station_location, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStationLocationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each lookup overwrites id first, so at a break id names the view that was absent and no
    // later view is searched.
    missingId: {
      id = com.obsavik.R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = com.obsavik.R.id.address_info;
      TextView addressInfo = ViewBindings.findChildViewById(rootView, id);
      if (addressInfo == null) {
        break missingId;
      }

      // No lookup for the root: findChildViewById searches only beneath it, so the root is cast
      // directly; id keeps the address_info value, and a non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout editLocationContainer = (ConstraintLayout) rootView;

      id = com.obsavik.R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = com.obsavik.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = com.obsavik.R.id.my_location;
      // myLocation and save share the FloatingActionButton type; a view of another class under
      // either ID fails its typed assignment with ClassCastException.
      FloatingActionButton myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = com.obsavik.R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = com.obsavik.R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = com.obsavik.R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = com.obsavik.R.id.topbar;
      ConstraintLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new EditStationLocationBinding((ConstraintLayout) rootView, address, addressInfo,
          editLocationContainer, imageButton, loading, myLocation, offlineIndicator, save, textView,
          topbar);
    }
    // Example: if topbar alone is missing, the eight earlier lookups pass, id equals R.id.topbar,
    // and the message ends with its resource name, for instance one ending in id/topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

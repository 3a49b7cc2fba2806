/*
 * Binds the station row layout: a ConstraintLayout root, also exposed as selectedRow, with five
 * text views, two image views and a RecyclerView. inflate builds the tree from the map_station_row
 * resource and hands it to bind. bind resolves the eight children by id in declaration order and
 * throws a NullPointerException naming the first absent one. The fields are fixed at construction,
 * so a fresh binding is needed for each inflated row tree.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class MapStationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout selectedRow;

  @NonNull
  public final TextView selectedStationActiveState;

  @NonNull
  public final TextView selectedStationAddress;

  @NonNull
  public final TextView selectedStationDescription;

  @NonNull
  public final ImageView selectedStationIc;

  @NonNull
  public final TextView selectedStationName;

  @NonNull
  public final ImageView selectedStationStateIc;

  @NonNull
  public final TextView selectedStationTitle;

  @NonNull
  public final RecyclerView stationImages;

  private MapStationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout selectedRow, @NonNull TextView selectedStationActiveState,
      @NonNull TextView selectedStationAddress, @NonNull TextView selectedStationDescription,
      @NonNull ImageView selectedStationIc, @NonNull TextView selectedStationName,
      @NonNull ImageView selectedStationStateIc, @NonNull TextView selectedStationTitle,
      @NonNull RecyclerView stationImages) {
    this.rootView = rootView;
    this.selectedRow = selectedRow;
    this.selectedStationActiveState = selectedStationActiveState;
    this.selectedStationAddress = selectedStationAddress;
    this.selectedStationDescription = selectedStationDescription;
    this.selectedStationIc = selectedStationIc;
    this.selectedStationName = selectedStationName;
    this.selectedStationStateIc = selectedStationStateIc;
    this.selectedStationTitle = selectedStationTitle;
    this.stationImages = stationImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into LayoutParams. Rows
    // destined for a container should use the three-argument overload with that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated row root is what bind receives; addView attaches it
    // separately when requested.
    View root = inflater.inflate(R.layout.map_station_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStationRowBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a wrong root type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout selectedRow = (ConstraintLayout) rootView;

      id = R.id.selected_station_active_state;
      // Example: if the first four lookups succeed but selected_station_name is absent, id was
      // last set to R.id.selected_station_name, and that full name ends the exception message.
      TextView selectedStationActiveState = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationActiveState == null) {
        break missingId;
      }

      id = R.id.selected_station_address;
      TextView selectedStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationAddress == null) {
        break missingId;
      }

      id = R.id.selected_station_description;
      TextView selectedStationDescription = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationDescription == null) {
        break missingId;
      }

      id = R.id.selected_station_ic;
      // selectedStationIc and selectedStationStateIc are both ImageViews under different ids; only
      // the id decides which field a view lands in.
      ImageView selectedStationIc = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationIc == null) {
        break missingId;
      }

      id = R.id.selected_station_name;
      TextView selectedStationName = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationName == null) {
        break missingId;
      }

      id = R.id.selected_station_state_ic;
      ImageView selectedStationStateIc = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationStateIc == null) {
        break missingId;
      }

      id = R.id.selected_station_title;
      TextView selectedStationTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedStationTitle == null) {
        break missingId;
      }

      id = R.id.station_images;
      // bind only locates the RecyclerView and configures nothing on it, such as an adapter or
      // layout manager.
      RecyclerView stationImages = ViewBindings.findChildViewById(rootView, id);
      if (stationImages == null) {
        break missingId;
      }

      // Several arguments share the TextView type, so their order must match the constructor
      // exactly or fields would silently point at the wrong views.
      return new MapStationRowBinding((ConstraintLayout) rootView, selectedRow,
          selectedStationActiveState, selectedStationAddress, selectedStationDescription,
          selectedStationIc, selectedStationName, selectedStationStateIc, selectedStationTitle,
          stationImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built only after a failed lookup, so getResourceName is never reached on
    // success.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

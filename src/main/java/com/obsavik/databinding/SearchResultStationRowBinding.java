/*
 * Holds typed references to one search_result_station_row: a Guideline; name, address and
 * active-state text views; and a state icon, under a ConstraintLayout root. Inflation goes through
 * bind, which looks up the five children by id in a fixed order. It throws a NullPointerException
 * naming the first absent child. All fields are final and set once, so an instance only maps ids
 * to the row's views.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class SearchResultStationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a ConstraintLayout helper view; it is bound like the others and must be
   * present.
   */
  @NonNull
  public final Guideline offset;

  @NonNull
  public final TextView stationActiveState;

  @NonNull
  public final TextView stationAddress;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView stationStateIc;

  private SearchResultStationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline offset, @NonNull TextView stationActiveState,
      @NonNull TextView stationAddress, @NonNull TextView stationName,
      @NonNull ImageView stationStateIc) {
    this.rootView = rootView;
    this.offset = offset;
    this.stationActiveState = stationActiveState;
    this.stationAddress = stationAddress;
    this.stationName = stationName;
    this.stationStateIc = stationStateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultStationRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultStationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.search_result_station_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultStationRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.offset;
      // offset is looked up first, so if both it and station_name are absent, the message names
      // offset.
      Guideline offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.station_active_state;
      TextView stationActiveState = ViewBindings.findChildViewById(rootView, id);
      if (stationActiveState == null) {
        break missingId;
      }

      id = R.id.station_address;
      TextView stationAddress = ViewBindings.findChildViewById(rootView, id);
      if (stationAddress == null) {
        break missingId;
      }

      id = R.id.station_name;
      TextView stationName = ViewBindings.findChildViewById(rootView, id);
      if (stationName == null) {
        break missingId;
      }

      id = R.id.station_state_ic;
      ImageView stationStateIc = ViewBindings.findChildViewById(rootView, id);
      if (stationStateIc == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new SearchResultStationRowBinding((ConstraintLayout) rootView, offset,
          stationActiveState, stationAddress, stationName, stationStateIc);
    }
    // id holds the id of the lookup that failed, since each assignment comes right before its
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

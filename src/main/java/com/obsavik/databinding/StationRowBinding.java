/*
 * Binds the station_row layout to typed fields. Both inflate overloads end in bind, which finds
 * six required children by id in a fixed order and builds the instance only when all of them
 * exist. Otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and set once, in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class StationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final TextView stationActiveState;

  @NonNull
  public final TextView stationAddress;

  @NonNull
  public final TextView stationDistance;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView stationStateIc;

  private StationRowBinding(@NonNull ConstraintLayout rootView, @NonNull View spacerBottom,
      @NonNull TextView stationActiveState, @NonNull TextView stationAddress,
      @NonNull TextView stationDistance, @NonNull TextView stationName,
      @NonNull ImageView stationStateIc) {
    this.rootView = rootView;
    this.spacerBottom = spacerBottom;
    this.stationActiveState = stationActiveState;
    this.stationAddress = stationAddress;
    this.stationDistance = stationDistance;
    this.stationName = stationName;
    this.stationStateIc = stationStateIc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed false so inflate returns the layout's own root, which bind needs, while
   * a given parent still supplies layout params; a true attachToParent then needs a non-null
   * parent for addView.
   */
  @NonNull
  public static StationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.station_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationRowBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Checks run in order and stop at the first null, so only the earliest missing view is
    // reported: with station_distance absent, three lookups succeed and id stays
    // R.id.station_distance.
    missingId: {
      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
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

      id = R.id.station_distance;
      TextView stationDistance = ViewBindings.findChildViewById(rootView, id);
      if (stationDistance == null) {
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

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when every child was
      // found.
      return new StationRowBinding((ConstraintLayout) rootView, spacerBottom, stationActiveState,
          stationAddress, stationDistance, stationName, stationStateIc);
    }
    // Reached only by a break; getResourceName turns the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

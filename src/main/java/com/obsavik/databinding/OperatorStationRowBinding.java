/*
 * Binds operator_station_row, a ConstraintLayout row showing a station's name, address, active
 * state, consumption and a state icon above a bottom spacer. operatorRow is the root itself, taken
 * by cast rather than looked up, so it and getRoot return the same object. inflate builds the row
 * and bind resolves the remaining ids in order, throwing on the first one that is absent.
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

public final class OperatorStationRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from the root itself.
   */
  @NonNull
  public final ConstraintLayout operatorRow;

  /**
   * Typed as a plain View, so any view class under spacer_bottom is accepted without a cast
   * failure.
   */
  @NonNull
  public final View spacerBottom;

  @NonNull
  public final TextView stationActiveConsumption;

  @NonNull
  public final TextView stationActiveState;

  @NonNull
  public final TextView stationAddress;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView stationStateIc;

  private OperatorStationRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout operatorRow, @NonNull View spacerBottom,
      @NonNull TextView stationActiveConsumption, @NonNull TextView stationActiveState,
      @NonNull TextView stationAddress, @NonNull TextView stationName,
      @NonNull ImageView stationStateIc) {
    this.rootView = rootView;
    this.operatorRow = operatorRow;
    this.spacerBottom = spacerBottom;
    this.stationActiveConsumption = stationActiveConsumption;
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
  public static OperatorStationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorStationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the row its layout params without attaching it. The returned view is the row
    // root, which bind needs.
    View root = inflater.inflate(R.layout.operator_station_row, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorStationRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This cast sets no id, and every break below follows an id assignment. That guarantees id
      // is assigned when the message code reads it. A non-ConstraintLayout root throws
      // ClassCastException here, before any lookup.
      ConstraintLayout operatorRow = (ConstraintLayout) rootView;

      id = R.id.spacer_bottom;
      // spacer_bottom is the first id checked, so it is the one reported when all lookups would
      // fail.
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.station_active_consumption;
      TextView stationActiveConsumption = ViewBindings.findChildViewById(rootView, id);
      if (stationActiveConsumption == null) {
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
      // A view under station_state_ic that is not an ImageView throws ClassCastException at this
      // assignment.
      ImageView stationStateIc = ViewBindings.findChildViewById(rootView, id);
      if (stationStateIc == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as operatorRow; the earlier cast has already
      // ensured its type.
      return new OperatorStationRowBinding((ConstraintLayout) rootView, operatorRow, spacerBottom,
          stationActiveConsumption, stationActiveState, stationAddress, stationName,
          stationStateIc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the timeline_row layout, a ConstraintLayout root with eight required children looked up by
 * id, and exposes the root a second time as operatorRow. inflate builds the tree and always ends
 * in bind. bind checks ids in field order and throws a NullPointerException naming the first
 * absent one. The final fields are set once in the private constructor.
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

public final class TimelineRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView consumption;

  @NonNull
  public final TextView costs;

  @NonNull
  public final ImageView costsDivider;

  @NonNull
  public final TextView duration;

  /**
   * Not a child: bind assigns the root view here, so operatorRow and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout operatorRow;

  @NonNull
  public final View spacerBottom;

  @NonNull
  public final TextView stationName;

  @NonNull
  public final ImageView stationStateIc;

  @NonNull
  public final TextView time;

  private TimelineRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView consumption,
      @NonNull TextView costs, @NonNull ImageView costsDivider, @NonNull TextView duration,
      @NonNull ConstraintLayout operatorRow, @NonNull View spacerBottom,
      @NonNull TextView stationName, @NonNull ImageView stationStateIc, @NonNull TextView time) {
    this.rootView = rootView;
    this.consumption = consumption;
    this.costs = costs;
    this.costsDivider = costsDivider;
    this.duration = duration;
    this.operatorRow = operatorRow;
    this.spacerBottom = spacerBottom;
    this.stationName = stationName;
    this.stationStateIc = stationStateIc;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params.
   */
  @NonNull
  public static TimelineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the call return the layout root, not parent, so bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.timeline_row, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineRowBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup, so a break leaves the failing id for the message.
    int id;
    missingId: {
      id = R.id.consumption;
      TextView consumption = ViewBindings.findChildViewById(rootView, id);
      if (consumption == null) {
        break missingId;
      }

      id = R.id.costs;
      TextView costs = ViewBindings.findChildViewById(rootView, id);
      if (costs == null) {
        break missingId;
      }

      id = R.id.costs_divider;
      ImageView costsDivider = ViewBindings.findChildViewById(rootView, id);
      if (costsDivider == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // The root cast comes after four lookups: a non-ConstraintLayout root with those four
      // children throws ClassCastException here, before the last four are checked.
      ConstraintLayout operatorRow = (ConstraintLayout) rootView;

      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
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

      id = com.obsavik.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new TimelineRowBinding((ConstraintLayout) rootView, consumption, costs, costsDivider,
          duration, operatorRow, spacerBottom, stationName, stationStateIc, time);
    }
    // Example: with costs_divider absent, consumption and costs are found and id stays
    // R.id.costs_divider, so the thrown message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

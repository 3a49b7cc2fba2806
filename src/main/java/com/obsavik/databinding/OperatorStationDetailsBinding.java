/*
 * Binds operator_station_details: a ConstraintLayout root holding an app bar, a toolbar, a scroll
 * view, an offline indicator, and a delete-station text with its progress bar. bind finds each
 * child by id, but operatorDetailsParent is not looked up. It is the root itself, so getRoot and
 * operatorDetailsParent return the same object. Both inflate overloads pass their result through
 * bind.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.appbar.AppBarLayout;

public final class OperatorStationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final TextView operatorDeleteStation;

  @NonNull
  public final ProgressBar operatorDeleteStationLoading;

  /**
   * Refers to the same object as rootView; bind fills it from the root, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout operatorDetailsParent;

  @NonNull
  public final ScrollView scrolling;

  @NonNull
  public final Toolbar toolbar;

  private OperatorStationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView offlineIndicator,
      @NonNull TextView operatorDeleteStation,
      @NonNull ProgressBar operatorDeleteStationLoading,
      @NonNull ConstraintLayout operatorDetailsParent, @NonNull ScrollView scrolling,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.offlineIndicator = offlineIndicator;
    this.operatorDeleteStation = operatorDeleteStation;
    this.operatorDeleteStationLoading = operatorDeleteStationLoading;
    this.operatorDetailsParent = operatorDetailsParent;
    this.scrolling = scrolling;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; passing false keeps the returned view as this layout's
    // root.
    View root = inflater.inflate(R.layout.operator_station_details, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorStationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // The id here is offlineIndicator in camelCase. It is a separate resource from the
      // offline_indicator id bound by OperatorScreenBinding.
      id = R.id.offlineIndicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.operatorDeleteStation;
      TextView operatorDeleteStation = ViewBindings.findChildViewById(rootView, id);
      if (operatorDeleteStation == null) {
        break missingId;
      }

      id = R.id.operatorDeleteStationLoading;
      ProgressBar operatorDeleteStationLoading = ViewBindings.findChildViewById(rootView, id);
      if (operatorDeleteStationLoading == null) {
        break missingId;
      }

      // The root is taken by cast instead of a lookup, because findChildViewById searches only
      // below the root, and a lookup of the root's own id would return null. This step sets no id
      // and cannot leave the block.
      ConstraintLayout operatorDetailsParent = (ConstraintLayout) rootView;

      id = R.id.scrolling;
      ScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field is the androidx.appcompat Toolbar. A view of another Toolbar class under this id
      // fails with ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root is passed twice, as rootView and as operatorDetailsParent. A root that is
      // not a ConstraintLayout has already failed with ClassCastException at the earlier cast.
      return new OperatorStationDetailsBinding((ConstraintLayout) rootView, appbar, offlineIndicator,
          operatorDeleteStation, operatorDeleteStationLoading, operatorDetailsParent, scrolling,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

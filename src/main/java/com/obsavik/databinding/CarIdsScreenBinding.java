/*
 * Resolves the car_ids_screen layout's list, empty placeholder, progress bar, offline indicator
 * and toolbar into non-null fields. inflate builds the tree and delegates to bind, which checks
 * each child by id in a fixed order, builds the binding only when all five are found, and
 * otherwise throws NullPointerException naming the first absent one. The root must be a
 * ConstraintLayout because bind casts it.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

/**
 * Typed references to the views of the car_ids_screen layout. The ids written as com.obsavik.R
 * name the same class as the plain R imported here.
 */
public final class CarIdsScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView carIds;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances and every field refers to a view it found.
   */
  private CarIdsScreenBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView carIds,
      @NonNull TextView emptyPlaceholder, @NonNull ProgressBar loader,
      @NonNull TextView offlineIndicator, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.carIds = carIds;
    this.emptyPlaceholder = emptyPlaceholder;
    this.loader = loader;
    this.offlineIndicator = offlineIndicator;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarIdsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarIdsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a given parent only supplies layout params; addView runs below only
    // on request and then needs a non-null parent.
    View root = inflater.inflate(com.obsavik.R.layout.car_ids_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarIdsScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.obsavik.R.id.car_ids;
      // The RecyclerView is only located here; no adapter or layout manager is set by this class.
      RecyclerView carIds = ViewBindings.findChildViewById(rootView, id);
      if (carIds == null) {
        break missingId;
      }

      id = com.obsavik.R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = com.obsavik.R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = com.obsavik.R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported
      // first.
      return new CarIdsScreenBinding((ConstraintLayout) rootView, carIds, emptyPlaceholder, loader,
          offlineIndicator, toolbar);
    }
    // Example: if the toolbar is absent, id still holds R.id.toolbar, since that lookup runs last,
    // and the message ends with its package:type/entry name, id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the map screen layout: a CoordinatorLayout root, also exposed as mapParent, holding four
 * floating action buttons, a StationFiltersView, a FragmentContainerView and two plain spacer
 * views. inflate builds the tree from the layout resource, optionally adds it to a parent, and
 * calls bind. bind resolves eight children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The returned binding only holds view
 * references and sets nothing on them.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.obsavik.screen.map.StationFiltersView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton filter;

  @NonNull
  public final StationFiltersView filters;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final CoordinatorLayout mapParent;

  @NonNull
  public final FloatingActionButton myLocation;

  @NonNull
  public final FloatingActionButton scanQrCode;

  @NonNull
  public final FloatingActionButton search;

  @NonNull
  public final View spacer;

  @NonNull
  public final View spacer1;

  private MapScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton filter, @NonNull StationFiltersView filters,
      @NonNull FragmentContainerView map, @NonNull CoordinatorLayout mapParent,
      @NonNull FloatingActionButton myLocation, @NonNull FloatingActionButton scanQrCode,
      @NonNull FloatingActionButton search, @NonNull View spacer, @NonNull View spacer1) {
    this.rootView = rootView;
    this.filter = filter;
    this.filters = filters;
    this.map = map;
    this.mapParent = mapParent;
    this.myLocation = myLocation;
    this.scanQrCode = scanQrCode;
    this.search = search;
    this.spacer = spacer;
    this.spacer1 = spacer1;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root without parent-derived layout params and
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are built from it; attaching is left to addView so the
    // layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.map_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      // Example: if filter and filters exist but map does not, id is R.id.map at the break, and
      // the message reads "Missing required view with ID: com.obsavik:id/map".
      id = R.id.filter;
      FloatingActionButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filters;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view with this id of another class throws ClassCastException rather than being reported as
      // missing.
      StationFiltersView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.map;
      // Only the container view is captured; any fragment hosted in it is not reachable through
      // this binding.
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // mapParent is the root itself and the same view getRoot returns; a root of another type
      // fails this cast.
      CoordinatorLayout mapParent = (CoordinatorLayout) rootView;

      id = R.id.my_location;
      FloatingActionButton myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }

      id = R.id.scan_qr_code;
      FloatingActionButton scanQrCode = ViewBindings.findChildViewById(rootView, id);
      if (scanQrCode == null) {
        break missingId;
      }

      id = R.id.search;
      FloatingActionButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.spacer1;
      // spacer and spacer1 are plain Views, so they are checked for presence only, whatever their
      // class.
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      // The ten arguments must keep the constructor's order; several share a type, so a swap would
      // still compile but bind the wrong views.
      return new MapScreenBinding((CoordinatorLayout) rootView, filter, filters, map, mapParent,
          myLocation, scanQrCode, search, spacer, spacer1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

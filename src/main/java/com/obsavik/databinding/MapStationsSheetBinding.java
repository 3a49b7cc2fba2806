/*
 * Binds the stations sheet layout: a ConstraintLayout root with a plain handle view, a progress
 * bar, a RecyclerView and a title text view. inflate creates the tree from the map_stations_sheet
 * resource and passes it to bind. bind finds the four children by id in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class MapStationsSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View handle;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final RecyclerView stations;

  @NonNull
  public final TextView title;

  private MapStationsSheetBinding(@NonNull ConstraintLayout rootView, @NonNull View handle,
      @NonNull ProgressBar loader, @NonNull RecyclerView stations, @NonNull TextView title) {
    this.rootView = rootView;
    this.handle = handle;
    this.loader = loader;
    this.stations = stations;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapStationsSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapStationsSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the sheet's root as the returned view; the optional attach happens
    // through addView.
    View root = inflater.inflate(R.layout.map_stations_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapStationsSheetBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its id.
    int id;
    missingId: {
      id = R.id.handle;
      // handle is a plain View, so any view class with this id passes the check.
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.stations;
      RecyclerView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      id = R.id.title;
      // Other layouts also use R.id.title; the search is limited to rootView's tree, so only this
      // sheet's title is returned.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four children are found.
      return new MapStationsSheetBinding((ConstraintLayout) rootView, handle, loader, stations,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a sheet without its loader view fails with "Missing required view with ID:
    // com.obsavik:id/loader", since id held R.id.loader at the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

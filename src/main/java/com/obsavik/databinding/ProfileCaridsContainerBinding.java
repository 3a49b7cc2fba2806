/*
 * Binds the profile_carids_container views (a RecyclerView, a progress bar and two TextViews)
 * without a root view of its own. inflate adds the layout's children straight into the given
 * parent and then binds that parent. The stored rootView is therefore whatever view was handed to
 * bind, not a view created here. A missing ID makes bind throw, naming the first one not found.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

/** Provides direct references to all views in R.layout.profile_carids_container. */
public final class ProfileCaridsContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView carIds;

  @NonNull
  public final ProgressBar carIdsLoader;

  @NonNull
  public final TextView carIdsMore;

  @NonNull
  public final TextView carIdsTitle;

  private ProfileCaridsContainerBinding(@NonNull View rootView, @NonNull RecyclerView carIds,
      @NonNull ProgressBar carIdsLoader, @NonNull TextView carIdsMore,
      @NonNull TextView carIdsTitle) {
    this.rootView = rootView;
    this.carIds = carIds;
    this.carIdsLoader = carIdsLoader;
    this.carIdsMore = carIdsMore;
    this.carIdsTitle = carIdsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCaridsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced when the code runs, so this explicit check makes a
    // null parent fail immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent. The layout's children end up inside
    // parent, and the result is not needed.
    inflater.inflate(R.layout.profile_carids_container, parent);
    // bind receives the parent itself, so getRoot() later returns that parent. The four lookups
    // are made under it, and parent may also hold other children.
    return bind(parent);
  }

  @NonNull
  public static ProfileCaridsContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run car_ids, car_ids_loader, car_ids_more, car_ids_title. A break leaves id set to
    // the first one missing.
    missingId: {
      id = R.id.car_ids;
      RecyclerView carIds = ViewBindings.findChildViewById(rootView, id);
      if (carIds == null) {
        break missingId;
      }

      id = R.id.car_ids_loader;
      ProgressBar carIdsLoader = ViewBindings.findChildViewById(rootView, id);
      if (carIdsLoader == null) {
        break missingId;
      }

      id = R.id.car_ids_more;
      TextView carIdsMore = ViewBindings.findChildViewById(rootView, id);
      if (carIdsMore == null) {
        break missingId;
      }

      id = R.id.car_ids_title;
      TextView carIdsTitle = ViewBindings.findChildViewById(rootView, id);
      if (carIdsTitle == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, because the parent passed in can be any
      // ViewGroup.
      return new ProfileCaridsContainerBinding(rootView, carIds, carIdsLoader, carIdsMore,
          carIdsTitle);
    }
    // The failing ID is shown by name, for example id/car_ids_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

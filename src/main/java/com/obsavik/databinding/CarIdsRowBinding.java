/*
 * Binds the car_ids_row layout, two text views, a remove image and a bottom spacer under a
 * ConstraintLayout root, to typed fields. inflate produces the tree and bind resolves the four
 * children by id in order, returning a binding only when all are present and otherwise throwing
 * NullPointerException with the first missing id's name.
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

public final class CarIdsRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView carIdId;

  @NonNull
  public final TextView carIdName;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final View spacerBottom;

  /**
   * Private, so every instance comes from bind with all four views already found.
   */
  private CarIdsRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView carIdId,
      @NonNull TextView carIdName, @NonNull ImageView remove, @NonNull View spacerBottom) {
    this.rootView = rootView;
    this.carIdId = carIdId;
    this.carIdName = carIdName;
    this.remove = remove;
    this.spacerBottom = spacerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarIdsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarIdsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the parent only supplies the root's layout params
    // and the caller decides when to add the view; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.car_ids_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarIdsRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.car_id_id;
      TextView carIdId = ViewBindings.findChildViewById(rootView, id);
      if (carIdId == null) {
        break missingId;
      }

      id = R.id.car_id_name;
      TextView carIdName = ViewBindings.findChildViewById(rootView, id);
      if (carIdName == null) {
        break missingId;
      }

      id = R.id.remove;
      // The lookup's generic result is cast to ImageView on assignment, so a different view class
      // under this id throws ClassCastException rather than reaching the null check.
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      return new CarIdsRowBinding((ConstraintLayout) rootView, carIdId, carIdName, remove,
          spacerBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

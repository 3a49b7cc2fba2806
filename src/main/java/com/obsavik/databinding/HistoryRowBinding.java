/*
 * Binds the history_row layout, a ConstraintLayout with left and right header text views. inflate
 * inflates the layout and passes the root to bind, which finds both views by id or throws a
 * NullPointerException naming the first one missing.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class HistoryRowBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView headerLeft;

  public final TextView headerRight;

  private HistoryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerLeft, @NonNull TextView headerRight) {
    this.rootView = rootView;
    this.headerLeft = headerLeft;
    this.headerRight = headerRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Root view, obtained by casting the view handed to bind.
    return rootView;
  }

  @NonNull
  public static HistoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the row and the row gets no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when requested, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.history_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.header_left;
      // Found among the root's descendants; if both headers are missing, only header_left is
      // reported.
      TextView headerLeft = ViewBindings.findChildViewById(rootView, id);
      if (headerLeft == null) {
        break missingId;
      }

      id = R.id.header_right;
      TextView headerRight = ViewBindings.findChildViewById(rootView, id);
      if (headerRight == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the row root is not a ConstraintLayout.
      return new HistoryRowBinding((ConstraintLayout) rootView, headerLeft,
          headerRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the missing id as package:id/entry, for example com.obsavik:id/header_right.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

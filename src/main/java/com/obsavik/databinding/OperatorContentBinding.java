/*
 * Binds operator_content, a LinearLayout root holding a stations RecyclerView, an empty
 * placeholder and a total text. inflate creates the tree and bind resolves the three ids in order,
 * throwing on the first one that is absent. The class only keeps references; it sets no adapter,
 * data or visibility.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class OperatorContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyPlaceholder;

  /**
   * The RecyclerView is stored as found; an adapter and layout manager are the caller's job.
   */
  @NonNull
  public final RecyclerView stations;

  @NonNull
  public final TextView total;

  private OperatorContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyPlaceholder, @NonNull RecyclerView stations, @NonNull TextView total) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.stations = stations;
    this.total = total;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the false flag keeps root as the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.operator_content, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order is empty_placeholder, then stations, then total. That order decides which
      // id the error names when several are missing.
      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.stations;
      RecyclerView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root fails with ClassCastException, not the
      // missing-view message.
      return new OperatorContentBinding((LinearLayout) rootView, emptyPlaceholder, stations, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

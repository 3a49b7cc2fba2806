/*
 * Binds a horizontally scrolling connector selector whose one required child is a LinearLayout;
 * ConnectorDetailsBinding reuses bind for its nested connectors view. bind finds that child by ID
 * and casts the root to HorizontalScrollView, throwing with the child's resource name if the child
 * is missing.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class ConnectorSelectorBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  /**
   * Required: bind throws if R.id.station_connectors is not found under the root.
   */
  @NonNull
  public final LinearLayout stationConnectors;

  private ConnectorSelectorBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout stationConnectors) {
    this.rootView = rootView;
    this.stationConnectors = stationConnectors;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; when attachToParent is true, addView needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.connector_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectorSelectorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.station_connectors;
      LinearLayout stationConnectors = ViewBindings.findChildViewById(rootView, id);
      if (stationConnectors == null) {
        break missingId;
      }

      return new ConnectorSelectorBinding((HorizontalScrollView) rootView, stationConnectors);
    }
    // Only one lookup comes before this point, so the message always names station_connectors.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

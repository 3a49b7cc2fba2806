/*
 * Binds the stations_screen layout, whose root is a CoordinatorLayout, by looking up eleven
 * children by id. One of them, the toolbar, is wrapped in a nested ExpandableToolbarBinding.
 * inflate always delegates to bind, which checks each id in order and throws a
 * NullPointerException naming the first one not found. nearbyStationsParent is the root itself, so
 * it and getRoot return the same object.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.obsavik.screen.map.StationFiltersView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class StationsScreenBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final FloatingActionButton filter;

  @NonNull
  public final StationFiltersView filters;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout missingLocation;

  @NonNull
  public final FrameLayout nearbyContainer;

  /**
   * Not looked up by id: bind fills it with the root cast to CoordinatorLayout, so it is the same
   * view getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout nearbyStationsParent;

  /**
   * A binding for the toolbar subtree rather than a View; its views are reached through this
   * object.
   */
  @NonNull
  public final ExpandableToolbarBinding nearbyToolbar;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final TextView profileTermsSubtitle;

  @NonNull
  public final View spacer;

  @NonNull
  public final RecyclerView stations;

  private StationsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView emptyPlaceholder, @NonNull FloatingActionButton filter,
      @NonNull StationFiltersView filters, @NonNull TextView header,
      @NonNull LinearLayout missingLocation, @NonNull FrameLayout nearbyContainer,
      @NonNull CoordinatorLayout nearbyStationsParent, @NonNull ExpandableToolbarBinding nearbyToolbar,
      @NonNull TextView offlineIndicator, @NonNull TextView profileTermsSubtitle,
      @NonNull View spacer, @NonNull RecyclerView stations) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.filter = filter;
    this.filters = filters;
    this.header = header;
    this.missingLocation = missingLocation;
    this.nearbyContainer = nearbyContainer;
    this.nearbyStationsParent = nearbyStationsParent;
    this.nearbyToolbar = nearbyToolbar;
    this.offlineIndicator = offlineIndicator;
    this.profileTermsSubtitle = profileTermsSubtitle;
    this.spacer = spacer;
    this.stations = stations;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and nothing is attached.
   */
  @NonNull
  public static StationsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StationsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View as the layout root instead of parent, which is
    // what bind must receive; parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.stations_screen, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StationsScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the failing view.
    int id;
    // Any null lookup exits this block early, skipping the constructor; the order of checks
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.filter;
      FloatingActionButton filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filters;
      StationFiltersView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = com.obsavik.R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.missing_location;
      LinearLayout missingLocation = ViewBindings.findChildViewById(rootView, id);
      if (missingLocation == null) {
        break missingId;
      }

      id = R.id.nearby_container;
      FrameLayout nearbyContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearbyContainer == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root of another type throws
      // ClassCastException here even if later children are missing.
      CoordinatorLayout nearbyStationsParent = (CoordinatorLayout) rootView;

      id = R.id.nearby_toolbar;
      View nearbyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (nearbyToolbar == null) {
        break missingId;
      }
      // Done only after the null check, so ExpandableToolbarBinding.bind always receives a found
      // view; anything it throws propagates out of this method.
      ExpandableToolbarBinding binding_nearbyToolbar = ExpandableToolbarBinding.bind(nearbyToolbar);

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.profile_terms_subtitle;
      TextView profileTermsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsSubtitle == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.stations;
      RecyclerView stations = ViewBindings.findChildViewById(rootView, id);
      if (stations == null) {
        break missingId;
      }

      return new StationsScreenBinding((CoordinatorLayout) rootView, emptyPlaceholder, filter,
          filters, header, missingLocation, nearbyContainer, nearbyStationsParent,
          binding_nearbyToolbar, offlineIndicator, profileTermsSubtitle, spacer, stations);
    }
    // For example, a layout lacking R.id.spacer passes the first nine lookups, then fails with
    // that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

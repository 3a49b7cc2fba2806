/*
 * Binds the timeline_content layout under a LinearLayout root: two FrameLayouts, two RecyclerViews
 * and three TextViews. The inflate overloads build the view tree and hand its root to bind. bind
 * resolves all seven children by id in field order, casts the root, and builds the instance. The
 * first id not found is reported in a NullPointerException, and no instance is made.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class TimelineContentBinding implements ViewBinding {
  /**
   * Private; reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout activeChargingsContainer;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final RecyclerView timeline;

  @NonNull
  public final RecyclerView timelineActiveCharging;

  @NonNull
  public final TextView timelineActiveChargingEmptyPlaceholder;

  @NonNull
  public final FrameLayout timelineContainer;

  @NonNull
  public final TextView timelineTooMuchItemsInfobox;

  private TimelineContentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout activeChargingsContainer, @NonNull TextView emptyPlaceholder,
      @NonNull RecyclerView timeline, @NonNull RecyclerView timelineActiveCharging,
      @NonNull TextView timelineActiveChargingEmptyPlaceholder,
      @NonNull FrameLayout timelineContainer, @NonNull TextView timelineTooMuchItemsInfobox) {
    this.rootView = rootView;
    this.activeChargingsContainer = activeChargingsContainer;
    this.emptyPlaceholder = emptyPlaceholder;
    this.timeline = timeline;
    this.timelineActiveCharging = timelineActiveCharging;
    this.timelineActiveChargingEmptyPlaceholder = timelineActiveChargingEmptyPlaceholder;
    this.timelineContainer = timelineContainer;
    this.timelineTooMuchItemsInfobox = timelineTooMuchItemsInfobox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form, equal to inflating with a null parent and no attaching.
   */
  @NonNull
  public static TimelineContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root; with true it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.timeline_content, parent, false);
    // Needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineContentBinding bind(@NonNull View rootView) {
    // Written before each lookup, so a break leaves it on the id that failed.
    int id;
    // Every lookup must succeed; the first null exits the block and no constructor call happens.
    missingId: {
      id = R.id.activeChargingsContainer;
      FrameLayout activeChargingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activeChargingsContainer == null) {
        break missingId;
      }

      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.timeline;
      RecyclerView timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timelineActiveCharging;
      RecyclerView timelineActiveCharging = ViewBindings.findChildViewById(rootView, id);
      if (timelineActiveCharging == null) {
        break missingId;
      }

      id = R.id.timelineActiveChargingEmptyPlaceholder;
      TextView timelineActiveChargingEmptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (timelineActiveChargingEmptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.timelineContainer;
      FrameLayout timelineContainer = ViewBindings.findChildViewById(rootView, id);
      if (timelineContainer == null) {
        break missingId;
      }

      id = R.id.timelineTooMuchItemsInfobox;
      TextView timelineTooMuchItemsInfobox = ViewBindings.findChildViewById(rootView, id);
      if (timelineTooMuchItemsInfobox == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise the cast throws ClassCastException after all
      // seven lookups have passed.
      return new TimelineContentBinding((LinearLayout) rootView, activeChargingsContainer,
          emptyPlaceholder, timeline, timelineActiveCharging, timelineActiveChargingEmptyPlaceholder,
          timelineContainer, timelineTooMuchItemsInfobox);
    }
    // Example: a layout lacking timelineContainer passes five lookups and exits with id set to
    // R.id.timelineContainer, so the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

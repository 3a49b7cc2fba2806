/*
 * Holds typed references to the loader, collapsing title container and toolbar of the
 * expandable_toolbar layout, whose root is an AppBarLayout. The inflate overloads inflate that
 * layout and pass the result to bind. bind resolves the three children by id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obsavik.R;

public final class ExpandableToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to AppBarLayout, so any other root type
   * fails with ClassCastException.
   */
  private final AppBarLayout rootView;

  public final ProgressBar loader;

  public final CollapsingToolbarLayout titleContainer;

  public final Toolbar toolbar;

  private ExpandableToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ProgressBar loader,
      @NonNull CollapsingToolbarLayout titleContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.loader = loader;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the caller must add the
    // returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpandableToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; attachment, when requested, is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(com.obsavik.R.layout.expandable_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpandableToolbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = com.obsavik.R.id.loader;
      // Looked up first, so if both it and the toolbar are missing, the error names loader.
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = com.obsavik.R.id.title_container;
      CollapsingToolbarLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ExpandableToolbarBinding((AppBarLayout) rootView, loader, titleContainer, toolbar);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns it
    // into a readable name such as com.obsavik:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

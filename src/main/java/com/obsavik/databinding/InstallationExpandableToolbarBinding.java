/*
 * Wraps the installation_expandable_toolbar layout, an AppBarLayout root holding a progress bar, a
 * collapsing title container and a toolbar. Both inflate overloads end in bind, which resolves the
 * three children by id in that order. bind stops at the first child not found and turns its id
 * into a resource name for the NullPointerException message.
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

import com.obsavik.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class InstallationExpandableToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final CollapsingToolbarLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  private InstallationExpandableToolbarBinding(@NonNull AppBarLayout rootView,
      @NonNull ProgressBar loader, @NonNull CollapsingToolbarLayout titleContainer,
      @NonNull Toolbar toolbar) {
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
  public static InstallationExpandableToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstallationExpandableToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does so when asked, and throws if parent is null.
    View root = inflater.inflate(R.layout.installation_expandable_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a layout lacking both title_container and toolbar reports title_container. The
   * lookups run loader, title_container, then toolbar, and the first miss ends the block.
   */
  @NonNull
  public static InstallationExpandableToolbarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; id then names the missing one.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.title_container;
      CollapsingToolbarLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root that is not an AppBarLayout fails here with ClassCastException, after all three
      // lookups succeed.
      return new InstallationExpandableToolbarBinding((AppBarLayout) rootView, loader,
          titleContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

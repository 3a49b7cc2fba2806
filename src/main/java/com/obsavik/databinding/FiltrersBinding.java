/*
 * Binds the filtrers layout, a LinearLayout holding a toolbar and two SwitchCompat toggles.
 * inflate inflates the layout and delegates to bind. bind looks up available_only, toolbar and
 * with_partners in that order and reuses the root itself as filters. It throws naming the first id
 * it cannot find.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class FiltrersBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final SwitchCompat availableOnly;

  /**
   * Same object as rootView, taken from the root rather than found by id.
   */
  public final LinearLayout filters;

  public final Toolbar toolbar;

  public final SwitchCompat withPartners;

  private FiltrersBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat availableOnly,
      @NonNull LinearLayout filters, @NonNull Toolbar toolbar, @NonNull SwitchCompat withPartners) {
    this.rootView = rootView;
    this.availableOnly = availableOnly;
    this.filters = filters;
    this.toolbar = toolbar;
    this.withPartners = withPartners;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltrersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout root; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.filtrers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.available_only;
      SwitchCompat availableOnly = ViewBindings.findChildViewById(rootView, id);
      if (availableOnly == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot break out; the only failure is ClassCastException when the
      // root is not a LinearLayout.
      LinearLayout filters = (LinearLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.with_partners;
      // Looked up last, so it is reported missing only when available_only and toolbar were both
      // found.
      SwitchCompat withPartners = ViewBindings.findChildViewById(rootView, id);
      if (withPartners == null) {
        break missingId;
      }

      return new FiltrersBinding((LinearLayout) rootView, availableOnly, filters, toolbar,
          withPartners);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the failed id, for example
    // com.obsavik:id/with_partners.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

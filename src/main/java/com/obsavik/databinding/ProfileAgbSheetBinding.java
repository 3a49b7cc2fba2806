/*
 * Binds the profile_agb_sheet layout: a header, a subtitle, an accept button with a progress bar
 * and a read-terms button, under a ConstraintLayout root. It is used on its own through inflate.
 * ProfileContentBinding also uses it by passing the view under R.id.profile_terms_container to
 * bind, so that view must be a ConstraintLayout containing these five IDs. bind stops at the first
 * ID not found and reports it by resource name.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

/** Provides direct references to all views in R.layout.profile_agb_sheet. */
public final class ProfileAgbSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final ProgressBar acceptTermsLoading;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView profileTermsSubtitle;

  @NonNull
  public final Button readTerms;

  private ProfileAgbSheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull ProgressBar acceptTermsLoading, @NonNull TextView header,
      @NonNull TextView profileTermsSubtitle, @NonNull Button readTerms) {
    this.rootView = rootView;
    this.accept = accept;
    this.acceptTermsLoading = acceptTermsLoading;
    this.header = header;
    this.profileTermsSubtitle = profileTermsSubtitle;
    this.readTerms = readTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAgbSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAgbSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // com.obsavik.R is the imported R class, so the qualified and short forms used in this file
    // reach the same layout and ID values.
    View root = inflater.inflate(com.obsavik.R.layout.profile_agb_sheet, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws. The one-argument overload
    // always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAgbSheetBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is accept, accept_terms_loading, header, profile_terms_subtitle,
    // read_terms. If several are missing, the earliest in this order is the one named in the
    // exception.
    missingId: {
      id = com.obsavik.R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = com.obsavik.R.id.accept_terms_loading;
      ProgressBar acceptTermsLoading = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsLoading == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = com.obsavik.R.id.profile_terms_subtitle;
      TextView profileTermsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsSubtitle == null) {
        break missingId;
      }

      id = com.obsavik.R.id.read_terms;
      Button readTerms = ViewBindings.findChildViewById(rootView, id);
      if (readTerms == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. This applies both to a freshly
      // inflated sheet and to the nested view handed in by ProfileContentBinding.
      return new ProfileAgbSheetBinding((ConstraintLayout) rootView, accept, acceptTermsLoading,
          header, profileTermsSubtitle, readTerms);
    }
    // Converts the failing ID back to its package:type/entry name, so a missing read_terms gives a
    // message ending in id/read_terms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the profile_faq_container layout: a LinearLayout root with four TextViews, for contact,
 * FAQ, operator FAQ and terms of service. Both inflate overloads hand the inflated root to bind.
 * bind looks up the four IDs in order and returns the binding only when all are present; otherwise
 * it throws, naming the first ID not found.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

/** Provides direct references to all views in R.layout.profile_faq_container. */
public final class ProfileFaqContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileContactUs;

  @NonNull
  public final TextView profileFaq;

  @NonNull
  public final TextView profileFaqOperator;

  @NonNull
  public final TextView profileTermsOfService;

  private ProfileFaqContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileContactUs, @NonNull TextView profileFaq,
      @NonNull TextView profileFaqOperator, @NonNull TextView profileTermsOfService) {
    this.rootView = rootView;
    this.profileContactUs = profileContactUs;
    this.profileFaq = profileFaq;
    this.profileFaqOperator = profileFaqOperator;
    this.profileTermsOfService = profileTermsOfService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFaqContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFaqContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. The returned root is the inflated LinearLayout whether
    // or not it is attached below.
    View root = inflater.inflate(R.layout.profile_faq_container, parent, false);
    // A null parent with attachToParent true makes addView throw. The one-argument overload avoids
    // this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFaqContainerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run profile_contact_us, profile_faq, profile_faq_operator, profile_terms_of_service.
    // If both profile_faq and profile_terms_of_service are missing, only profile_faq is reported.
    missingId: {
      id = R.id.profile_contact_us;
      TextView profileContactUs = ViewBindings.findChildViewById(rootView, id);
      if (profileContactUs == null) {
        break missingId;
      }

      id = R.id.profile_faq;
      TextView profileFaq = ViewBindings.findChildViewById(rootView, id);
      if (profileFaq == null) {
        break missingId;
      }

      id = R.id.profile_faq_operator;
      TextView profileFaqOperator = ViewBindings.findChildViewById(rootView, id);
      if (profileFaqOperator == null) {
        break missingId;
      }

      id = R.id.profile_terms_of_service;
      TextView profileTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (profileTermsOfService == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout. A different root type throws
      // ClassCastException here.
      return new ProfileFaqContainerBinding((LinearLayout) rootView, profileContactUs, profileFaq,
          profileFaqOperator, profileTermsOfService);
    }
    // The missing ID is rendered as package:type/entry, for example ending in
    // id/profile_faq_operator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

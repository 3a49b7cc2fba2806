/*
 * Holds typed references to the views of the search_screen layout, so callers do not have to look
 * each one up. Either inflate overload builds the view tree and passes its root to bind. bind
 * resolves ten child ids in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. Only when every id resolves is the private constructor called, so no field is ever
 * left null. The root is cast to ConstraintLayout, and getRoot returns that same object.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class SearchScreenBinding implements ViewBinding {
  /**
   * The view bind was given, not a looked-up child. It is kept private and reached through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyPlaceholder;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final RecyclerView results;

  @NonNull
  public final EditText search;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final ConstraintLayout searchContainer;

  @NonNull
  public final ConstraintLayout searchContainer1;

  @NonNull
  public final ImageView searchGo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SearchScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyPlaceholder, @NonNull ProgressBar loader,
      @NonNull TextView offlineIndicator, @NonNull RecyclerView results, @NonNull EditText search,
      @NonNull ImageView searchBack, @NonNull ImageView searchClear,
      @NonNull ConstraintLayout searchContainer, @NonNull ConstraintLayout searchContainer1,
      @NonNull ImageView searchGo) {
    this.rootView = rootView;
    this.emptyPlaceholder = emptyPlaceholder;
    this.loader = loader;
    this.offlineIndicator = offlineIndicator;
    this.results = results;
    this.search = search;
    this.searchBack = searchBack;
    this.searchClear = searchClear;
    this.searchContainer = searchContainer;
    this.searchContainer1 = searchContainer1;
    this.searchGo = searchGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The inflater therefore generates no LayoutParams for the root from the XML
    // until it is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. This way parent only supplies LayoutParams, and
    // inflate returns the layout root instead of parent. The addView below does the attaching.
    View root = inflater.inflate(R.layout.search_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the required ids in field order. id always holds the one being tried, so breaking out of
   * missingId reports the first view that is absent. The message carries the id's resource name,
   * such as "Missing required view with ID: com.obsavik:id/loader".
   */
  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_placeholder;
      TextView emptyPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlaceholder == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.results;
      RecyclerView results = ViewBindings.findChildViewById(rootView, id);
      if (results == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }

      id = R.id.search_container;
      ConstraintLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // The nested container inside search_container.
      id = R.id.search_container1;
      ConstraintLayout searchContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer1 == null) {
        break missingId;
      }

      id = R.id.search_go;
      ImageView searchGo = ViewBindings.findChildViewById(rootView, id);
      if (searchGo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout, for
      // example when bind is handed another layout's root that happens to contain these ids.
      return new SearchScreenBinding((ConstraintLayout) rootView, emptyPlaceholder, loader,
          offlineIndicator, results, search, searchBack, searchClear, searchContainer,
          searchContainer1, searchGo);
    }
    // Reached only through a break, with id still holding the failing id. For example, if
    // empty_placeholder, loader, offline_indicator and results resolve but the EditText is absent,
    // the message names search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the web_screen layout, a FrameLayout root containing a WebView and a ProgressBar. Both
 * inflate overloads end in bind, which finds the two children by id and throws a
 * NullPointerException naming whichever is missing first.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class WebScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webContent;

  @NonNull
  public final ProgressBar webLoader;

  private WebScreenBinding(@NonNull FrameLayout rootView, @NonNull WebView webContent,
      @NonNull ProgressBar webLoader) {
    this.rootView = rootView;
    this.webContent = webContent;
    this.webLoader = webLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the inflated root itself; parent, when given, supplies layout
    // params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.web_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebScreenBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; web_content is checked first, so it is the one reported if
    // both children are absent.
    int id;
    missingId: {
      id = R.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.web_loader;
      ProgressBar webLoader = ViewBindings.findChildViewById(rootView, id);
      if (webLoader == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new WebScreenBinding((FrameLayout) rootView, webContent, webLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

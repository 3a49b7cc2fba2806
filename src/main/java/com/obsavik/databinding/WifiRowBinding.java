/*
 * Wraps the wifi_row layout, whose root TextView is itself the only bound view. bind does no id
 * lookups and just casts the root, so wifi and getRoot return the same object.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obsavik.R;

import java.util.Objects;

public final class WifiRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView wifi;

  private WifiRowBinding(@NonNull TextView rootView, @NonNull TextView wifi) {
    this.rootView = rootView;
    this.wifi = wifi;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the TextView root rather than parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.wifi_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiRowBinding bind(@NonNull View rootView) {
    // A null rootView fails here with a NullPointerException whose message is rootView; a
    // non-TextView root then fails the cast with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    TextView wifi = (TextView) rootView;

    return new WifiRowBinding((TextView) rootView, wifi);
  }
}

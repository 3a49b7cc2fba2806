/*
 * Holds a typed reference to the rfid_cards_content layout, whose FrameLayout root is its only
 * bound view. bind looks up no children: it casts the root and stores it twice, as rootView and as
 * cardsContainer, so the two fields are one object.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.obsavik.R;

public final class RfidCardsContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final FrameLayout cardsContainer;

  private RfidCardsContentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout cardsContainer) {
    this.rootView = rootView;
    this.cardsContainer = cardsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfidCardsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfidCardsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.rfid_cards_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfidCardsContentBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check bind would return a binding that holds
    // null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    FrameLayout cardsContainer = (FrameLayout) rootView;

    return new RfidCardsContentBinding((FrameLayout) rootView, cardsContainer);
  }
}

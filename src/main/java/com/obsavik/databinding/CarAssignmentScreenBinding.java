/*
 * Collects the views of the car_assignment_screen layout, whose root is a FrameLayout, into typed
 * fields. inflate builds the tree and passes it to bind, which looks up eleven children by id,
 * takes the root itself as carAssignment partway through, and constructs the binding only when
 * every check passes. A missing child raises NullPointerException naming the first absent id.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CarAssignmentScreenBinding implements ViewBinding {
  /**
   * Same object as carAssignment; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView assignCarId;

  @NonNull
  public final ProgressBar assignCarLoader;

  /**
   * This is the TextInputLayout wrapper; the editable field is assignCarNameInner.
   */
  @NonNull
  public final TextInputLayout assignCarName;

  @NonNull
  public final TextInputEditText assignCarNameInner;

  @NonNull
  public final Button assignCarSubmit;

  @NonNull
  public final TextView assignSubtitle;

  @NonNull
  public final FrameLayout carAssignment;

  @NonNull
  public final LinearLayout container;

  /**
   * Guidelines are ConstraintLayout helpers that draw nothing, yet bind requires them like any
   * other child, so removing one from the layout breaks binding.
   */
  @NonNull
  public final Guideline endOffset;

  @NonNull
  public final View scrim;

  @NonNull
  public final Guideline startOffset;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every argument was found.
   */
  private CarAssignmentScreenBinding(@NonNull FrameLayout rootView,
      @NonNull TextView assignCarId, @NonNull ProgressBar assignCarLoader,
      @NonNull TextInputLayout assignCarName, @NonNull TextInputEditText assignCarNameInner,
      @NonNull Button assignCarSubmit, @NonNull TextView assignSubtitle,
      @NonNull FrameLayout carAssignment, @NonNull LinearLayout container,
      @NonNull Guideline endOffset, @NonNull View scrim, @NonNull Guideline startOffset,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.assignCarId = assignCarId;
    this.assignCarLoader = assignCarLoader;
    this.assignCarName = assignCarName;
    this.assignCarNameInner = assignCarNameInner;
    this.assignCarSubmit = assignCarSubmit;
    this.assignSubtitle = assignSubtitle;
    this.carAssignment = carAssignment;
    this.container = container;
    this.endOffset = endOffset;
    this.scrim = scrim;
    this.startOffset = startOffset;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarAssignmentScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarAssignmentScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent can lend layout params; it is added below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.car_assignment_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarAssignmentScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assign_car_id;
      TextView assignCarId = ViewBindings.findChildViewById(rootView, id);
      if (assignCarId == null) {
        break missingId;
      }

      id = R.id.assign_car_loader;
      ProgressBar assignCarLoader = ViewBindings.findChildViewById(rootView, id);
      if (assignCarLoader == null) {
        break missingId;
      }

      id = R.id.assign_car_name;
      TextInputLayout assignCarName = ViewBindings.findChildViewById(rootView, id);
      if (assignCarName == null) {
        break missingId;
      }

      id = R.id.assign_car_name_inner;
      TextInputEditText assignCarNameInner = ViewBindings.findChildViewById(rootView, id);
      if (assignCarNameInner == null) {
        break missingId;
      }

      id = R.id.assign_car_submit;
      Button assignCarSubmit = ViewBindings.findChildViewById(rootView, id);
      if (assignCarSubmit == null) {
        break missingId;
      }

      id = R.id.assign_subtitle;
      TextView assignSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (assignSubtitle == null) {
        break missingId;
      }

      // The cast sits after the first six lookups: if one of those views is missing the result is
      // NullPointerException, and only when all six exist does a non-FrameLayout root throw
      // ClassCastException here.
      FrameLayout carAssignment = (FrameLayout) rootView;

      // Found by lookup because findChildViewById searches only below the root, unlike
      // carAssignment, which is the root itself.
      id = com.obsavik.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.end_offset;
      Guideline endOffset = ViewBindings.findChildViewById(rootView, id);
      if (endOffset == null) {
        break missingId;
      }

      // The scrim is declared as plain View, so any view class with this id matches.
      id = R.id.scrim;
      View scrim = ViewBindings.findChildViewById(rootView, id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.start_offset;
      Guideline startOffset = ViewBindings.findChildViewById(rootView, id);
      if (startOffset == null) {
        break missingId;
      }

      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again; it is the same object that already passed the cast to
      // carAssignment, so this one cannot fail.
      return new CarAssignmentScreenBinding((FrameLayout) rootView, assignCarId, assignCarLoader,
          assignCarName, assignCarNameInner, assignCarSubmit, assignSubtitle, carAssignment,
          container, endOffset, scrim, startOffset, toolbar);
    }
    // Example: if scrim is absent, id still holds R.id.scrim and the message ends with its
    // package:type/entry name, id/scrim.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the capture_image_chooser layout's two text options and a spacer view to typed fields.
 * inflate creates the tree and passes its root to bind, which checks the three children by id in
 * order and builds the binding only if all exist, otherwise throwing NullPointerException with the
 * first missing id's name.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class CaptureImageChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView selectPhotoFromCamera;

  @NonNull
  public final TextView selectPhotoFromGallery;

  @NonNull
  public final View selectPhotoSpacer;

  /**
   * Private so only bind, after finding each view, can create an instance.
   */
  private CaptureImageChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView selectPhotoFromCamera, @NonNull TextView selectPhotoFromGallery,
      @NonNull View selectPhotoSpacer) {
    this.rootView = rootView;
    this.selectPhotoFromCamera = selectPhotoFromCamera;
    this.selectPhotoFromGallery = selectPhotoFromGallery;
    this.selectPhotoSpacer = selectPhotoSpacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CaptureImageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureImageChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so a parent only lends layout params; adding follows only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.capture_image_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureImageChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.select_photo_from_camera;
      TextView selectPhotoFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoFromCamera == null) {
        break missingId;
      }

      id = R.id.select_photo_from_gallery;
      TextView selectPhotoFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoFromGallery == null) {
        break missingId;
      }

      // The spacer is declared as plain View, so any view class carrying this id satisfies the
      // lookup.
      id = R.id.select_photo_spacer;
      View selectPhotoSpacer = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoSpacer == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a non-ConstraintLayout
      // root would throw ClassCastException.
      return new CaptureImageChooserBinding((ConstraintLayout) rootView, selectPhotoFromCamera,
          selectPhotoFromGallery, selectPhotoSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

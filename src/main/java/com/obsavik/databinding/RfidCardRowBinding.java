/*
 * Holds typed references to the views of one rfid_card_row: a remove icon, id and name text views,
 * and a bottom spacer under a ConstraintLayout root. Either inflate overload, or a direct call to
 * bind, yields an instance. bind finds all four children by id in order and throws a
 * NullPointerException naming the first absent one. A returned instance therefore always has every
 * field set.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class RfidCardRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView rfidCardId;

  @NonNull
  public final TextView rfidCardName;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View spacerBottom;

  private RfidCardRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView remove,
      @NonNull TextView rfidCardId, @NonNull TextView rfidCardName, @NonNull View spacerBottom) {
    this.rootView = rootView;
    this.remove = remove;
    this.rfidCardId = rfidCardId;
    this.rfidCardName = rfidCardName;
    this.spacerBottom = spacerBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RfidCardRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RfidCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.rfid_card_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RfidCardRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.remove;
      // Lookups run in field order: remove, then rfid_card_id, then rfid_card_name, then
      // spacer_bottom.
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rfid_card_id;
      TextView rfidCardId = ViewBindings.findChildViewById(rootView, id);
      if (rfidCardId == null) {
        break missingId;
      }

      id = R.id.rfid_card_name;
      TextView rfidCardName = ViewBindings.findChildViewById(rootView, id);
      if (rfidCardName == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      View spacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new RfidCardRowBinding((ConstraintLayout) rootView, remove, rfidCardId, rfidCardName,
          spacerBottom);
    }
    // Example: if only spacer_bottom is absent, the first three lookups pass and id ends as
    // R.id.spacer_bottom, which is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the edit_station screen: app bar and toolbar, a scroll view, name and description inputs
 * with their containers, location and hardware sections, a connector price list, a progress bar,
 * an offline text and a save button. Callers get an instance from an inflate overload, which
 * always ends in bind, or from bind on a root inflated elsewhere. bind resolves nineteen views by
 * ID under the root and takes the root itself as editStationContainer; construction happens only
 * when every lookup succeeds, otherwise a NullPointerException names the first missing ID in field
 * order.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Instances hold references to views owned by the inflated tree; every field is final and none is
 * null once construction completes.
 */
public final class EditStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  /**
   * Only the LinearLayout itself is bound; whatever rows are later placed inside it are not
   * referenced by this class.
   */
  @NonNull
  public final LinearLayout connectorPrices;

  @NonNull
  public final TextInputEditText desc;

  @NonNull
  public final TextInputLayout descContainer;

  @NonNull
  public final TextView editLocation;

  /**
   * Same object as the one getRoot returns, since bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout editStationContainer;

  @NonNull
  public final TextView editStationLocation;

  @NonNull
  public final LinearLayout editStationOverviewContainer;

  @NonNull
  public final TextView hardwareSettingsDescription;

  @NonNull
  public final TextView hardwareSettingsTitle;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextInputEditText name;

  @NonNull
  public final TextInputLayout nameContainer;

  @NonNull
  public final TextView offlineIndicator;

  @NonNull
  public final ConstraintLayout opStationHardware;

  @NonNull
  public final ConstraintLayout opStationLocationContainer;

  @NonNull
  public final FloatingActionButton save;

  @NonNull
  public final ScrollView scrolling;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reachable only through bind, which passes its arguments in the same order as the fields are
   * declared.
   */
  private EditStationBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull LinearLayout connectorPrices, @NonNull TextInputEditText desc,
      @NonNull TextInputLayout descContainer, @NonNull TextView editLocation,
      @NonNull ConstraintLayout editStationContainer, @NonNull TextView editStationLocation,
      @NonNull LinearLayout editStationOverviewContainer,
      @NonNull TextView hardwareSettingsDescription, @NonNull TextView hardwareSettingsTitle,
      @NonNull ProgressBar loading, @NonNull TextView locationLabel, @NonNull TextInputEditText name,
      @NonNull TextInputLayout nameContainer, @NonNull TextView offlineIndicator,
      @NonNull ConstraintLayout opStationHardware,
      @NonNull ConstraintLayout opStationLocationContainer, @NonNull FloatingActionButton save,
      @NonNull ScrollView scrolling, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.connectorPrices = connectorPrices;
    this.desc = desc;
    this.descContainer = descContainer;
    this.editLocation = editLocation;
    this.editStationContainer = editStationContainer;
    this.editStationLocation = editStationLocation;
    this.editStationOverviewContainer = editStationOverviewContainer;
    this.hardwareSettingsDescription = hardwareSettingsDescription;
    this.hardwareSettingsTitle = hardwareSettingsTitle;
    this.loading = loading;
    this.locationLabel = locationLabel;
    this.name = name;
    this.nameContainer = nameContainer;
    this.offlineIndicator = offlineIndicator;
    this.opStationHardware = opStationHardware;
    this.opStationLocationContainer = opStationLocationContainer;
    this.save = save;
    this.scrolling = scrolling;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditStationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container to build layout params from, and the caller must add
    // it to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the screen's root, not the parent; the
    // parent only contributes layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.edit_station, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditStationBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so at a break it still holds the ID that came back
    // empty; views after that one are never searched.
    missingId: {
      id = com.obsavik.R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = com.obsavik.R.id.connector_prices;
      LinearLayout connectorPrices = ViewBindings.findChildViewById(rootView, id);
      if (connectorPrices == null) {
        break missingId;
      }

      id = com.obsavik.R.id.desc;
      TextInputEditText desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = com.obsavik.R.id.desc_container;
      TextInputLayout descContainer = ViewBindings.findChildViewById(rootView, id);
      if (descContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.edit_location;
      TextView editLocation = ViewBindings.findChildViewById(rootView, id);
      if (editLocation == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById only searches
      // beneath the root; id is not changed here, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-ID message.
      ConstraintLayout editStationContainer = (ConstraintLayout) rootView;

      id = com.obsavik.R.id.edit_station_location;
      TextView editStationLocation = ViewBindings.findChildViewById(rootView, id);
      if (editStationLocation == null) {
        break missingId;
      }

      id = com.obsavik.R.id.edit_station_overview_container;
      LinearLayout editStationOverviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (editStationOverviewContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.hardware_settings_description;
      TextView hardwareSettingsDescription = ViewBindings.findChildViewById(rootView, id);
      if (hardwareSettingsDescription == null) {
        break missingId;
      }

      id = com.obsavik.R.id.hardware_settings_title;
      TextView hardwareSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (hardwareSettingsTitle == null) {
        break missingId;
      }

      id = com.obsavik.R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = com.obsavik.R.id.location_label;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      // name and nameContainer are both required even if one sits inside the other, because each
      // is searched from the root independently.
      id = com.obsavik.R.id.name;
      TextInputEditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.obsavik.R.id.name_container;
      TextInputLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      id = com.obsavik.R.id.offline_indicator;
      TextView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = com.obsavik.R.id.op_station_hardware;
      ConstraintLayout opStationHardware = ViewBindings.findChildViewById(rootView, id);
      if (opStationHardware == null) {
        break missingId;
      }

      id = com.obsavik.R.id.op_station_location_container;
      ConstraintLayout opStationLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (opStationLocationContainer == null) {
        break missingId;
      }

      // A FloatingActionButton must carry the save ID; a view of another class under that ID fails
      // the typed assignment with ClassCastException.
      id = com.obsavik.R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = com.obsavik.R.id.scrolling;
      ScrollView scrolling = ViewBindings.findChildViewById(rootView, id);
      if (scrolling == null) {
        break missingId;
      }

      id = com.obsavik.R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the arguments follow field order, with
      // the root passed both as rootView and as editStationContainer.
      return new EditStationBinding((ConstraintLayout) rootView, appbar, connectorPrices, desc,
          descContainer, editLocation, editStationContainer, editStationLocation,
          editStationOverviewContainer, hardwareSettingsDescription, hardwareSettingsTitle, loading,
          locationLabel, name, nameContainer, offlineIndicator, opStationHardware,
          opStationLocationContainer, save, scrolling, toolbar);
    }
    // Example: if only toolbar is missing, the eighteen earlier lookups pass, id equals
    // R.id.toolbar, and the message ends with that ID's resource name, such as one ending in
    // id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the connector-details layout under a ConstraintLayout root. It holds text views for the
 * name, description, plug, active state, and each price or power value with its title and unit,
 * plus a state icon, a nested connector selector, a guideline and an activate button. Both inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each child by ID in
 * declaration order and hands the connectors view to ConnectorSelectorBinding.bind, so the nested
 * horizontal list is resolved as well. It throws naming the first ID it cannot find.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class ConnectorDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectorActiveState;

  @NonNull
  public final TextView connectorDesc;

  @NonNull
  public final TextView connectorEnergyPrice;

  @NonNull
  public final TextView connectorEnergyPriceTitle;

  @NonNull
  public final TextView connectorEnergyPriceUnit;

  @NonNull
  public final TextView connectorMaxPower;

  @NonNull
  public final TextView connectorMaxPowerTitle;

  @NonNull
  public final TextView connectorMaxPowerUnit;

  @NonNull
  public final TextView connectorName;

  @NonNull
  public final TextView connectorOthersPrice;

  @NonNull
  public final TextView connectorParkingPrice;

  @NonNull
  public final TextView connectorParkingPriceTitle;

  @NonNull
  public final TextView connectorParkingPriceUnit;

  @NonNull
  public final TextView connectorPlug;

  @NonNull
  public final ImageView connectorStateIc;

  /**
   * Nested binding, so callers reach the selector's stationConnectors row through this field
   * rather than through a separate lookup.
   */
  @NonNull
  public final ConnectorSelectorBinding connectors;

  /**
   * A Guideline is looked up like any other child, so removing it from the layout makes bind fail
   * even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline offset;

  @NonNull
  public final Button stationActivate;

  /**
   * Private, so instances come only from bind, which finds every argument before constructing.
   */
  private ConnectorDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectorActiveState, @NonNull TextView connectorDesc,
      @NonNull TextView connectorEnergyPrice, @NonNull TextView connectorEnergyPriceTitle,
      @NonNull TextView connectorEnergyPriceUnit, @NonNull TextView connectorMaxPower,
      @NonNull TextView connectorMaxPowerTitle, @NonNull TextView connectorMaxPowerUnit,
      @NonNull TextView connectorName, @NonNull TextView connectorOthersPrice,
      @NonNull TextView connectorParkingPrice, @NonNull TextView connectorParkingPriceTitle,
      @NonNull TextView connectorParkingPriceUnit, @NonNull TextView connectorPlug,
      @NonNull ImageView connectorStateIc, @NonNull ConnectorSelectorBinding connectors,
      @NonNull Guideline offset, @NonNull Button stationActivate) {
    this.rootView = rootView;
    this.connectorActiveState = connectorActiveState;
    this.connectorDesc = connectorDesc;
    this.connectorEnergyPrice = connectorEnergyPrice;
    this.connectorEnergyPriceTitle = connectorEnergyPriceTitle;
    this.connectorEnergyPriceUnit = connectorEnergyPriceUnit;
    this.connectorMaxPower = connectorMaxPower;
    this.connectorMaxPowerTitle = connectorMaxPowerTitle;
    this.connectorMaxPowerUnit = connectorMaxPowerUnit;
    this.connectorName = connectorName;
    this.connectorOthersPrice = connectorOthersPrice;
    this.connectorParkingPrice = connectorParkingPrice;
    this.connectorParkingPriceTitle = connectorParkingPriceTitle;
    this.connectorParkingPriceUnit = connectorParkingPriceUnit;
    this.connectorPlug = connectorPlug;
    this.connectorStateIc = connectorStateIc;
    this.connectors = connectors;
    this.offset = offset;
    this.stationActivate = stationActivate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind was given; the field is final, so it never changes
    // after construction.
    return rootView;
  }

  @NonNull
  public static ConnectorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConnectorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asks to attach, so the parent only
    // supplies layout parameters; the manual addView that follows requires parent to be non-null.
    View root = inflater.inflate(R.layout.connector_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConnectorDetailsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // Every failed lookup shares the single exit after this block, which skips the constructor
    // call entirely; the checks follow the field order, so only the earliest missing view is
    // named.
    missingId: {
      id = R.id.connector_active_state;
      TextView connectorActiveState = ViewBindings.findChildViewById(rootView, id);
      if (connectorActiveState == null) {
        break missingId;
      }

      id = R.id.connector_desc;
      TextView connectorDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectorDesc == null) {
        break missingId;
      }

      id = R.id.connector_energy_price;
      TextView connectorEnergyPrice = ViewBindings.findChildViewById(rootView, id);
      if (connectorEnergyPrice == null) {
        break missingId;
      }

      id = R.id.connector_energy_price_title;
      TextView connectorEnergyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorEnergyPriceTitle == null) {
        break missingId;
      }

      id = R.id.connector_energy_price_unit;
      TextView connectorEnergyPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (connectorEnergyPriceUnit == null) {
        break missingId;
      }

      id = R.id.connector_max_power;
      TextView connectorMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (connectorMaxPower == null) {
        break missingId;
      }

      id = R.id.connector_max_power_title;
      TextView connectorMaxPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorMaxPowerTitle == null) {
        break missingId;
      }

      id = R.id.connector_max_power_unit;
      TextView connectorMaxPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (connectorMaxPowerUnit == null) {
        break missingId;
      }

      id = R.id.connector_name;
      TextView connectorName = ViewBindings.findChildViewById(rootView, id);
      if (connectorName == null) {
        break missingId;
      }

      id = R.id.connector_others_price;
      TextView connectorOthersPrice = ViewBindings.findChildViewById(rootView, id);
      if (connectorOthersPrice == null) {
        break missingId;
      }

      id = R.id.connector_parking_price;
      TextView connectorParkingPrice = ViewBindings.findChildViewById(rootView, id);
      if (connectorParkingPrice == null) {
        break missingId;
      }

      id = R.id.connector_parking_price_title;
      TextView connectorParkingPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorParkingPriceTitle == null) {
        break missingId;
      }

      id = R.id.connector_parking_price_unit;
      TextView connectorParkingPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (connectorParkingPriceUnit == null) {
        break missingId;
      }

      id = R.id.connector_plug;
      TextView connectorPlug = ViewBindings.findChildViewById(rootView, id);
      if (connectorPlug == null) {
        break missingId;
      }

      id = R.id.connector_state_ic;
      ImageView connectorStateIc = ViewBindings.findChildViewById(rootView, id);
      if (connectorStateIc == null) {
        break missingId;
      }

      id = R.id.connectors;
      // Fetched as a plain View and checked for null before conversion, so a missing selector is
      // reported here under R.id.connectors.
      View connectors = ViewBindings.findChildViewById(rootView, id);
      if (connectors == null) {
        break missingId;
      }
      // ConnectorSelectorBinding.bind casts this view to HorizontalScrollView and then requires a
      // station_connectors child, throwing its own missing-ID error if that child is absent.
      ConnectorSelectorBinding binding_connectors = ConnectorSelectorBinding.bind(connectors);

      id = R.id.offset;
      Guideline offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.station_activate;
      Button stationActivate = ViewBindings.findChildViewById(rootView, id);
      if (stationActivate == null) {
        break missingId;
      }

      // Because of this cast, bind accepts only a ConstraintLayout root; any other root type
      // throws ClassCastException, even after all lookups succeed.
      return new ConnectorDetailsBinding((ConstraintLayout) rootView, connectorActiveState,
          connectorDesc, connectorEnergyPrice, connectorEnergyPriceTitle, connectorEnergyPriceUnit,
          connectorMaxPower, connectorMaxPowerTitle, connectorMaxPowerUnit, connectorName,
          connectorOthersPrice, connectorParkingPrice, connectorParkingPriceTitle,
          connectorParkingPriceUnit, connectorPlug, connectorStateIc, binding_connectors, offset,
          stationActivate);
    }
    // Example: a layout with every child except station_activate passes all the earlier checks and
    // leaves id at R.id.station_activate. It then throws with that resource name appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

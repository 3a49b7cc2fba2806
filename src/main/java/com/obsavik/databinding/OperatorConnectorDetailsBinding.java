/*
 * Binds operator_connector_details, a ConstraintLayout holding connector text fields, a state
 * icon, a Guideline, two buttons and an included connector selector. bind looks up each child by
 * id in a fixed order and stops at the first absent one. It wraps the included view in its own
 * ConnectorSelectorBinding, so callers reach those nested views through the connectors field. Both
 * inflate overloads pass their tree through bind, so a returned binding has every field set.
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

/**
 * All fields are final and set only by the private constructor, so a binding stays tied to one
 * view tree. A different tree needs a new binding from bind.
 */
public final class OperatorConnectorDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectorAccess;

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
   * Unlike the other fields, this holds a nested binding rather than a View. The included layout's
   * views are reached through that binding.
   */
  @NonNull
  public final ConnectorSelectorBinding connectors;

  /**
   * The Guideline only helps position other views, yet bind still requires it; removing it from
   * the layout makes bind fail at offset.
   */
  @NonNull
  public final Guideline offset;

  @NonNull
  public final Button stationActivate;

  @NonNull
  public final Button stationDeactivate;

  @NonNull
  public final TextView textView;

  /**
   * The argument order must match the call in bind. Most arguments share the TextView type, so
   * swapping two still compiles but binds the wrong views.
   */
  private OperatorConnectorDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectorAccess, @NonNull TextView connectorActiveState,
      @NonNull TextView connectorDesc, @NonNull TextView connectorEnergyPrice,
      @NonNull TextView connectorEnergyPriceTitle, @NonNull TextView connectorEnergyPriceUnit,
      @NonNull TextView connectorMaxPower, @NonNull TextView connectorMaxPowerTitle,
      @NonNull TextView connectorMaxPowerUnit, @NonNull TextView connectorName,
      @NonNull TextView connectorParkingPrice, @NonNull TextView connectorParkingPriceTitle,
      @NonNull TextView connectorParkingPriceUnit, @NonNull TextView connectorPlug,
      @NonNull ImageView connectorStateIc, @NonNull ConnectorSelectorBinding connectors,
      @NonNull Guideline offset, @NonNull Button stationActivate,
      @NonNull Button stationDeactivate, @NonNull TextView textView) {
    this.rootView = rootView;
    this.connectorAccess = connectorAccess;
    this.connectorActiveState = connectorActiveState;
    this.connectorDesc = connectorDesc;
    this.connectorEnergyPrice = connectorEnergyPrice;
    this.connectorEnergyPriceTitle = connectorEnergyPriceTitle;
    this.connectorEnergyPriceUnit = connectorEnergyPriceUnit;
    this.connectorMaxPower = connectorMaxPower;
    this.connectorMaxPowerTitle = connectorMaxPowerTitle;
    this.connectorMaxPowerUnit = connectorMaxPowerUnit;
    this.connectorName = connectorName;
    this.connectorParkingPrice = connectorParkingPrice;
    this.connectorParkingPriceTitle = connectorParkingPriceTitle;
    this.connectorParkingPriceUnit = connectorParkingPriceUnit;
    this.connectorPlug = connectorPlug;
    this.connectorStateIc = connectorStateIc;
    this.connectors = connectors;
    this.offset = offset;
    this.stationActivate = stationActivate;
    this.stationDeactivate = stationDeactivate;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperatorConnectorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperatorConnectorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below so that bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(R.layout.operator_connector_details, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperatorConnectorDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order, so the reported id depends on position. For example, if both
    // connectorPlug and textView are missing, the message names connectorPlug.
    missingId: {
      id = R.id.connectorAccess;
      TextView connectorAccess = ViewBindings.findChildViewById(rootView, id);
      if (connectorAccess == null) {
        break missingId;
      }

      id = R.id.connectorActiveState;
      TextView connectorActiveState = ViewBindings.findChildViewById(rootView, id);
      if (connectorActiveState == null) {
        break missingId;
      }

      id = R.id.connectorDesc;
      TextView connectorDesc = ViewBindings.findChildViewById(rootView, id);
      if (connectorDesc == null) {
        break missingId;
      }

      id = R.id.connectorEnergyPrice;
      TextView connectorEnergyPrice = ViewBindings.findChildViewById(rootView, id);
      if (connectorEnergyPrice == null) {
        break missingId;
      }

      // This id is snake_case while the field is camelCase. Because the message uses the resource
      // name, a failure here reports connector_energy_price_title.
      id = R.id.connector_energy_price_title;
      TextView connectorEnergyPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorEnergyPriceTitle == null) {
        break missingId;
      }

      id = R.id.connectorEnergyPriceUnit;
      TextView connectorEnergyPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (connectorEnergyPriceUnit == null) {
        break missingId;
      }

      id = R.id.connectorMaxPower;
      TextView connectorMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (connectorMaxPower == null) {
        break missingId;
      }

      id = R.id.connector_max_power_title;
      TextView connectorMaxPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorMaxPowerTitle == null) {
        break missingId;
      }

      id = R.id.connectorMaxPowerUnit;
      TextView connectorMaxPowerUnit = ViewBindings.findChildViewById(rootView, id);
      if (connectorMaxPowerUnit == null) {
        break missingId;
      }

      id = R.id.connectorName;
      TextView connectorName = ViewBindings.findChildViewById(rootView, id);
      if (connectorName == null) {
        break missingId;
      }

      id = R.id.connectorParkingPrice;
      TextView connectorParkingPrice = ViewBindings.findChildViewById(rootView, id);
      if (connectorParkingPrice == null) {
        break missingId;
      }

      id = R.id.connector_parking_price_title;
      TextView connectorParkingPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (connectorParkingPriceTitle == null) {
        break missingId;
      }

      id = R.id.connectorParkingPriceUnit;
      TextView connectorParkingPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (connectorParkingPriceUnit == null) {
        break missingId;
      }

      id = R.id.connectorPlug;
      TextView connectorPlug = ViewBindings.findChildViewById(rootView, id);
      if (connectorPlug == null) {
        break missingId;
      }

      id = R.id.connectorStateIc;
      // The generic lookup returns whatever view has this id, and the assignment casts it. A
      // non-ImageView under connectorStateIc fails with ClassCastException here, not with the
      // missing-view message.
      ImageView connectorStateIc = ViewBindings.findChildViewById(rootView, id);
      if (connectorStateIc == null) {
        break missingId;
      }

      id = R.id.connectors;
      // The included layout is found as a plain View and wrapped on the next step, so its own
      // child views are bound there rather than here.
      View connectors = ViewBindings.findChildViewById(rootView, id);
      if (connectors == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves the method directly. It does not pass through
      // the missing-id message below.
      ConnectorSelectorBinding binding_connectors = ConnectorSelectorBinding.bind(connectors);

      id = R.id.offset;
      // A Guideline is found like any other child; its absence breaks with id offset.
      Guideline offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.station_activate;
      Button stationActivate = ViewBindings.findChildViewById(rootView, id);
      if (stationActivate == null) {
        break missingId;
      }

      id = R.id.station_deactivate;
      Button stationDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (stationDeactivate == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new OperatorConnectorDetailsBinding((ConstraintLayout) rootView, connectorAccess,
          connectorActiveState, connectorDesc, connectorEnergyPrice, connectorEnergyPriceTitle,
          connectorEnergyPriceUnit, connectorMaxPower, connectorMaxPowerTitle,
          connectorMaxPowerUnit, connectorName, connectorParkingPrice, connectorParkingPriceTitle,
          connectorParkingPriceUnit, connectorPlug, connectorStateIc, binding_connectors, offset,
          stationActivate, stationDeactivate, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if station_activate is absent, id still holds R.id.station_activate here, and
    // the message ends with the full resource name for that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the station_filters layout, whose views are inflated straight into a parent the caller
 * supplies rather than under a root of their own. inflate requires that parent, inflates into it
 * and binds the parent itself. getRoot therefore returns the parent, typed only as View. bind
 * resolves nine ids and throws a NullPointerException naming the first missing one. Those ids
 * cover six switches, a toolbar, and a RangeSlider with a TextView for its selected values.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.slider.RangeSlider;

public final class StationFiltersBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view bind was given. No cast is made, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SwitchCompat availableOnly;

  @NonNull
  public final SwitchCompat filterPlugCcs;

  @NonNull
  public final SwitchCompat filterPlugChademo;

  @NonNull
  public final SwitchCompat filterPlugType2;

  @NonNull
  public final SwitchCompat filterPlugUnknown;

  @NonNull
  public final Toolbar filterToolbar;

  @NonNull
  public final RangeSlider filtersMaxPower;

  @NonNull
  public final TextView filtersMaxPowerSelectedValues;

  @NonNull
  public final SwitchCompat withPartners;

  /**
   * Private; instances come only from bind after all nine lookups succeed.
   */
  private StationFiltersBinding(@NonNull View rootView, @NonNull SwitchCompat availableOnly,
      @NonNull SwitchCompat filterPlugCcs, @NonNull SwitchCompat filterPlugChademo,
      @NonNull SwitchCompat filterPlugType2, @NonNull SwitchCompat filterPlugUnknown,
      @NonNull Toolbar filterToolbar, @NonNull RangeSlider filtersMaxPower,
      @NonNull TextView filtersMaxPowerSelectedValues, @NonNull SwitchCompat withPartners) {
    this.rootView = rootView;
    this.availableOnly = availableOnly;
    this.filterPlugCcs = filterPlugCcs;
    this.filterPlugChademo = filterPlugChademo;
    this.filterPlugType2 = filterPlugType2;
    this.filterPlugUnknown = filterPlugUnknown;
    this.filterToolbar = filterToolbar;
    this.filtersMaxPower = filtersMaxPower;
    this.filtersMaxPowerSelectedValues = filtersMaxPowerSelectedValues;
    this.withPartners = withPartners;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the layout's views need a parent to be added to.
   */
  @NonNull
  public static StationFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since @NonNull is not enforced at runtime. A null parent fails here with
    // the message "parent" instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become children of
    // parent. The returned view is not kept.
    inflater.inflate(R.layout.station_filters, parent);
    // Binds parent, so the lookups cover everything under it. If parent already held a view with
    // one of these ids, that view may be the one found.
    return bind(parent);
  }

  @NonNull
  public static StationFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.available_only;
      SwitchCompat availableOnly = ViewBindings.findChildViewById(rootView, id);
      if (availableOnly == null) {
        break missingId;
      }

      id = R.id.filter_plug_ccs;
      SwitchCompat filterPlugCcs = ViewBindings.findChildViewById(rootView, id);
      if (filterPlugCcs == null) {
        break missingId;
      }

      id = R.id.filter_plug_chademo;
      SwitchCompat filterPlugChademo = ViewBindings.findChildViewById(rootView, id);
      if (filterPlugChademo == null) {
        break missingId;
      }

      id = R.id.filter_plug_type2;
      SwitchCompat filterPlugType2 = ViewBindings.findChildViewById(rootView, id);
      if (filterPlugType2 == null) {
        break missingId;
      }

      id = R.id.filter_plug_unknown;
      SwitchCompat filterPlugUnknown = ViewBindings.findChildViewById(rootView, id);
      if (filterPlugUnknown == null) {
        break missingId;
      }

      id = R.id.filter_toolbar;
      Toolbar filterToolbar = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbar == null) {
        break missingId;
      }

      id = R.id.filters_max_power;
      RangeSlider filtersMaxPower = ViewBindings.findChildViewById(rootView, id);
      if (filtersMaxPower == null) {
        break missingId;
      }

      id = R.id.filters_max_power_selected_values;
      TextView filtersMaxPowerSelectedValues = ViewBindings.findChildViewById(rootView, id);
      if (filtersMaxPowerSelectedValues == null) {
        break missingId;
      }

      id = R.id.with_partners;
      SwitchCompat withPartners = ViewBindings.findChildViewById(rootView, id);
      if (withPartners == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast.
      return new StationFiltersBinding(rootView, availableOnly, filterPlugCcs, filterPlugChademo,
          filterPlugType2, filterPlugUnknown, filterToolbar, filtersMaxPower,
          filtersMaxPowerSelectedValues, withPartners);
    }
    // id names the first failure. For example, if the five switches before it resolve but
    // filter_toolbar is absent, the message carries the resource name of filter_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

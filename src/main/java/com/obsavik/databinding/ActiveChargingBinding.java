/*
 * Collects the views of the active_charging layout into final fields. inflate builds that layout
 * and passes its root to bind, and bind can also wrap a tree inflated elsewhere. bind checks
 * seventeen child ids in a fixed nested order; the first absent one raises a NullPointerException
 * whose message names it, and only a complete set yields a binding. The root must be a
 * ConstraintLayout, because bind casts it to one when it builds the result.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class ActiveChargingBinding implements ViewBinding {
    /**
     * Text views for the values shown during a charge; each value label has a matching title view
     * that bind also requires.
     */
    public final TextView acConnector;
    public final TextView acConsumption;
    public final TextView acConsumptionTitle;
    public final TextView acCosts;
    public final TextView acCurrentPower;
    /**
     * The deactivate button and the deactivateLoading progress bar are both mandatory, so a layout
     * with only one of them fails in bind.
     */
    public final Button acDeactivate;
    public final TextView acDuration;
    public final TextView acDurationTitle;
    public final TextView acPowerTitle;
    public final TextView acRemaining;
    public final TextView acRemainingTitle;
    public final ImageView acStateIc;
    public final ProgressBar deactivateLoading;
    /**
     * Three guidelines that bind requires like any other view, even though they are layout
     * helpers.
     */
    public final Guideline offset;
    public final Guideline offsetMiddle;
    public final Guideline offsetRight;
    /**
     * The root as passed to bind, kept private and returned by getRoot.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final TextView textView;

    /**
     * Private: only bind constructs this, after every lookup has succeeded.
     */
    private ActiveChargingBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, TextView acConnector, TextView acConsumption, TextView acConsumptionTitle, TextView acCosts, TextView acCurrentPower, Button acDeactivate, TextView acDuration, TextView acDurationTitle, TextView acPowerTitle, TextView acRemaining, TextView acRemainingTitle, ImageView acStateIc, ProgressBar deactivateLoading, Guideline offset, Guideline offsetMiddle, Guideline offsetRight, TextView textView) {
        this.rootView = rootView;
        this.acConnector = acConnector;
        this.acConsumption = acConsumption;
        this.acConsumptionTitle = acConsumptionTitle;
        this.acCosts = acCosts;
        this.acCurrentPower = acCurrentPower;
        this.acDeactivate = acDeactivate;
        this.acDuration = acDuration;
        this.acDurationTitle = acDurationTitle;
        this.acPowerTitle = acPowerTitle;
        this.acRemaining = acRemaining;
        this.acRemainingTitle = acRemainingTitle;
        this.acStateIc = acStateIc;
        this.deactivateLoading = deactivateLoading;
        this.offset = offset;
        this.offsetMiddle = offsetMiddle;
        this.offsetRight = offsetRight;
        this.textView = textView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        // The same ConstraintLayout that bind cast from its argument.
        return this.rootView;
    }

    public static ActiveChargingBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is neither sized from a parent's layout parameters nor
        // attached.
        return inflate(inflater, null, false);
    }

    public static ActiveChargingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout parameters but never attaches inside inflate; the
        // addView that follows does it, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.active_charging, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nested null checks give a fixed lookup order, and later ids are never searched once one is
     * missing.
     */
    public static ActiveChargingBinding bind(View rootView) {
        // Tracks the id under test so the final throw can name it. Example: if every view up to
        // ac_duration_title is found but ac_power_title is not, i is R.id.ac_power_title when the
        // code falls through to the throw.
        int i = R.id.ac_connector;
        TextView acConnector = ViewBindings.findChildViewById(rootView, R.id.ac_connector);
        if (acConnector != null) {
            i = R.id.ac_consumption;
            TextView acConsumption = ViewBindings.findChildViewById(rootView, R.id.ac_consumption);
            if (acConsumption != null) {
                i = R.id.ac_consumption_title;
                TextView acConsumptionTitle = ViewBindings.findChildViewById(rootView, R.id.ac_consumption_title);
                if (acConsumptionTitle != null) {
                    i = R.id.ac_costs;
                    TextView acCosts = ViewBindings.findChildViewById(rootView, R.id.ac_costs);
                    if (acCosts != null) {
                        i = R.id.ac_current_power;
                        TextView acCurrentPower = ViewBindings.findChildViewById(rootView, R.id.ac_current_power);
                        if (acCurrentPower != null) {
                            i = R.id.ac_deactivate;
                            Button acDeactivate = ViewBindings.findChildViewById(rootView, R.id.ac_deactivate);
                            if (acDeactivate != null) {
                                i = R.id.ac_duration;
                                TextView acDuration = ViewBindings.findChildViewById(rootView, R.id.ac_duration);
                                if (acDuration != null) {
                                    i = R.id.ac_duration_title;
                                    TextView acDurationTitle = ViewBindings.findChildViewById(rootView, R.id.ac_duration_title);
                                    if (acDurationTitle != null) {
                                        i = R.id.ac_power_title;
                                        TextView acPowerTitle = ViewBindings.findChildViewById(rootView, R.id.ac_power_title);
                                        if (acPowerTitle != null) {
                                            i = R.id.ac_remaining;
                                            TextView acRemaining = ViewBindings.findChildViewById(rootView, R.id.ac_remaining);
                                            if (acRemaining != null) {
                                                i = R.id.ac_remaining_title;
                                                TextView acRemainingTitle = ViewBindings.findChildViewById(rootView, R.id.ac_remaining_title);
                                                if (acRemainingTitle != null) {
                                                    i = R.id.ac_state_ic;
                                                    ImageView acStateIc = ViewBindings.findChildViewById(rootView, R.id.ac_state_ic);
                                                    if (acStateIc != null) {
                                                        i = R.id.deactivate_loading;
                                                        ProgressBar deactivateLoading = ViewBindings.findChildViewById(rootView, R.id.deactivate_loading);
                                                        if (deactivateLoading != null) {
                                                            i = R.id.offset;
                                                            Guideline offset = ViewBindings.findChildViewById(rootView, R.id.offset);
                                                            if (offset != null) {
                                                                i = R.id.offset_middle;
                                                                Guideline offsetMiddle = ViewBindings.findChildViewById(rootView, R.id.offset_middle);
                                                                if (offsetMiddle != null) {
                                                                    i = R.id.offset_right;
                                                                    Guideline offsetRight = ViewBindings.findChildViewById(rootView, R.id.offset_right);
                                                                    if (offsetRight != null) {
                                                                        i = R.id.textView;
                                                                        TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
                                                                        if (textView != null) {
                                                                            // The cast to ConstraintLayout happens only here,
                                                                            // after all seventeen lookups succeed; a root of
                                                                            // another type raises ClassCastException instead of
                                                                            // the missing-view error.
                                                                            return new ActiveChargingBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, acConnector, acConsumption, acConsumptionTitle, acCosts, acCurrentPower, acDeactivate, acDuration, acDurationTitle, acPowerTitle, acRemaining, acRemainingTitle, acStateIc, deactivateLoading, offset, offsetMiddle, offsetRight, textView);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed null check; getResourceName turns the tracked id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

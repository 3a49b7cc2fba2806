/*
 * Collects the views of the activate_screen layout into final fields so callers reach them without
 * repeated lookups. inflate builds the layout from resources and then hands its root to bind,
 * while bind can also be used on a view tree that already exists. bind looks up twenty child views
 * by id in a fixed order and returns a binding only when every one is found; the first missing id
 * ends it with a NullPointerException naming that id. The root must be a FrameLayout, since it is
 * cast to one and stored both as rootView and as activation.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;

public final class ActivateScreenBinding implements ViewBinding {
    /**
     * Buttons for the three fixed durations; bind requires all three, so a layout lacking any of
     * them fails to bind.
     */
    public final Button activate1h;
    public final Button activate2h;
    public final Button activate4h;
    public final ConstraintLayout activateContainer;
    public final Button activateCustom;
    /**
     * A ConstraintLayout Group, so it stands for the set of views it references rather than for a
     * single widget.
     */
    public final Group activateCustomSelection;
    /**
     * The hour and minute entry fields come with their suffix and middle labels; all five must be
     * present for bind to succeed.
     */
    public final EditText activateCustomTimeH;
    public final TextView activateCustomTimeHSuffix;
    public final EditText activateCustomTimeM;
    public final TextView activateCustomTimeMSuffix;
    public final TextView activateCustomTimeMiddle;
    public final ProgressBar activateLoading;
    public final TextView activateTitle;
    /**
     * The same object as rootView, exposed publicly under the layout's id for the root.
     */
    public final FrameLayout activation;
    public final LinearLayout container;
    public final Guideline endOffset;
    public final View scrim;
    /**
     * Private, reachable only through getRoot.
     */
    private final FrameLayout rootView;
    public final Guideline startOffset;
    public final Button stationActivate;
    public final Toolbar toolbar;

    /**
     * Private: bind is the only caller, and it passes the root twice, as rootView and as
     * activation.
     */
    private ActivateScreenBinding(FrameLayout rootView, Button activate1h, Button activate2h, Button activate4h, ConstraintLayout activateContainer, Button activateCustom, Group activateCustomSelection, EditText activateCustomTimeH, TextView activateCustomTimeHSuffix, EditText activateCustomTimeM, TextView activateCustomTimeMSuffix, TextView activateCustomTimeMiddle, ProgressBar activateLoading, TextView activateTitle, FrameLayout activation, LinearLayout container, Guideline endOffset, View scrim, Guideline startOffset, Button stationActivate, Toolbar toolbar) {
        this.rootView = rootView;
        this.activate1h = activate1h;
        this.activate2h = activate2h;
        this.activate4h = activate4h;
        this.activateContainer = activateContainer;
        this.activateCustom = activateCustom;
        this.activateCustomSelection = activateCustomSelection;
        this.activateCustomTimeH = activateCustomTimeH;
        this.activateCustomTimeHSuffix = activateCustomTimeHSuffix;
        this.activateCustomTimeM = activateCustomTimeM;
        this.activateCustomTimeMSuffix = activateCustomTimeMSuffix;
        this.activateCustomTimeMiddle = activateCustomTimeMiddle;
        this.activateLoading = activateLoading;
        this.activateTitle = activateTitle;
        this.activation = activation;
        this.container = container;
        this.endOffset = endOffset;
        this.scrim = scrim;
        this.startOffset = startOffset;
        this.stationActivate = stationActivate;
        this.toolbar = toolbar;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout root that bind received, whether or not it is attached to a
        // parent.
        return this.rootView;
    }

    public static ActivateScreenBinding inflate(LayoutInflater inflater) {
        // With no parent the root is inflated without layout parameters from a parent and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    public static ActivateScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent so the root gets layout parameters matching it, but attaches it
        // separately; parent must be non-null when attachToParent is true, because addView is then
        // called on it.
        View root = inflater.inflate(R.layout.activate_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is nested inside the previous one's null check, so the lookups stop at the first
     * missing view and nothing is built from a partial set.
     */
    public static ActivateScreenBinding bind(View rootView) {
        // i always holds the id being checked, so after any failed check it names exactly the
        // missing view. Example: if activate_1h and activate_2h exist but activate_4h does not, i
        // ends as R.id.activate_4h and the message names that id.
        int i = R.id.activate_1h;
        Button activate1h = ViewBindings.findChildViewById(rootView, R.id.activate_1h);
        if (activate1h != null) {
            i = R.id.activate_2h;
            Button activate2h = ViewBindings.findChildViewById(rootView, R.id.activate_2h);
            if (activate2h != null) {
                i = R.id.activate_4h;
                Button activate4h = ViewBindings.findChildViewById(rootView, R.id.activate_4h);
                if (activate4h != null) {
                    i = R.id.activate_container;
                    ConstraintLayout activateContainer = ViewBindings.findChildViewById(rootView, R.id.activate_container);
                    if (activateContainer != null) {
                        i = R.id.activate_custom;
                        Button activateCustom = ViewBindings.findChildViewById(rootView, R.id.activate_custom);
                        if (activateCustom != null) {
                            i = R.id.activate_custom_selection;
                            Group activateCustomSelection = ViewBindings.findChildViewById(rootView, R.id.activate_custom_selection);
                            if (activateCustomSelection != null) {
                                i = R.id.activate_custom_time_h;
                                EditText activateCustomTimeH = ViewBindings.findChildViewById(rootView, R.id.activate_custom_time_h);
                                if (activateCustomTimeH != null) {
                                    i = R.id.activate_custom_time_h_suffix;
                                    TextView activateCustomTimeHSuffix = ViewBindings.findChildViewById(rootView, R.id.activate_custom_time_h_suffix);
                                    if (activateCustomTimeHSuffix != null) {
                                        i = R.id.activate_custom_time_m;
                                        EditText activateCustomTimeM = ViewBindings.findChildViewById(rootView, R.id.activate_custom_time_m);
                                        if (activateCustomTimeM != null) {
                                            i = R.id.activate_custom_time_m_suffix;
                                            TextView activateCustomTimeMSuffix = ViewBindings.findChildViewById(rootView, R.id.activate_custom_time_m_suffix);
                                            if (activateCustomTimeMSuffix != null) {
                                                i = R.id.activate_custom_time_middle;
                                                TextView activateCustomTimeMiddle = ViewBindings.findChildViewById(rootView, R.id.activate_custom_time_middle);
                                                if (activateCustomTimeMiddle != null) {
                                                    i = R.id.activate_loading;
                                                    ProgressBar activateLoading = ViewBindings.findChildViewById(rootView, R.id.activate_loading);
                                                    if (activateLoading != null) {
                                                        i = R.id.activate_title;
                                                        TextView activateTitle = ViewBindings.findChildViewById(rootView, R.id.activate_title);
                                                        if (activateTitle != null) {
                                                            // The root cast happens only after the first
                                                            // thirteen lookups succeed, so a root of the wrong
                                                            // type is reported by a ClassCastException here
                                                            // rather than by the missing-view message.
                                                            FrameLayout activation = (FrameLayout) rootView;
                                                            i = R.id.container;
                                                            LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
                                                            if (container != null) {
                                                                i = R.id.end_offset;
                                                                Guideline endOffset = ViewBindings.findChildViewById(rootView, R.id.end_offset);
                                                                if (endOffset != null) {
                                                                    i = R.id.scrim;
                                                                    View scrim = ViewBindings.findChildViewById(rootView, R.id.scrim);
                                                                    if (scrim != null) {
                                                                        i = R.id.start_offset;
                                                                        Guideline startOffset = ViewBindings.findChildViewById(rootView, R.id.start_offset);
                                                                        if (startOffset != null) {
                                                                            i = R.id.station_activate;
                                                                            Button stationActivate = ViewBindings.findChildViewById(rootView, R.id.station_activate);
                                                                            if (stationActivate != null) {
                                                                                i = R.id.toolbar;
                                                                                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                                if (toolbar != null) {
                                                                                    // All twenty lookups succeeded; the root is passed
                                                                                    // both as rootView and as activation.
                                                                                    return new ActivateScreenBinding(activation, activate1h, activate2h, activate4h, activateContainer, activateCustom, activateCustomSelection, activateCustomTimeH, activateCustomTimeHSuffix, activateCustomTimeM, activateCustomTimeMSuffix, activateCustomTimeMiddle, activateLoading, activateTitle, activation, container, endOffset, scrim, startOffset, stationActivate, toolbar);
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
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into the readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}

/*
 * Binds the activity_main layout. bind casts its root to a ConstraintLayout and exposes it as
 * mainContainer, and it requires a single child, main_nav_view. inflate builds the layout and then
 * calls bind.
 */
package com.obsavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obsavik.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * The root itself, not a separate child, so it is the same object getRoot returns.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout mainContainer;
    public final BottomNavigationView mainNavView;
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    private ActivityMainBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, androidx.constraintlayout.widget.ConstraintLayout mainContainer, BottomNavigationView mainNavView) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
        this.mainNavView = mainNavView;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // The cast comes before the lookup, so a root of the wrong type fails with
        // ClassCastException before main_nav_view is checked.
        androidx.constraintlayout.widget.ConstraintLayout mainContainer = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
        BottomNavigationView mainNavView = ViewBindings.findChildViewById(rootView, R.id.main_nav_view);
        if (mainNavView == null) {
            // The only required child; without it no binding is returned.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.main_nav_view)));
        }
        return new ActivityMainBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, mainContainer, mainNavView);
    }
}

// Stand-in of Google Maps (play-services-maps) Marker, because the real map renderer can't run
// under Robolectric here. A marker is drawn as a small clickable view inside the map view.
package com.google.android.gms.maps.model;

import android.view.View;
import android.view.ViewGroup;

public final class Marker {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private View view;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The view that shows this marker on the map, or null when it is not on a map. */
    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void remove() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}

// Stand-in of Google Maps (play-services-maps) GoogleMap, because the real map renderer can't run
// under Robolectric here. Keeps the camera, reports camera-idle after each move, and shows each
// marker as a small clickable view in the map's FrameLayout, placed by Web Mercator projection
// around the camera target.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real map, this stub draws nothing but markers, each as a TextView child of the given
 * FrameLayout, and it posts camera-idle to the main looper after each camera change.
 */
public class GoogleMap {
    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;

    private final FrameLayout view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), MIN_ZOOM);
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerClickListener markerClickListener;
    private boolean buildingsEnabled = true;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled = false;

    GoogleMap(FrameLayout view) {
        this.view = view;
        view.setOnLongClickListener(v -> {
            // A long press anywhere is read as a press on the camera target.
            if (longClickListener != null) longClickListener.onMapLongClick(cameraPosition.target);
            return longClickListener != null;
        });
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> placeMarkers());
    }

    private OnMapLongClickListener longClickListener;

    public final CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void moveCamera(CameraUpdate update) {
        setCamera(update.position);
        postIdle(null);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Moves at once; the callback and camera-idle follow on the main thread. */
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        setCamera(update.position);
        // CancelableCallback.onCancel is never called here, whereas the real map calls it when
        // another camera change interrupts the animation.
        postIdle(callback);
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        cameraPosition = new CameraPosition(position.target, zoom);
        placeMarkers();
    }

    private void postIdle(CancelableCallback callback) {
        handler.post(() -> {
            if (callback != null) callback.onFinish();
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Markers here have no drag handle, so no drag is ever reported. */
    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        TextView markerView = new TextView(view.getContext());
        String title = options.getTitle();
        // The title is painted on the map itself here, whereas the real map shows it only in the
        // marker's info window.
        markerView.setText(title == null || title.isEmpty() ? "\u25CF" : title);
        markerView.setGravity(Gravity.CENTER);
        markerView.setTextColor(options.getIcon() != null ? options.getIcon().color : Color.RED);
        String label = options.getSnippet() != null && !options.getSnippet().isEmpty() ? options.getSnippet() : title;
        markerView.setContentDescription(label);
        markerView.setOnClickListener(v -> {
            // The listener's return value is ignored here; on false, the real map centres the
            // camera on the marker and opens its info window.
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        view.addView(markerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        marker.setView(markerView);
        markers.add(marker);
        placeMarker(marker);
        return marker;
    }

    public final void clear() {
        for (Marker marker : new ArrayList<>(markers)) marker.remove();
        markers.clear();
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public final boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public final void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    private void placeMarkers() {
        markers.removeIf(marker -> marker.getView() == null);
        for (Marker marker : markers) placeMarker(marker);
    }

    /** Offsets the marker's view from the centre of the map by its projected distance. */
    private void placeMarker(Marker marker) {
        if (marker.getView() == null || marker.getPosition() == null) return;
        double scale = 256.0 * Math.pow(2.0, cameraPosition.zoom);
        double dx = (worldX(marker.getPosition()) - worldX(cameraPosition.target)) * scale;
        double dy = (worldY(marker.getPosition()) - worldY(cameraPosition.target)) * scale;
        // This puts the view's top-left corner on the projected point, whereas the real map
        // anchors a pin at its bottom centre.
        marker.getView().setTranslationX((float) (view.getWidth() / 2.0 + dx));
        marker.getView().setTranslationY((float) (view.getHeight() / 2.0 + dy));
    }

    private static double worldX(LatLng latLng) {
        return latLng.longitude / 360.0 + 0.5;
    }

    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}

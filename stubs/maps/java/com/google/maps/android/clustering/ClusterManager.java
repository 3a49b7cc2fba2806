// Stand-in of maps-utils (android-maps-utils) ClusterManager, because the real map renderer can't
// run under Robolectric here. Groups items lying within 100 px of each other at the current zoom
// (Web Mercator, 256 px tiles), re-clusters when the zoom changes on camera idle, and hands the
// clusters to its renderer.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Unlike the library, which clusters on a background thread and creates its own default renderer,
 * this stub clusters synchronously inside cluster() and draws nothing until setRenderer is given
 * one.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener {

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final double MAX_DISTANCE_PX = 100.0;

    private final GoogleMap googleMap;
    private final List<T> items = new ArrayList<>();
    private DefaultClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> clusterItemClickListener;
    private Float lastZoom;

    public ClusterManager(Context context, GoogleMap map) {
        this.googleMap = map;
    }

    public void setRenderer(DefaultClusterRenderer<T> renderer) {
        this.renderer = renderer;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        clusterItemClickListener = listener;
    }

    public void clearItems() {
        items.clear();
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void cluster() {
        float zoom = googleMap.getCameraPosition().zoom;
        lastZoom = zoom;
        if (renderer != null) renderer.onClustersChanged(clusters(zoom));
    }

    @Override
    public void onCameraIdle() {
        CameraPosition position = googleMap.getCameraPosition();
        if (lastZoom == null || lastZoom != position.zoom) cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (renderer == null) return false;
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) {
            return clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
        }
        T item = renderer.getClusterItem(marker);
        return item != null && clusterItemClickListener != null
                && clusterItemClickListener.onClusterItemClick(item);
    }

    /** Greedy grouping: each free item takes every free item within MAX_DISTANCE_PX of it. */
    private Set<Cluster<T>> clusters(float zoom) {
        double scale = 256.0 * Math.pow(2.0, zoom);
        Set<Cluster<T>> result = new LinkedHashSet<>();
        List<T> free = new ArrayList<>(items);
        while (!free.isEmpty()) {
            T seed = free.remove(0);
            List<T> members = new ArrayList<>();
            members.add(seed);
            for (int i = free.size() - 1; i >= 0; i--) {
                T other = free.get(i);
                double dx = (worldX(other.getPosition()) - worldX(seed.getPosition())) * scale;
                double dy = (worldY(other.getPosition()) - worldY(seed.getPosition())) * scale;
                if (Math.abs(dx) <= MAX_DISTANCE_PX && Math.abs(dy) <= MAX_DISTANCE_PX) {
                    members.add(free.remove(i));
                }
            }
            result.add(new StaticCluster<>(members));
        }
        return result;
    }

    private static double worldX(LatLng latLng) {
        return latLng.longitude / 360.0 + 0.5;
    }

    private static double worldY(LatLng latLng) {
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** A group of items positioned at their mean coordinate. */
    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> members;
        private final LatLng position;

        StaticCluster(List<T> members) {
            this.members = Collections.unmodifiableList(members);
            double lat = 0.0;
            double lng = 0.0;
            for (T member : members) {
                lat += member.getPosition().latitude;
                lng += member.getPosition().longitude;
            }
            // The cluster is placed at the mean of its members' coordinates, whereas the library's
            // distance-based algorithm places it at the seed item's position.
            this.position = new LatLng(lat / members.size(), lng / members.size());
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return members;
        }

        @Override
        public int getSize() {
            return members.size();
        }
    }
}

package com.obsavik.database;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by CameraLocation and its Builder, so callers can accept either one.
 */
public interface CameraLocationOrBuilder extends
        MessageLiteOrBuilder {

    /**
     * <code>double lat = 1;</code>
     *
     * @return The lat.
     */
    double getLat();

    /**
     * <code>double lng = 2;</code>
     *
     * @return The lng.
     */
    double getLng();

    /**
     * <code>float zoom = 3;</code>
     *
     * @return The zoom.
     */
    float getZoom();
}

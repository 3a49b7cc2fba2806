package com.obsavik.database;

import com.google.protobuf.l_2;

/**
 * Declares no extensions, so registerAllExtensions leaves the registry unchanged.
 */
public final class CameraLocationOuterClass {
    private CameraLocationOuterClass() {
    }
    public static void registerAllExtensions(
            l_2 registry) {
    }
}

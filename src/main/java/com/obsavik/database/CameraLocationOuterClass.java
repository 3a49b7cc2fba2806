/*
 * Holds only an extension registration method that adds nothing to the given registry.
 */
package com.obsavik.database;

import com.google.protobuf.ExtensionRegistryLite;

public final class CameraLocationOuterClass {
    private CameraLocationOuterClass() {
    }
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}

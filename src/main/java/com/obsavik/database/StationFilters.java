/*
 * No-op protobuf extension registration hook in a class that cannot be instantiated.
 */
package com.obsavik.database;

import com.google.protobuf.ExtensionRegistryLite;

public final class StationFilters {
  private StationFilters() {
  }

  public static void registerAllExtensions(ExtensionRegistryLite registry) {
  }
}

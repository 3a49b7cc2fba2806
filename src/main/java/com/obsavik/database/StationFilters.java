package com.obsavik.database;

import com.google.protobuf.l_2;

/**
 * Static-only holder. registerAllExtensions adds nothing to the registry.
 */
public final class StationFilters {
  private StationFilters() {
  }

  public static void registerAllExtensions(l_2 registry) {
  }
}

/*
 * File-level holder whose registerAllExtensions adds nothing to the registry it is given.
 */
package com.obsavik.database;

public final class DeviceInstallationOuterClass {
  private DeviceInstallationOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}

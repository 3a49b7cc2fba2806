/*
 * Offers an extension hook whose body registers nothing into the registry.
 */
package com.obsavik.database;

public final class UserLocationOuterClass {
  private UserLocationOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}

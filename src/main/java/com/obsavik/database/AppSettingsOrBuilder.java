package com.obsavik.database;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read access shared by AppSettings and its Builder, so callers can accept either one.
 */
public interface AppSettingsOrBuilder extends MessageLiteOrBuilder {

  /**
   * <code>bool onlyAvailable = 1;</code>
   * @return The onlyAvailable.
   */
  boolean getOnlyAvailable();

  /**
   * <code>bool includeRoaming = 2;</code>
   * @return The includeRoaming.
   */
  boolean getIncludeRoaming();
}

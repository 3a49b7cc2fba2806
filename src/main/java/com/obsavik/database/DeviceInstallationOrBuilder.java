/*
 * Read-only view shared by DeviceInstallation and its Builder, so code can read serialNumber from
 * either one as a String or as a UTF-8 ByteString.
 */
package com.obsavik.database;

import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface DeviceInstallationOrBuilder extends
    MessageLiteOrBuilder {

  @Override
  MessageLite getDefaultInstanceForType();

  /**
   * <code>string serialNumber = 1;</code>
   * @return The serialNumber.
   */
  String getSerialNumber();
  /**
   * <code>string serialNumber = 1;</code>
   */
  com.google.protobuf.ByteString
      getSerialNumberBytes();

  @Override
  boolean isInitialized();
}

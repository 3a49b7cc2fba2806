package com.obsavik.database;

import com.google.protobuf.w_2;
import com.google.protobuf.x_2;

/**
 * Both the message and its Builder implement this, so read-only code can accept either.
 */
public interface DeviceInstallationOrBuilder extends
    x_2 {

  @Override
  w_2 getDefaultInstanceForType();

  /**
   * <code>string serialNumber = 1;</code>
   * @return The serialNumber.
   */
  String getSerialNumber();
  /**
   * <code>string serialNumber = 1;</code>
   */
  com.google.protobuf.f_2
      getSerialNumberBytes();

  @Override
  boolean isInitialized();
}

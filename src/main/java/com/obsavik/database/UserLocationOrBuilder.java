package com.obsavik.database;

/**
 * Read side shared by the message and its builder. Both return 0.0 for an unset coordinate.
 */
public interface UserLocationOrBuilder extends
    com.google.protobuf.MessageLiteOrBuilder {

  @java.lang.Override
  com.google.protobuf.MessageLite getDefaultInstanceForType();

  /**
   * <code>double lat = 1;</code>
   * @return The lat.
   */
  double getLat();

  /**
   * <code>double lng = 2;</code>
   * @return The lng.
   */
  double getLng();

  @java.lang.Override
  boolean isInitialized();
}

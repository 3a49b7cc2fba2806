/*
 * Holds a latitude and longitude pair as a protobuf-lite message with two double fields, numbered
 * 1 and 2, and converts it to and from the protobuf wire format. Reads go through getLat and
 * getLng, while changes go only through Builder, whose setters call copyOnWrite before they reach
 * the private setters on the wrapped instance. Every static parseFrom and parseDelimitedFrom
 * overload hands DEFAULT_INSTANCE to the library, which calls back into dynamicMethod to create a
 * mutable instance and fill it in the MERGE_FROM_STREAM loop. Fields equal to 0.0 are never
 * written, so a location at exactly 0,0 serializes to zero bytes.
 */
package com.obsavik.database;

import java.io.IOException;
import java.io.InputStream;

public final class UserLocation extends com.google.protobuf.GeneratedMessageLite<UserLocation, UserLocation.Builder> implements UserLocationOrBuilder {
  /**
   * Private, so instances come only from the builder, the parsers or the static default.
   */
  private UserLocation() {
  }
  /**
   * Must match the field number encoded in the parse tag 9 further down; changing one without the
   * other breaks decoding.
   */
  public static final int LAT_FIELD_NUMBER = 1;
  /**
   * 0.0 doubles as "not set": writeTo and getSerializedSize skip it, and VISIT treats it as
   * absent.
   */
  private double lat_;
  /**
   * <code>double lat = 1;</code>
   * @return The lat.
   */
  @java.lang.Override
  public double getLat() {
    return lat_;
  }
  /**
   * <code>double lat = 1;</code>
   * @param value The lat to set.
   */
  private void setLat(double value) {
    
    // Private: only Builder.setLat reaches this, after its copyOnWrite call.
    lat_ = value;
  }
  /**
   * <code>double lat = 1;</code>
   */
  private void clearLat() {
    
    // Resetting to 0.0 gives the same bytes on the wire as never setting the field, because zero
    // is omitted.
    lat_ = 0D;
  }

  public static final int LNG_FIELD_NUMBER = 2;
  private double lng_;
  /**
   * <code>double lng = 2;</code>
   * @return The lng.
   */
  @java.lang.Override
  public double getLng() {
    return lng_;
  }
  /**
   * <code>double lng = 2;</code>
   * @param value The lng to set.
   */
  private void setLng(double value) {
    
    lng_ = value;
  }
  /**
   * <code>double lng = 2;</code>
   */
  private void clearLng() {
    
    lng_ = 0D;
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; the first call stores its result, and later calls
    // return that stored value without recounting.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // A set double costs one tag byte plus eight value bytes, so lat 52.5 with lng 0.0 gives 9,
    // and both non-zero give 18. Java's -0.0 compares equal to 0D, so negative zero is skipped as
    // well.
    if (lat_ != 0D) {
      size += com.google.protobuf.CodedOutputStream.computeDoubleSize(1, lat_);
    }
    if (lng_ != 0D) {
      size += com.google.protobuf.CodedOutputStream.computeDoubleSize(2, lng_);
    }
    memoizedSerializedSize = size;
    return size;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
      throws IOException {
    // Uses the same non-zero tests as getSerializedSize; the two must stay in step or the memoized
    // size will disagree with the bytes actually written.
    if (lat_ != 0D) {
      output.writeDouble(1, lat_);
    }
    if (lng_ != 0D) {
      output.writeDouble(2, lng_);
    }
  }

  /**
   * Each parseFrom overload passes DEFAULT_INSTANCE as the prototype; the library asks it for a
   * new mutable instance and merges the input into that.
   */
  public static UserLocation parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserLocation parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserLocation parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  public static UserLocation parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static UserLocation parseFrom(InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserLocation parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then only that many bytes, so several messages can
   * share one stream.
   */
  public static UserLocation parseDelimitedFrom(InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static UserLocation parseDelimitedFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static UserLocation parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static UserLocation parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    // Starts from the default, so a fresh builder has lat and lng at 0.0.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.obsavik.database.UserLocation prototype) {
    // Merges the prototype over the defaults; only its non-zero fields carry over, which ends with
    // the same values as a full copy because the defaults are zero.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Accumulates changes on a private instance that the library copies on write, so a message
   * already built from this builder is not changed by later setter calls.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        com.obsavik.database.UserLocation, Builder> implements
      com.obsavik.database.UserLocationOrBuilder {
    // Construct using com.obsavik.database.UserLocation.newBuilder()
    private Builder() {
      // Seeds the builder from the shared default; the first mutation copies it instead of
      // changing DEFAULT_INSTANCE.
      super(DEFAULT_INSTANCE);
    }


    /**
     * <code>double lat = 1;</code>
     * @return The lat.
     */
    @java.lang.Override
    public double getLat() {
      // Reads straight through to the wrapped instance and needs no copy.
      return instance.getLat();
    }
    /**
     * <code>double lat = 1;</code>
     * @param value The lat to set.
     * @return This builder for chaining.
     */
    public Builder setLat(double value) {
      // copyOnWrite has to come before the mutation; without it the change could land on an
      // instance that is already shared.
      copyOnWrite();
      instance.setLat(value);
      return this;
    }
    /**
     * <code>double lat = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearLat() {
      // Same copy-first order as the setter, then resets the field to 0.0.
      copyOnWrite();
      instance.clearLat();
      return this;
    }

    /**
     * <code>double lng = 2;</code>
     * @return The lng.
     */
    @java.lang.Override
    public double getLng() {
      return instance.getLng();
    }
    /**
     * <code>double lng = 2;</code>
     * @param value The lng to set.
     * @return This builder for chaining.
     */
    public Builder setLng(double value) {
      copyOnWrite();
      instance.setLng(value);
      return this;
    }
    /**
     * <code>double lng = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearLng() {
      copyOnWrite();
      instance.clearLng();
      return this;
    }
  }
  /**
   * Single dispatch point the library uses for instance creation, merging, parsing and default
   * lookup; each MethodToInvoke case answers one of those requests.
   */
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final java.lang.Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      java.lang.Object arg0, java.lang.Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        // Fresh instance with both fields at 0.0, used as the target for parsing and for builder
        // copies.
        return new com.obsavik.database.UserLocation();
      }
      case IS_INITIALIZED: {
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // Both fields are primitives, so there is nothing to freeze and no result is needed.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        com.obsavik.database.UserLocation other = (com.obsavik.database.UserLocation) arg1;
        // Passes each field's presence (non-zero) and value for both this and other; the visitor
        // decides which value is kept, and the result is stored back into the field.
        lat_ = visitor.visitDouble(lat_ != 0D, lat_,
            other.lat_ != 0D, other.lat_);
        lng_ = visitor.visitDouble(lng_ != 0D, lng_,
            other.lng_ != 0D, other.lng_);
        com.google.protobuf.GeneratedMessageLite.MergeFromVisitor unused = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry = (com.google.protobuf.ExtensionRegistryLite) arg1;
        try {
          boolean done = false;
          while (!done) {
            // readTag returns 0 at the end of the input, which ends the loop in case 0.
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Tag 9 is field number 1 shifted left by three bits, OR'ed with wire type 1 (fixed
              // 64-bit): 1 << 3 | 1 = 9. Tag 17 below is 2 << 3 | 1.
              case 9: {
                lat_ = input.readDouble();
                break;
              }
              case 17: {
                lng_ = input.readDouble();
                break;
              }
              // Every other tag goes to input.skipField. A false result stops the loop and keeps the
              // fields read so far.
              default: {
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // Attaches the partly filled instance to the exception so a caller can inspect what was
          // read before the failure.
          throw new RuntimeException(e.setUnfinishedMessage(this));
        } catch (IOException e) {
          // A plain IOException is rewrapped as InvalidProtocolBufferException with the same
          // message, so both failure kinds reach the caller in one shape.
          throw new RuntimeException(
              new com.google.protobuf.InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this));
        }
        break;
      }
      case GET_DEFAULT_INSTANCE: {
        break;
      }
      case GET_PARSER: {
        // Double-checked locking: the unsynchronized test avoids the lock once PARSER exists, and
        // the second test inside the lock stops two threads from each creating one.
        if (PARSER == null) {    synchronized (UserLocation.class) {
            if (PARSER == null) {
              PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(
                  DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
    // Cases that break out of the switch end here and return the shared default.
    return DEFAULT_INSTANCE;
  }


  /**
   * Built once in the static block and frozen there; every parser and new builder starts from it.
   */
  private static final com.obsavik.database.UserLocation DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new UserLocation();
    // Frozen before any other code can reach it, so the shared default is never handed out in a
    // mutable state.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static com.obsavik.database.UserLocation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * volatile so the double-checked read in GET_PARSER sees a fully constructed parser published by
   * another thread.
   */
  private static volatile com.google.protobuf.Parser<UserLocation> PARSER;

  public static com.google.protobuf.Parser<UserLocation> parser() {
    // Goes through getParserForType, which reaches the GET_PARSER case and so shares the one
    // lazily built parser.
    return DEFAULT_INSTANCE.getParserForType();
  }
}

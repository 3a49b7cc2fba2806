/*
 * Holds one device's serial number as a protobuf lite message with a single string field numbered
 * 1, and offers static entry points that parse it from byte arrays, ByteStrings or streams.
 * Callers cannot change an instance; changes go through Builder, which copies its backing message
 * before each write and then calls the private setters. The runtime drives parsing, merging,
 * builder creation and parser lookup through dynamicMethod, using DEFAULT_INSTANCE as the
 * prototype each time. An empty serial number counts as unset, so getSerializedSize does not count
 * it and writeTo does not write it.
 */
package com.obsavik.database;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class DeviceInstallation extends
    GeneratedMessageLite<DeviceInstallation, DeviceInstallation.Builder> implements
    DeviceInstallationOrBuilder {
  /**
   * The field starts as the empty string, so the getters never return null.
   */
  private DeviceInstallation() {
    serialNumber_ = "";
  }
  /**
   * Field number used in the wire tag: tag 10, read during parsing, is 1 shifted left three bits
   * plus wire type 2, that is 1*8+2.
   */
  public static final int SERIALNUMBER_FIELD_NUMBER = 1;
  private String serialNumber_;
  /**
   * <code>string serialNumber = 1;</code>
   */
  @Override
  public String getSerialNumber() {
    return serialNumber_;
  }
  /**
   * <code>string serialNumber = 1;</code>
   */
  @Override
  public com.google.protobuf.ByteString
      getSerialNumberBytes() {
    // Encodes the string to UTF-8 on every call, so a serial such as "AB12" yields a new four-byte
    // ByteString each time.
    return com.google.protobuf.ByteString.copyFromUtf8(serialNumber_);
  }
  /**
   * <code>string serialNumber = 1;</code>
   * @param value The serialNumber to set.
   */
  private void setSerialNumber(
      String value) {
    // Null is rejected here, which keeps the non-null rule that the isEmpty checks in
    // getSerializedSize, writeTo and VISIT depend on.
    Objects.requireNonNull(value);
    
    serialNumber_ = value;
  }
  /**
   * <code>string serialNumber = 1;</code>
   */
  private void clearSerialNumber() {
    
    // Resets the field to the default instance's value, which the constructor set to the empty
    // string.
    serialNumber_ = getDefaultInstance().getSerialNumber();
  }
  /**
   * <code>string serialNumber = 1;</code>
   * @param value The bytes for serialNumber to set.
   */
  private void setSerialNumberBytes(
      com.google.protobuf.ByteString value) {
    Objects.requireNonNull(value);
    
    // Throws on bytes that are not valid UTF-8 before the assignment, so on failure the field
    // keeps its old value.
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    serialNumber_ = value.toStringUtf8();
    
  }

  /**
   * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as the prototype, and the
   * runtime fills a new mutable instance through MERGE_FROM_STREAM; malformed input raises
   * InvalidProtocolBufferException.
   */
  public static DeviceInstallation parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceInstallation parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceInstallation parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DeviceInstallation parseFrom(
      byte[] data, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DeviceInstallation parseFrom(InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DeviceInstallation parseFrom(
      InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DeviceInstallation parseFrom(com.google.protobuf.CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceInstallation parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then only that many bytes, so several messages can be read
   * one after another from the same stream.
   */
  public static DeviceInstallation parseDelimitedFrom(InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DeviceInstallation parseDelimitedFrom(
      InputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }

  public static Builder newBuilder() {
    return (Builder)
  DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Copies the prototype's fields into a fresh builder through the runtime's merge, which reaches
   * the VISIT case.
   */
  public static Builder newBuilder(DeviceInstallation prototype) {
    return ((Builder)
  DEFAULT_INSTANCE.toBuilder())
        .mergeFrom(prototype);
  }
  /**
   * Each setter calls copyOnWrite before changing the internal message, so a message already built
   * from this builder is not changed by later setter calls.
   */
  public static final class Builder extends
      GeneratedMessageLite.Builder<
          DeviceInstallation, Builder> implements
      DeviceInstallationOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }

    /**
     * <code>string serialNumber = 1;</code>
     * @return The serialNumber.
     */
    @Override
    public String getSerialNumber() {
      return instance.getSerialNumber();
    }
    /**
     * <code>string serialNumber = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getSerialNumberBytes() {
      return instance.getSerialNumberBytes();
    }
    /**
     * <code>string serialNumber = 1;</code>
     * @param value The serialNumber to set.
     */
    public Builder setSerialNumber(
        String value) {
      copyOnWrite();
      instance.setSerialNumber(value);
      return this;
    }
    /**
     * <code>string serialNumber = 1;</code>
     */
    public Builder clearSerialNumber() {
      copyOnWrite();
      instance.clearSerialNumber();
      return this;
    }
    /**
     * <code>string serialNumber = 1;</code>
     * @param value The bytes for serialNumber to set.
     */
    public Builder setSerialNumberBytes(
        com.google.protobuf.ByteString value) {
      copyOnWrite();
      instance.setSerialNumberBytes(value);
      return this;
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // Answers every runtime request for this type; any request not listed here throws
    // UnsupportedOperationException.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DeviceInstallation();
      }
      case IS_INITIALIZED: {
        // A non-null result tells the runtime the message is initialized; the only field is an
        // optional string, so there is nothing to check.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
        DeviceInstallation other = (DeviceInstallation) arg1;
        // The visitor receives each side's value together with whether it is non-empty, so an
        // empty string on either side is treated as absent.
        serialNumber_ = visitor.visitString(
            !serialNumber_.isEmpty(), serialNumber_,
            !other.serialNumber_.isEmpty(), other.serialNumber_);
        GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input = (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        // Reads tags until tag 0, which marks the end of input, or until skipField returns false
        // for an end-group tag.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              // Field 1 with the length-delimited wire type; readStringRequireUtf8 rejects invalid
              // UTF-8, and if field 1 appears more than once, the last value wins.
              case 10: {
                String s = input.readStringRequireUtf8();

                serialNumber_ = s;
                break;
              }
              default: {
                // Unknown fields are skipped rather than kept, so serializing the message again
                // drops them.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Checked exceptions are wrapped because dynamicMethod declares none; the partly
            // filled message is attached to show what was read before the failure.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // MERGE_FROM_STREAM has no return, so after its loop ends control falls through to here and
      // returns the default instance; the "fallthrough" suppression covers this.
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking on the class, together with the volatile field, creates the
        // parser only once even when several threads reach this case together.
        if (PARSER == null) {
          synchronized (DeviceInstallation.class) {
            if (PARSER == null) {
              PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; after that the cached value is reused.
    int size = memoizedSerializedSize;
    if (size != -1)
      return size;

    size = 0;
    if (!serialNumber_.isEmpty()) {
      // For the serial "abc" this is one tag byte, one length byte and three data bytes, giving 5.
      size += com.google.protobuf.CodedOutputStream.computeStringSize(
          1, getSerialNumber());
    }
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Matches getSerializedSize: an empty string writes nothing, so the default message encodes to
    // zero bytes.
    if (!serialNumber_.isEmpty()) {
      output.writeString(1, getSerialNumber());
    }
  }
  /**
   * Although it is declared below the methods, it is created when the class loads, before any
   * static parse or newBuilder call can run.
   */
  private static final DeviceInstallation DEFAULT_INSTANCE =
      new DeviceInstallation();
  
  static {
    // Freezes the shared prototype; this reaches the MAKE_IMMUTABLE case, which has nothing to
    // freeze because the only field is an immutable String.
    DEFAULT_INSTANCE.makeImmutable();
  }

  public static DeviceInstallation
      getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static Parser<DeviceInstallation> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }

  private static volatile Parser<DeviceInstallation> PARSER;
}

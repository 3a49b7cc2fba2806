/*
 * Holds two boolean flags, onlyAvailable and includeRoaming, as an immutable protobuf-lite message
 * with a mutable Builder for changing them. Values reach an instance only through the Builder's
 * setters, which call the private setters on a copy-on-write instance, or through parsing. In
 * parsing, the parseFrom overloads hand DEFAULT_INSTANCE to the GeneratedMessageLite runtime,
 * which fills a new instance through the MERGE_FROM_STREAM case of dynamicMethod. writeTo and
 * getSerializedSize encode field 1 and field 2 as wire-format booleans and leave out any flag that
 * is false. The static block builds the shared DEFAULT_INSTANCE, with both flags false, and
 * builders, parsers and the lazily created PARSER all start from it.
 */
package com.obsavik.database;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * The getters are public and the setters private, so outside this class new values come only
 * through Builder or by parsing.
 */
public final class AppSettings extends
        GeneratedMessageLite<AppSettings, AppSettings.Builder> implements
        AppSettingsOrBuilder {
    /**
     * Private, so instances come only from the static block, the NEW_MUTABLE_INSTANCE case of
     * dynamicMethod, or the runtime acting on DEFAULT_INSTANCE.
     */
    private AppSettings() {
    }
    /**
     * With the varint wire type 0, field number 1 gives the tag byte 1 << 3 | 0 = 8, which is the
     * value MERGE_FROM_STREAM matches for onlyAvailable.
     */
    public static final int ONLYAVAILABLE_FIELD_NUMBER = 1;
    /**
     * Java's default false is also the protobuf default, so a fresh instance reads the same as one
     * parsed from empty input.
     */
    private boolean onlyAvailable_;
    /**
     * <code>bool onlyAvailable = 1;</code>
     */
    @Override
    public boolean getOnlyAvailable() {
        return onlyAvailable_;
    }
    /**
     * <code>bool onlyAvailable = 1;</code>
     * @param value The onlyAvailable to set.
     */
    private void setOnlyAvailable(boolean value) {

        onlyAvailable_ = value;
    }
    /**
     * <code>bool onlyAvailable = 1;</code>
     */
    private void clearOnlyAvailable() {

        // Resetting to the default means writeTo emits nothing for field 1 afterwards.
        onlyAvailable_ = false;
    }

    /**
     * Field number 2 with wire type 0 gives tag 2 << 3 | 0 = 16 for includeRoaming.
     */
    public static final int INCLUDEROAMING_FIELD_NUMBER = 2;
    private boolean includeRoaming_;
    /**
     * <code>bool includeRoaming = 2;</code>
     */
    @Override
    public boolean getIncludeRoaming() {
        return includeRoaming_;
    }
    /**
     * <code>bool includeRoaming = 2;</code>
     * @param value The includeRoaming to set.
     */
    private void setIncludeRoaming(boolean value) {

        includeRoaming_ = value;
    }
    /**
     * <code>bool includeRoaming = 2;</code>
     */
    private void clearIncludeRoaming() {

        includeRoaming_ = false;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // A false flag is skipped because a reader assumes false when the field is absent, so an
        // instance with both flags false serializes to zero bytes.
        if (onlyAvailable_) {
            output.writeBool(1, onlyAvailable_);
        }
        if (includeRoaming_) {
            output.writeBool(2, includeRoaming_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds -1 until the first computation; nothing here resets it, so
        // the cached size relies on a built instance not changing afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each true flag costs one tag byte plus one value byte, so both flags true give 2 + 2 = 4
        // bytes and only onlyAvailable true gives 2.
        if (onlyAvailable_) {
            size += CodedOutputStream.computeBoolSize(1, onlyAvailable_);
        }
        if (includeRoaming_) {
            size += CodedOutputStream.computeBoolSize(2, includeRoaming_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload passes DEFAULT_INSTANCE as the template the runtime parses into,
     * and reports malformed input as InvalidProtocolBufferException.
     */
    public static AppSettings parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AppSettings parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AppSettings parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static AppSettings parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static AppSettings parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AppSettings parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Delimited parsing first reads a varint length prefix and then parses only that many bytes,
     * so several messages can follow one another in one stream.
     */
    public static AppSettings parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static AppSettings parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static AppSettings parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static AppSettings parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // The builder starts from DEFAULT_INSTANCE, so both flags begin false.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(AppSettings prototype) {
        // The returned builder carries the prototype's flag values on top of the defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Wraps a mutable AppSettings in the inherited instance field; each setter and clear calls
     * copyOnWrite first, so an AppSettings already returned by build() is not altered by later
     * calls.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    AppSettings, Builder> implements
            AppSettingsOrBuilder {
        // Construct using com.obsavik.database.AppSettings.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>bool onlyAvailable = 1;</code>
         */
        @Override
        public boolean getOnlyAvailable() {
            // Reads the builder's current instance, so the value reflects every setter call made
            // so far.
            return instance.getOnlyAvailable();}
        /**
         * <code>bool onlyAvailable = 1;</code>
         * @param value The onlyAvailable to set.
         * @return This builder for chaining.
         */
        public Builder setOnlyAvailable(boolean value) {
            copyOnWrite();
            instance.setOnlyAvailable(value);
            return this;
        }
        /**
         * <code>bool onlyAvailable = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearOnlyAvailable() {
            copyOnWrite();
            instance.clearOnlyAvailable();
            return this;
        }

        /**
         * <code>bool includeRoaming = 2;</code>
         */
        @Override
        public boolean getIncludeRoaming() {
            return instance.getIncludeRoaming();}
        /**
         * <code>bool includeRoaming = 2;</code>
         * @param value The includeRoaming to set.
         * @return This builder for chaining.
         */
        public Builder setIncludeRoaming(boolean value) {
            copyOnWrite();
            instance.setIncludeRoaming(value);
            return this;
        }
        /**
         * <code>bool includeRoaming = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearIncludeRoaming() {
            copyOnWrite();
            instance.clearIncludeRoaming();
            return this;
        }

    }
    /**
     * Entry point through which the GeneratedMessageLite runtime asks for type-specific work,
     * chosen by MethodToInvoke; any value that the switch does not handle reaches the
     * UnsupportedOperationException at the end.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new AppSettings();
            }
            case IS_INITIALIZED: {
                // A non-null answer reports the message as initialized; no field is required, so
                // every instance gets this answer.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Two booleans hold no nested lists or maps, so there is nothing to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Each flag passes its own value as its presence test, so a false flag counts as
                // unset when the visitor chooses between this and other.
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AppSettings other = (AppSettings) arg1;
                onlyAvailable_ = visitor.visitBoolean(onlyAvailable_, onlyAvailable_,
                        other.onlyAvailable_, other.onlyAvailable_);
                includeRoaming_ = visitor.visitBoolean(includeRoaming_, includeRoaming_,
                        other.includeRoaming_, other.includeRoaming_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    // Reads fields by tag until the input ends or a field cannot be skipped.
                    while (!done) {
                        // readTag returns 0 at the end of input, which is the normal way out of
                        // the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // A repeated tag 8 overwrites the earlier value, so the last
                                // occurrence wins; the bytes 08 01 08 00 leave onlyAvailable
                                // false.
                                onlyAvailable_ = input.readBool();
                                break;
                            case 16:
                                includeRoaming_ = input.readBool();
                                break;
                            default:
                                // Tags for field numbers this class does not define are skipped
                                // and their data dropped; skipField returns false for an end-group
                                // tag, which also stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse failures leave this method only as unchecked exceptions wrapping an
                    // InvalidProtocolBufferException.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // An IOException becomes an InvalidProtocolBufferException carrying the same message before it is
                    // wrapped.
                    throw new RuntimeException(
                            new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
                // The parsed values live in this instance; the returned DEFAULT_INSTANCE only
                // signals completion.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // The volatile PARSER is read once without a lock and checked again under the
                // class lock, so only one parser is created even when threads race on the first
                // request.
                Parser<AppSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (AppSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    private static final AppSettings DEFAULT_INSTANCE;

    static {
        AppSettings defaultInstance = new AppSettings();
        // The instance is assigned before makeImmutable runs, and from then on it is shared by
        // newBuilder, the parseFrom overloads and the parser.
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static AppSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first GET_PARSER request creates it.
     */
    private static volatile Parser<AppSettings> PARSER;

    public static Parser<AppSettings> parser() {
        // getParserForType reaches the GET_PARSER case, so the first call here creates PARSER.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

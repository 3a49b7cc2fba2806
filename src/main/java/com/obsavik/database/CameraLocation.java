/*
 * Stores three numbers, the doubles lat and lng and the float zoom, as an immutable protobuf-lite
 * message that changes only through its Builder or through parsing. Builder setters copy the
 * instance on write and then call the private setters. The parseFrom overloads give
 * DEFAULT_INSTANCE to the GeneratedMessageLite runtime, which fills a new instance through the
 * MERGE_FROM_STREAM case of dynamicMethod. writeTo and getSerializedSize encode lat and lng as
 * fixed 8-byte doubles under fields 1 and 2 and zoom as a fixed 4-byte float under field 3,
 * omitting any value equal to zero. The static block builds the all-zero DEFAULT_INSTANCE that
 * builders, parsers and the lazily made PARSER start from.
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
 * Public getters and private setters mean that only Builder and the parsing path can give an
 * instance nonzero values.
 */
public final class CameraLocation extends
        GeneratedMessageLite<CameraLocation, CameraLocation.Builder> implements
        CameraLocationOrBuilder {
    /**
     * Private, so new objects come only from the static block, NEW_MUTABLE_INSTANCE, or the
     * runtime working from DEFAULT_INSTANCE.
     */
    private CameraLocation() {
    }
    /**
     * Field 1 with the 64-bit wire type 1 gives tag 1 << 3 | 1 = 9, the value that
     * MERGE_FROM_STREAM matches for lat.
     */
    public static final int LAT_FIELD_NUMBER = 1;
    /**
     * Starts at 0.0, the protobuf default for a double, which writeTo treats as absent.
     */
    private double lat_;
    /**
     * <code>double lat = 1;</code>
     *
     * @return The lat.
     */
    @Override
    public double getLat() {
        return lat_;
    }

    /**
     * <code>double lat = 1;</code>
     *
     * @param value The lat to set.
     */
    private void setLat(double value) {

        lat_ = value;
    }

    /**
     * <code>double lat = 1;</code>
     */
    private void clearLat() {

        // A cleared lat equals the default and is therefore left out of the serialized form.
        lat_ = 0D;
    }

    /**
     * Field 2 with wire type 1 gives tag 2 << 3 | 1 = 17 for lng.
     */
    public static final int LNG_FIELD_NUMBER = 2;
    private double lng_;
    /**
     * <code>double lng = 2;</code>
     *
     * @return The lng.
     */
    @Override
    public double getLng() {
        return lng_;
    }

    /**
     * <code>double lng = 2;</code>
     *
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

    /**
     * Field 3 with the 32-bit wire type 5 gives tag 3 << 3 | 5 = 29 for zoom.
     */
    public static final int ZOOM_FIELD_NUMBER = 3;
    /**
     * A float keeps only single precision and is written in 4 bytes rather than the 8 used for lat
     * and lng.
     */
    private float zoom_;
    /**
     * <code>float zoom = 3;</code>
     *
     * @return The zoom.
     */
    @Override
    public float getZoom() {
        return zoom_;
    }

    /**
     * <code>float zoom = 3;</code>
     *
     * @param value The zoom to set.
     */
    private void setZoom(float value) {

        zoom_ = value;
    }

    /**
     * <code>float zoom = 3;</code>
     */
    private void clearZoom() {

        zoom_ = 0F;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Zero values are not written because a reader returns 0 for an absent field, so lat 0,
        // lng 0 and zoom 0 together serialize to no bytes at all; the fields that are written go
        // out in field-number order.
        if (lat_ != 0D) {
            output.writeDouble(1, lat_);
        }
        if (lng_ != 0D) {
            output.writeDouble(2, lng_);
        }
        if (zoom_ != 0F) {
            output.writeFloat(3, zoom_);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize is -1 until the size is first computed, and it is never
        // recomputed afterwards.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Each nonzero double adds 1 tag byte plus 8 value bytes and a nonzero zoom adds 1 plus 4,
        // so lat 52.1, lng 0 and zoom 12 give 9 + 5 = 14 bytes, and three nonzero values give 23.
        if (lat_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(1, lat_);
        }
        if (lng_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(2, lng_);
        }
        if (zoom_ != 0F) {
            size += CodedOutputStream.computeFloatSize(3, zoom_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * All parseFrom overloads differ only in input type; each parses into a copy based on
     * DEFAULT_INSTANCE and throws InvalidProtocolBufferException on malformed bytes.
     */
    public static CameraLocation parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CameraLocation parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CameraLocation parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static CameraLocation parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static CameraLocation parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CameraLocation parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Reads a varint byte count first and then parses only that many bytes, so the stream can
     * continue past this message.
     */
    public static CameraLocation parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static CameraLocation parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static CameraLocation parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static CameraLocation parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        // lat, lng and zoom all begin at zero in the new builder.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(CameraLocation prototype) {
        // The returned builder carries the prototype's three values on top of the all-zero
        // defaults.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Each mutator calls copyOnWrite before touching the wrapped instance, so a CameraLocation
     * already returned by build() keeps its values when the builder is changed later.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    CameraLocation, Builder> implements
            CameraLocationOrBuilder {
        // Construct using com.obsavik.database.CameraLocation.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>double lat = 1;</code>
         *
         * @return The lat.
         */
        @Override
        public double getLat() {
            // Reads from the builder's working instance, so unbuilt changes are visible here.
            return instance.getLat();
        }

        /**
         * <code>double lat = 1;</code>
         *
         * @param value The lat to set.
         * @return This builder for chaining.
         */
        public Builder setLat(double value) {
            // copyOnWrite has to come before the private setter; without it a message already
            // handed out by build() would see the new lat.
            copyOnWrite();
            instance.setLat(value);
            return this;
        }

        /**
         * <code>double lat = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLat() {
            copyOnWrite();
            instance.clearLat();
            return this;
        }

        /**
         * <code>double lng = 2;</code>
         *
         * @return The lng.
         */
        @Override
        public double getLng() {
            return instance.getLng();
        }

        /**
         * <code>double lng = 2;</code>
         *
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
         *
         * @return This builder for chaining.
         */
        public Builder clearLng() {
            copyOnWrite();
            instance.clearLng();
            return this;
        }

        /**
         * <code>float zoom = 3;</code>
         *
         * @return The zoom.
         */
        @Override
        public float getZoom() {
            return instance.getZoom();
        }

        /**
         * <code>float zoom = 3;</code>
         *
         * @param value The zoom to set.
         * @return This builder for chaining.
         */
        public Builder setZoom(float value) {
            copyOnWrite();
            instance.setZoom(value);
            return this;
        }

        /**
         * <code>float zoom = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearZoom() {
            copyOnWrite();
            instance.clearZoom();
            return this;
        }

    }
    /**
     * The runtime calls this with a MethodToInvoke to get type-specific behaviour; the switch has
     * no default, so any unlisted value falls through to the UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new CameraLocation();
            }
            case IS_INITIALIZED: {
                // Non-null means initialized; there are no required fields, so every instance
                // passes.
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Three scalar fields leave nothing mutable to freeze.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                CameraLocation other = (CameraLocation) arg1;
                // Presence for each number is "not equal to zero", so the visitor treats a zero
                // coordinate as unset; NaN compares unequal to zero and counts as set.
                lat_ = visitor.visitDouble(lat_ != 0D, lat_,
                        other.lat_ != 0D, other.lat_);
                lng_ = visitor.visitDouble(lng_ != 0D, lng_,
                        other.lng_ != 0D, other.lng_);
                zoom_ = visitor.visitFloat(zoom_ != 0F, zoom_,
                        other.zoom_ != 0F, other.zoom_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    // Reads fields by tag until the input ends or a field cannot be skipped.
                    while (!done) {
                        // A return of 0 from readTag means the input is exhausted.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Each tag encodes both field number and wire type, so a lat sent as a
                            // varint under tag 8 misses this case, goes to the default branch and
                            // is skipped.
                            case 9:
                                // A later occurrence of the same tag overwrites the earlier value,
                                // so the last value in the input wins.
                                lat_ = input.readDouble();
                                break;
                            case 17:
                                lng_ = input.readDouble();
                                break;
                            case 29:
                                zoom_ = input.readFloat();
                                break;
                            default:
                                // Fields this class does not define are skipped without being
                                // kept; a false return, such as for an end-group tag, ends the
                                // loop.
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
                // The result has been written into this instance, and DEFAULT_INSTANCE is returned
                // only as a non-null completion marker.
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // PARSER is read once without locking and checked again while holding the class
                // lock, so racing threads still end up sharing a single parser.
                Parser<CameraLocation> parser = PARSER;
                if (parser == null) {
                    synchronized (CameraLocation.class) {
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

    private static final CameraLocation DEFAULT_INSTANCE;

    static {
        CameraLocation defaultInstance = new CameraLocation();
        // The field is set before makeImmutable runs, so DEFAULT_INSTANCE is in place when it is
        // frozen and then shared.
        DEFAULT_INSTANCE = defaultInstance;
        defaultInstance.makeImmutable();
    }

    public static CameraLocation getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null until GET_PARSER first runs, and volatile so other threads see the published parser.
     */
    private static volatile Parser<CameraLocation> PARSER;

    public static Parser<CameraLocation> parser() {
        // Goes through getParserForType to the GET_PARSER case, which creates PARSER on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }
}

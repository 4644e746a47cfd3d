/*
 * Immutable protobuf-lite message with five float fields, x, y, z, valid and visible, plus static
 * parse and builder entry points. The nested Builder changes values only after copyOnWrite,
 * through the private setters of its working instance. dynamicMethod is the hook through which the
 * lite runtime creates instances, merges with a visitor, reads fields from a CodedInputStream and
 * hands out the lazily built PARSER, all anchored on DEFAULT_INSTANCE. Every field equal to 0F
 * counts as absent, so it is neither written nor merged over a nonzero value.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Point3D extends
        GeneratedMessageLite<Point3D, Point3D.Builder> implements
        Point3DOrBuilder {
    /**
     * All five fields start at 0F, the proto3 default and the value that stays off the wire.
     */
    private Point3D() {
        x_ = 0F;
        y_ = 0F;
        z_ = 0F;
        valid_ = 0F;
        visible_ = 0F;
    }

    /**
     * Field number 1; tag 13 in MERGE_FROM_STREAM is built from it.
     */
    public static final int X_FIELD_NUMBER = 1;
    private float x_;

    @Override
    public float getX() {
        return x_;
    }

    /**
     * Only the Builder reaches this, and only after copyOnWrite, so built messages keep their
     * values.
     */
    private void setX(float value) {

        x_ = value;
    }

    private void clearX() {

        x_ = 0F;
    }

    public static final int Y_FIELD_NUMBER = 2;
    private float y_;

    @Override
    public float getY() {
        return y_;
    }

    private void setY(float value) {

        y_ = value;
    }

    private void clearY() {

        y_ = 0F;
    }

    /**
     * z is field 3, giving wire tag 29.
     */
    public static final int Z_FIELD_NUMBER = 3;
    private float z_;

    @Override
    public float getZ() {
        return z_;
    }

    private void setZ(float value) {

        z_ = value;
    }

    private void clearZ() {

        z_ = 0F;
    }

    /**
     * Field 4, giving wire tag 37 in the parse loop.
     */
    public static final int VALID_FIELD_NUMBER = 4;
    private float valid_;

    @Override
    public float getValid() {
        return valid_;
    }

    private void setValid(float value) {

        valid_ = value;
    }

    private void clearValid() {

        valid_ = 0F;
    }

    /**
     * Field 5, giving wire tag 45.
     */
    public static final int VISIBLE_FIELD_NUMBER = 5;
    private float visible_;

    @Override
    public float getVisible() {
        return visible_;
    }

    private void setVisible(float value) {

        visible_ = value;
    }

    private void clearVisible() {

        visible_ = 0F;
    }

    /**
     * Writes only nonzero fields in ascending field-number order; -0.0F compares equal to 0F and
     * is dropped, while NaN is written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (x_ != 0F) {
            output.writeFloat(1, x_);
        }
        if (y_ != 0F) {
            output.writeFloat(2, y_);
        }
        if (z_ != 0F) {
            output.writeFloat(3, z_);
        }
        if (valid_ != 0F) {
            output.writeFloat(4, valid_);
        }
        if (visible_ != 0F) {
            output.writeFloat(5, visible_);
        }
    }

    /**
     * Five bytes per nonzero float (one tag byte, four data bytes): x=1, z=2 and the rest zero
     * give 10, all five nonzero give 25. The cached value in memoizedSerializedSize, -1 until
     * first computed, stays valid since a built message does not change.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (x_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(1, x_);
        }
        if (y_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(2, y_);
        }
        if (z_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(3, z_);
        }
        if (valid_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(4, valid_);
        }
        if (visible_ != 0F) {
            size += CodedOutputStream
                    .computeFloatSize(5, visible_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * All overloads parse against DEFAULT_INSTANCE; bad bytes raise
     * InvalidProtocolBufferException, and stream overloads can also raise IOException.
     */
    public static com.kwai.camerasdk.models.Point3D parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Expects a varint length before the message bytes, letting several Point3D messages share one
     * stream.
     */
    public static com.kwai.camerasdk.models.Point3D parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.Point3D parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }

    public static com.kwai.camerasdk.models.Point3D parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * The builder begins as a copy of the all-zero default.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Zero fields of prototype are treated as absent by the merge, so they stay zero in the result
     * too.
     */
    public static Builder newBuilder(com.kwai.camerasdk.models.Point3D prototype) {
        return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Reads come straight from the working instance; writes go through copyOnWrite first so
     * earlier build results are untouched, and every mutator returns this.
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    com.kwai.camerasdk.models.Point3D, Builder> implements
            com.kwai.camerasdk.models.Point3DOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public float getX() {
            return instance.getX();
        }

        public Builder setX(float value) {
            copyOnWrite();
            instance.setX(value);
            return this;
        }

        public Builder clearX() {
            copyOnWrite();
            instance.clearX();
            return this;
        }

        @Override
        public float getY() {
            return instance.getY();
        }

        public Builder setY(float value) {
            copyOnWrite();
            instance.setY(value);
            return this;
        }

        public Builder clearY() {
            copyOnWrite();
            instance.clearY();
            return this;
        }

        @Override
        public float getZ() {
            return instance.getZ();
        }

        public Builder setZ(float value) {
            copyOnWrite();
            instance.setZ(value);
            return this;
        }

        public Builder clearZ() {
            copyOnWrite();
            instance.clearZ();
            return this;
        }

        @Override
        public float getValid() {
            return instance.getValid();
        }

        public Builder setValid(float value) {
            copyOnWrite();
            instance.setValid(value);
            return this;
        }

        public Builder clearValid() {
            copyOnWrite();
            instance.clearValid();
            return this;
        }

        @Override
        public float getVisible() {
            return instance.getVisible();
        }

        public Builder setVisible(float value) {
            copyOnWrite();
            instance.setVisible(value);
            return this;
        }

        public Builder clearVisible() {
            copyOnWrite();
            instance.clearVisible();
            return this;
        }

    }

    /**
     * Runtime callback keyed by MethodToInvoke; the meaning of arg0 and arg1 depends on the case,
     * and unlisted methods end in UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new com.kwai.camerasdk.models.Point3D();
            }
            // A non-null result means initialized, so returning DEFAULT_INSTANCE always passes the
            // check.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            // Only scalar floats are held, so nothing needs freezing.
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            // Each float counts as set when nonzero. Under the merge visitor, other's value is
            // taken only if it is nonzero: valid_=1 merged with other.valid_=0 stays 1.
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                com.kwai.camerasdk.models.Point3D other = (com.kwai.camerasdk.models.Point3D) arg1;
                x_ = visitor.visitFloat(x_ != 0F, x_, other.x_ != 0F, other.x_);
                y_ = visitor.visitFloat(y_ != 0F, y_, other.y_ != 0F, other.y_);
                z_ = visitor.visitFloat(z_ != 0F, z_, other.z_ != 0F, other.z_);
                valid_ = visitor.visitFloat(valid_ != 0F, valid_, other.valid_ != 0F, other.valid_);
                visible_ = visitor.visitFloat(visible_ != 0F, visible_, other.visible_ != 0F, other.visible_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            }
            // Loops until readTag yields 0 at end of input; if a tag repeats, the later float
            // overwrites the earlier one.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else {
                            switch (tag) {
                                // Tags encode fieldNumber*8 + 5, where 5 is the fixed 32-bit wire
                                // type: fields 1 to 5 give 13, 21, 29, 37, 45.
                                case 13: {

                                    x_ = input.readFloat();
                                    break;
                                }
                                case 21: {

                                    y_ = input.readFloat();
                                    break;
                                }
                                case 29: {

                                    z_ = input.readFloat();
                                    break;
                                }
                                case 37: {

                                    valid_ = input.readFloat();
                                    break;
                                }
                                case 45: {

                                    visible_ = input.readFloat();
                                    break;
                                }
                                // Any other tag is skipped without being stored; a false from
                                // skipField, on an end-group tag, ends the loop.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Wrapped unchecked because dynamicMethod declares no checked exceptions;
                        // setUnfinishedMessage attaches whatever was read so far.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other IOExceptions become InvalidProtocolBufferException first, keeping
                        // one exception type for callers.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // Reached by fall-through when the MERGE_FROM_STREAM loop finishes, since that case
            // does not return.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            // PARSER is volatile and created under the class lock after a second null check, so
            // racing first calls share one parser.
            case GET_PARSER: {
                if (PARSER == null) {
                    synchronized (com.kwai.camerasdk.models.Point3D.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        throw new UnsupportedOperationException();
    }

    /**
     * Template used by every parse and newBuilder call; the static block below makes it immutable.
     */
    private static final com.kwai.camerasdk.models.Point3D DEFAULT_INSTANCE = new com.kwai.camerasdk.models.Point3D();

    static {
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static com.kwai.camerasdk.models.Point3D getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Null until GET_PARSER first runs.
     */
    private static volatile Parser<com.kwai.camerasdk.models.Point3D> PARSER;

    /**
     * getParserForType routes into GET_PARSER, returning the shared PARSER.
     */
    public static Parser<com.kwai.camerasdk.models.Point3D> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

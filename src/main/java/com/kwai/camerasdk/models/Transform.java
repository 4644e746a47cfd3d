/*
 * Holds one image transform as an immutable protocol buffer lite message with nine scalar fields:
 * an int rotation, two boolean flags, two unsigned scaled dimensions and four float crop values.
 * Outside code changes values only through Builder, which copies the message before each write and
 * then calls the message's private setters. writeTo and getSerializedSize emit a field only when
 * it differs from its zero default. MERGE_FROM_STREAM in dynamicMethod reads the same tags back,
 * so a zero field travels as absence and parses as zero. Every parseFrom overload, the builders
 * and the parser all start from the shared, immutable DEFAULT_INSTANCE.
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

public final class Transform extends GeneratedMessageLite<Transform, Transform.Builder> implements TransformOrBuilder {
    /**
     * Field numbers set each value's wire tag as number << 3 | wire type; for example crop height
     * 7 with the fixed32 type 5 gives 61, the tag MERGE_FROM_STREAM matches.
     */
    public static final int CROP_HEIGHT_FRAC_FIELD_NUMBER = 7;
    public static final int CROP_WIDTH_FRAC_FIELD_NUMBER = 6;
    public static final int CROP_X_FRAC_FIELD_NUMBER = 8;
    public static final int CROP_Y_FRAC_FIELD_NUMBER = 9;
    /**
     * Shared empty prototype for parsing and builders; the static block makes it immutable, so its
     * fields must never be written through the private setters.
     */
    private static final Transform DEFAULT_INSTANCE = new Transform();
    public static final int MIRROR_FIELD_NUMBER = 2;
    /**
     * Created lazily in GET_PARSER; volatile, so the double-checked lock there publishes a fully
     * built parser to other threads.
     */
    private static volatile Parser<Transform> PARSER = null;
    public static final int ROTATION_FIELD_NUMBER = 1;
    public static final int SCALED_HEIGHT_FIELD_NUMBER = 5;
    public static final int SCALED_WIDTH_FIELD_NUMBER = 4;
    public static final int VERTICAL_FLIP_FIELD_NUMBER = 3;
    /**
     * Proto3 scalars with no presence bits: 0, 0.0f or false counts as unset and is never written.
     */
    private float cropHeightFrac_;
    private float cropWidthFrac_;
    private float cropXFrac_;
    private float cropYFrac_;
    private boolean mirror_;
    private int rotation_;
    /**
     * Read and written as uint32, so a negative int here goes out as its unsigned 32-bit value and
     * reads back with the same bits.
     */
    private int scaledHeight_;
    private int scaledWidth_;
    private boolean verticalFlip_;

    /**
     * Mutable front end: each setter and clear calls copyOnWrite, delegates to the matching
     * private mutator on instance, and returns this so calls can be chained.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Transform, Builder> implements TransformOrBuilder {
        private Builder() {
            // Begins on the default instance; the first copyOnWrite swaps in a private copy before
            // anything is written.
            super(Transform.DEFAULT_INSTANCE);
        }

        /**
         * Getters read instance directly without copying, so they see every earlier set on this
         * builder.
         */
        public int getRotation() {
            return ((Transform) this.instance).getRotation();
        }

        public Builder setRotation(int value) {
            // Must come before the write; otherwise the change would land in a message that may
            // already be shared with a built result.
            copyOnWrite();
            ((Transform) this.instance).setRotation(value);
            return this;
        }

        public Builder clearRotation() {
            // Clearing stores 0, the same as never setting it, so the field is left out of the
            // output.
            copyOnWrite();
            ((Transform) this.instance).clearRotation();
            return this;
        }

        public boolean getMirror() {
            return ((Transform) this.instance).getMirror();
        }

        public Builder setMirror(boolean value) {
            copyOnWrite();
            ((Transform) this.instance).setMirror(value);
            return this;
        }

        public Builder clearMirror() {
            copyOnWrite();
            ((Transform) this.instance).clearMirror();
            return this;
        }

        public boolean getVerticalFlip() {
            return ((Transform) this.instance).getVerticalFlip();
        }

        public Builder setVerticalFlip(boolean value) {
            copyOnWrite();
            ((Transform) this.instance).setVerticalFlip(value);
            return this;
        }

        public Builder clearVerticalFlip() {
            copyOnWrite();
            ((Transform) this.instance).clearVerticalFlip();
            return this;
        }

        public int getScaledWidth() {
            return ((Transform) this.instance).getScaledWidth();
        }

        public Builder setScaledWidth(int value) {
            copyOnWrite();
            ((Transform) this.instance).setScaledWidth(value);
            return this;
        }

        public Builder clearScaledWidth() {
            copyOnWrite();
            ((Transform) this.instance).clearScaledWidth();
            return this;
        }

        public int getScaledHeight() {
            return ((Transform) this.instance).getScaledHeight();
        }

        public Builder setScaledHeight(int value) {
            copyOnWrite();
            ((Transform) this.instance).setScaledHeight(value);
            return this;
        }

        public Builder clearScaledHeight() {
            copyOnWrite();
            ((Transform) this.instance).clearScaledHeight();
            return this;
        }

        public float getCropWidthFrac() {
            return ((Transform) this.instance).getCropWidthFrac();
        }

        /**
         * No range check is made; a value of -0.0f compares equal to 0.0f and is therefore treated
         * as unset when written.
         */
        public Builder setCropWidthFrac(float value) {
            copyOnWrite();
            ((Transform) this.instance).setCropWidthFrac(value);
            return this;
        }

        public Builder clearCropWidthFrac() {
            copyOnWrite();
            ((Transform) this.instance).clearCropWidthFrac();
            return this;
        }

        public float getCropHeightFrac() {
            return ((Transform) this.instance).getCropHeightFrac();
        }

        public Builder setCropHeightFrac(float value) {
            copyOnWrite();
            ((Transform) this.instance).setCropHeightFrac(value);
            return this;
        }

        public Builder clearCropHeightFrac() {
            copyOnWrite();
            ((Transform) this.instance).clearCropHeightFrac();
            return this;
        }

        public float getCropXFrac() {
            return ((Transform) this.instance).getCropXFrac();
        }

        public Builder setCropXFrac(float value) {
            copyOnWrite();
            ((Transform) this.instance).setCropXFrac(value);
            return this;
        }

        public Builder clearCropXFrac() {
            copyOnWrite();
            ((Transform) this.instance).clearCropXFrac();
            return this;
        }

        public float getCropYFrac() {
            return ((Transform) this.instance).getCropYFrac();
        }

        public Builder setCropYFrac(float value) {
            copyOnWrite();
            ((Transform) this.instance).setCropYFrac(value);
            return this;
        }

        public Builder clearCropYFrac() {
            copyOnWrite();
            ((Transform) this.instance).clearCropYFrac();
            return this;
        }
    }

    /**
     * Instances come only from the default instance, NEW_MUTABLE_INSTANCE, parsing or builder
     * copies.
     */
    private Transform() {
    }

    public int getRotation() {
        return this.rotation_;
    }

    /**
     * Private: reached only through Builder, after copyOnWrite has made the instance private to
     * that builder.
     */
    private void setRotation(int value) {
        this.rotation_ = value;
    }

    private void clearRotation() {
        this.rotation_ = 0;
    }

    public boolean getMirror() {
        return this.mirror_;
    }

    private void setMirror(boolean value) {
        this.mirror_ = value;
    }

    private void clearMirror() {
        this.mirror_ = false;
    }

    public boolean getVerticalFlip() {
        return this.verticalFlip_;
    }

    private void setVerticalFlip(boolean value) {
        this.verticalFlip_ = value;
    }

    private void clearVerticalFlip() {
        this.verticalFlip_ = false;
    }

    public int getScaledWidth() {
        return this.scaledWidth_;
    }

    private void setScaledWidth(int value) {
        this.scaledWidth_ = value;
    }

    private void clearScaledWidth() {
        this.scaledWidth_ = 0;
    }

    public int getScaledHeight() {
        return this.scaledHeight_;
    }

    private void setScaledHeight(int value) {
        this.scaledHeight_ = value;
    }

    private void clearScaledHeight() {
        this.scaledHeight_ = 0;
    }

    public float getCropWidthFrac() {
        return this.cropWidthFrac_;
    }

    private void setCropWidthFrac(float value) {
        this.cropWidthFrac_ = value;
    }

    private void clearCropWidthFrac() {
        this.cropWidthFrac_ = 0.0f;
    }

    public float getCropHeightFrac() {
        return this.cropHeightFrac_;
    }

    private void setCropHeightFrac(float value) {
        this.cropHeightFrac_ = value;
    }

    private void clearCropHeightFrac() {
        this.cropHeightFrac_ = 0.0f;
    }

    public float getCropXFrac() {
        return this.cropXFrac_;
    }

    private void setCropXFrac(float value) {
        this.cropXFrac_ = value;
    }

    private void clearCropXFrac() {
        this.cropXFrac_ = 0.0f;
    }

    public float getCropYFrac() {
        return this.cropYFrac_;
    }

    private void setCropYFrac(float value) {
        this.cropYFrac_ = value;
    }

    private void clearCropYFrac() {
        this.cropYFrac_ = 0.0f;
    }

    /**
     * Writes fields in ascending field number and skips defaults; for example rotation 90 and
     * mirror true alone give the bytes 08 5A 10 01.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.rotation_ != 0) {
            output.writeInt32(1, this.rotation_);
        }
        if (this.mirror_) {
            output.writeBool(2, this.mirror_);
        }
        if (this.verticalFlip_) {
            output.writeBool(3, this.verticalFlip_);
        }
        if (this.scaledWidth_ != 0) {
            // A negative int written as uint32 takes a five-byte varint plus its tag.
            output.writeUInt32(4, this.scaledWidth_);
        }
        if (this.scaledHeight_ != 0) {
            output.writeUInt32(5, this.scaledHeight_);
        }
        // -0.0f compares equal to 0.0f, so it is skipped and reads back as 0.0f; NaN is unequal to
        // 0.0f and is written.
        if (this.cropWidthFrac_ != 0.0f) {
            output.writeFloat(6, this.cropWidthFrac_);
        }
        if (this.cropHeightFrac_ != 0.0f) {
            output.writeFloat(7, this.cropHeightFrac_);
        }
        if (this.cropXFrac_ != 0.0f) {
            output.writeFloat(8, this.cropXFrac_);
        }
        if (this.cropYFrac_ != 0.0f) {
            output.writeFloat(9, this.cropYFrac_);
        }
    }

    /**
     * Caches the total in memoizedSerializedSize, where -1 means not yet computed; the sum must
     * match byte for byte what writeTo emits.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.rotation_ != 0) {
            // rotation is int32, so a negative value costs a ten-byte varint plus a one-byte tag;
            // a value of 90 costs 2 bytes.
            size = 0 + CodedOutputStream.computeInt32Size(1, this.rotation_);
        }
        if (this.mirror_) {
            size += CodedOutputStream.computeBoolSize(2, this.mirror_);
        }
        if (this.verticalFlip_) {
            size += CodedOutputStream.computeBoolSize(3, this.verticalFlip_);
        }
        if (this.scaledWidth_ != 0) {
            size += CodedOutputStream.computeUInt32Size(4, this.scaledWidth_);
        }
        if (this.scaledHeight_ != 0) {
            size += CodedOutputStream.computeUInt32Size(5, this.scaledHeight_);
        }
        if (this.cropWidthFrac_ != 0.0f) {
            // Each written float costs 5 bytes, a one-byte tag plus 4 fixed bytes; rotation 90
            // with cropXFrac 0.5f totals 2 + 5 = 7.
            size += CodedOutputStream.computeFloatSize(6, this.cropWidthFrac_);
        }
        if (this.cropHeightFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(7, this.cropHeightFrac_);
        }
        if (this.cropXFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(8, this.cropXFrac_);
        }
        if (this.cropYFrac_ != 0.0f) {
            size += CodedOutputStream.computeFloatSize(9, this.cropYFrac_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * Each overload parses one whole message from its source through the default instance;
     * malformed bytes raise InvalidProtocolBufferException.
     */
    public static Transform parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Transform parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Transform parseFrom(InputStream input) throws IOException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow one another in a single stream.
     */
    public static Transform parseDelimitedFrom(InputStream input) throws IOException {
        return (Transform) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Transform) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Transform parseFrom(CodedInputStream input) throws IOException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Transform parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Transform) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Fresh builder with every field at its zero default.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-default fields into a fresh builder; the prototype itself is left
     * unchanged.
     */
    public static Builder newBuilder(Transform prototype) {
        return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    /**
     * Single entry point the lite runtime calls for per-type operations; the MethodToInvoke value
     * selects which one runs.
     */
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                // Fresh mutable message, used as the target of parsing and of builder copies.
                return new Transform();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            // Combines this message with other field by field. For each side the visitor gets
            // whether the value is non-default and the value itself, and the result is stored back
            // into this.
            case VISIT:
                Visitor visitor = (Visitor) arg0;
                Transform other = (Transform) arg1;
                boolean z = this.rotation_ != 0;
                int i = this.rotation_;
                boolean z2 = other.rotation_ != 0;
                this.rotation_ = visitor.visitInt(z, i, z2, other.rotation_);
                // For booleans the value serves as its own presence flag, since true is the only
                // non-default.
                this.mirror_ = visitor.visitBoolean(this.mirror_, this.mirror_, other.mirror_, other.mirror_);
                this.verticalFlip_ = visitor.visitBoolean(this.verticalFlip_, this.verticalFlip_, other.verticalFlip_, other.verticalFlip_);
                z = this.scaledWidth_ != 0;
                int i2 = this.scaledWidth_;
                z2 = other.scaledWidth_ != 0;
                this.scaledWidth_ = visitor.visitInt(z, i2, z2, other.scaledWidth_);
                z = this.scaledHeight_ != 0;
                int i3 = this.scaledHeight_;
                z2 = other.scaledHeight_ != 0;
                this.scaledHeight_ = visitor.visitInt(z, i3, z2, other.scaledHeight_);
                z = this.cropWidthFrac_ != 0.0f;
                float f = this.cropWidthFrac_;
                boolean z3 = other.cropWidthFrac_ != 0.0f;
                this.cropWidthFrac_ = visitor.visitFloat(z, f, z3, other.cropWidthFrac_);
                z = this.cropHeightFrac_ != 0.0f;
                float f2 = this.cropHeightFrac_;
                z3 = other.cropHeightFrac_ != 0.0f;
                this.cropHeightFrac_ = visitor.visitFloat(z, f2, z3, other.cropHeightFrac_);
                z = this.cropXFrac_ != 0.0f;
                float f3 = this.cropXFrac_;
                z3 = other.cropXFrac_ != 0.0f;
                this.cropXFrac_ = visitor.visitFloat(z, f3, z3, other.cropXFrac_);
                z = this.cropYFrac_ != 0.0f;
                f3 = this.cropYFrac_;
                z3 = other.cropYFrac_ != 0.0f;
                this.cropYFrac_ = visitor.visitFloat(z, f3, z3, other.cropYFrac_);
                MergeFromVisitor mergeFromVisitor = MergeFromVisitor.INSTANCE;
                return this;
            // Fills this mutable instance from input; a repeated tag overwrites the earlier value,
            // so the last one for a field wins.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistryLite = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // readTag returns 0 at the end of input or of the current length limit,
                        // which ends the loop.
                        if (tag != 0) {
                            // 8 is field 1 << 3 with varint type 0; the float fields use fixed32
                            // type 5, as 53 is 6 << 3 | 5.
                            if (tag == 8) {
                                this.rotation_ = input.readInt32();
                            } else if (tag == 16) {
                                this.mirror_ = input.readBool();
                            } else if (tag == 24) {
                                this.verticalFlip_ = input.readBool();
                            } else if (tag == 32) {
                                this.scaledWidth_ = input.readUInt32();
                            } else if (tag == 40) {
                                this.scaledHeight_ = input.readUInt32();
                            } else if (tag == 53) {
                                this.cropWidthFrac_ = input.readFloat();
                            } else if (tag == 61) {
                                this.cropHeightFrac_ = input.readFloat();
                            } else if (tag == 69) {
                                this.cropXFrac_ = input.readFloat();
                            } else if (tag == 77) {
                                this.cropYFrac_ = input.readFloat();
                            } else if (!input.skipField(tag)) {
                                done = true;
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod declares no checked exceptions, so the error travels
                        // inside a RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        // Plain I/O failures are first turned into InvalidProtocolBufferException,
                        // so the wrapper always carries one exception type with the partial
                        // message.
                        InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2.getMessage());
                        invalidProtocolBufferException.setUnfinishedMessage(this);
                        throw new RuntimeException(invalidProtocolBufferException);
                    }
                }
                // Leaves the switch and returns DEFAULT_INSTANCE below; the parsed values stay in
                // this instance.
                break;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER:
                // The unsynchronized check avoids taking the lock once PARSER is set; the second
                // check stops two threads from each creating one.
                if (PARSER == null) {
                    synchronized (Transform.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Freezes the shared default at class load, after the field initializer above has created
        // it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Transform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same lazily built parser that GET_PARSER supplies.
     */
    public static Parser<Transform> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}

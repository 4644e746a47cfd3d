/*
 * Holds one video-source sub-layout as an immutable protobuf-lite message: a layout index enum, a
 * viewport rectangle of four floats and an unsigned rotation. The nested Builder is the only
 * public way to change values; its setters call copyOnWrite and then the message's private
 * setters, so a message already returned by build keeps its values. Serialization goes through
 * writeTo and getSerializedSize, which skip fields that hold their default and cache the computed
 * size. Parsing goes through the static parseFrom overloads, which hand DEFAULT_INSTANCE to the
 * lite runtime, and the runtime then drives dynamicMethod to create, fill and finish instances.
 * DEFAULT_INSTANCE, set up in the static block, serves as the shared prototype for parsing, for
 * builders and for the parser.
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

/**
 * Protobuf type {@code VideoSourceSubLayout}
 */
public final class VideoSourceSubLayout extends
        GeneratedMessageLite<VideoSourceSubLayout, VideoSourceSubLayout.Builder> implements
        VideoSourceSubLayoutOrBuilder {
    /**
     * Private, so instances come only from the static block (DEFAULT_INSTANCE) and from the
     * NEW_MUTABLE_INSTANCE case in dynamicMethod; the float and rotation fields rely on Java's
     * zero defaults.
     */
    private VideoSourceSubLayout() {
        layoutIndex_ = 0;
    }

    /**
     * The field numbers match the tags read in MERGE_FROM_STREAM: field 1 uses varint wire type 0,
     * so its tag is 1 << 3 | 0 = 8.
     */
    public static final int LAYOUT_INDEX_FIELD_NUMBER = 1;
    /**
     * Holds the raw enum number as an int, so a number with no SubLayoutIndex constant survives
     * parsing and re-serialization unchanged.
     */
    private int layoutIndex_;
    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     *
     * @return The enum numeric value on the wire for layoutIndex.
     */
    @Override
    public int getLayoutIndexValue() {
        // Returns the stored number even when it maps to no SubLayoutIndex constant.
        return this.layoutIndex_;
    }

    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     *
     * @param value The enum numeric value on the wire for layoutIndex to set.
     */
    private void setLayoutIndexValue(int value) {
        // Private, like every setter here, and reachable only through Builder, which calls
        // copyOnWrite first; any int is accepted, including numbers with no enum constant.
        this.layoutIndex_ = value;
    }

    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     *
     * @return The layoutIndex.
     */
    @Override
    public SubLayoutIndex getLayoutIndex() {
        // forNumber yields null for a number with no constant, and that case is reported as
        // UNRECOGNIZED. For example, a stored 99 with no constant gives UNRECOGNIZED here, while
        // getLayoutIndexValue still returns 99.
        SubLayoutIndex result = SubLayoutIndex.forNumber(this.layoutIndex_);
        return result == null ? SubLayoutIndex.UNRECOGNIZED : result;
    }

    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     *
     * @param value The layoutIndex to set.
     */
    private void setLayoutIndex(SubLayoutIndex value) {
        // Rejects null before touching the field, so a failed call leaves the previous value in
        // place.
        if (value == null) {
            throw new NullPointerException();
        }
        this.layoutIndex_ = value.getNumber();
    }

    /**
     * <code>SubLayoutIndex layout_index = 1;</code>
     */
    private void clearLayoutIndex() {

        // Zero is the value the VISIT case treats as absent for this field.
        this.layoutIndex_ = 0;
    }

    /**
     * Floats use wire type 5 (fixed 32-bit), so the tag for this field is 2 << 3 | 5 = 21.
     */
    public static final int VIEWPORT_X_FIELD_NUMBER = 2;
    private float viewportX_;
    /**
     * <code>float viewport_x = 2;</code>
     *
     * @return The viewportX.
     */
    @Override
    public float getViewportX() {
        return this.viewportX_;
    }

    /**
     * <code>float viewport_x = 2;</code>
     *
     * @param value The viewportX to set.
     */
    private void setViewportX(float value) {

        // There is no range check: negative, infinite or NaN values are stored as given.
        this.viewportX_ = value;
    }

    /**
     * <code>float viewport_x = 2;</code>
     */
    private void clearViewportX() {

        // 0F is the value writeTo omits, so after a clear this field is not written at all.
        this.viewportX_ = 0F;
    }

    /**
     * The tag is 3 << 3 | 5 = 29, matching its case in MERGE_FROM_STREAM.
     */
    public static final int VIEWPORT_Y_FIELD_NUMBER = 3;
    private float viewportY_;
    /**
     * <code>float viewport_y = 3;</code>
     *
     * @return The viewportY.
     */
    @Override
    public float getViewportY() {
        return this.viewportY_;
    }

    /**
     * <code>float viewport_y = 3;</code>
     *
     * @param value The viewportY to set.
     */
    private void setViewportY(float value) {

        this.viewportY_ = value;
    }

    /**
     * <code>float viewport_y = 3;</code>
     */
    private void clearViewportY() {

        this.viewportY_ = 0F;
    }

    /**
     * The tag is 4 << 3 | 5 = 37.
     */
    public static final int VIEWPORT_WIDTH_FIELD_NUMBER = 4;
    private float viewportWidth_;
    /**
     * <code>float viewport_width = 4;</code>
     *
     * @return The viewportWidth.
     */
    @Override
    public float getViewportWidth() {
        return this.viewportWidth_;
    }

    /**
     * <code>float viewport_width = 4;</code>
     *
     * @param value The viewportWidth to set.
     */
    private void setViewportWidth(float value) {

        this.viewportWidth_ = value;
    }

    /**
     * <code>float viewport_width = 4;</code>
     */
    private void clearViewportWidth() {

        this.viewportWidth_ = 0F;
    }

    /**
     * The tag is 5 << 3 | 5 = 45.
     */
    public static final int VIEWPORT_HEIGHT_FIELD_NUMBER = 5;
    private float viewportHeight_;
    /**
     * <code>float viewport_height = 5;</code>
     *
     * @return The viewportHeight.
     */
    @Override
    public float getViewportHeight() {
        return this.viewportHeight_;
    }

    /**
     * <code>float viewport_height = 5;</code>
     *
     * @param value The viewportHeight to set.
     */
    private void setViewportHeight(float value) {

        this.viewportHeight_ = value;
    }

    /**
     * <code>float viewport_height = 5;</code>
     */
    private void clearViewportHeight() {

        this.viewportHeight_ = 0F;
    }

    /**
     * Varint wire type 0, so the tag is 6 << 3 | 0 = 48.
     */
    public static final int ROTATION_FIELD_NUMBER = 6;
    /**
     * Holds a uint32 in a signed int. Values above 2147483647 read back as negative in Java,
     * though writeUInt32 and readUInt32 keep the same 32 bits on the wire.
     */
    private int rotation_;
    /**
     * <code>uint32 rotation = 6;</code>
     *
     * @return The rotation.
     */
    @Override
    public int getRotation() {
        return this.rotation_;
    }

    /**
     * <code>uint32 rotation = 6;</code>
     *
     * @param value The rotation to set.
     */
    private void setRotation(int value) {

        this.rotation_ = value;
    }

    /**
     * <code>uint32 rotation = 6;</code>
     */
    private void clearRotation() {

        this.rotation_ = 0;
    }

    /**
     * Writes the fields in ascending field-number order and skips each one at its default, so a
     * message with every field at default writes no bytes. Each check here must match the one in
     * getSerializedSize, or the cached size would disagree with the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Unlike the other checks, the layout index is compared with the number of
        // kLayoutIndexCamera rather than with a literal 0.
        if (layoutIndex_ != SubLayoutIndex.kLayoutIndexCamera.getNumber()) {
            output.writeEnum(1, layoutIndex_);
        }
        // Java treats -0F as equal to 0F, so negative zero is not written and reads back as 0. NaN
        // is not equal to 0F, so it is written.
        if (viewportX_ != 0F) {
            output.writeFloat(2, viewportX_);
        }
        if (viewportY_ != 0F) {
            output.writeFloat(3, viewportY_);
        }
        if (viewportWidth_ != 0F) {
            output.writeFloat(4, viewportWidth_);
        }
        if (viewportHeight_ != 0F) {
            output.writeFloat(5, viewportHeight_);
        }
        if (rotation_ != 0) {
            // writeUInt32 encodes the value as an unsigned varint: 90 takes one byte, while a
            // negative int takes five.
            output.writeUInt32(6, rotation_);
        }
    }

    /**
     * memoizedSerializedSize holds -1 until the size is first computed, and after that the cached
     * value is returned. Nothing here resets the cache, so the result depends on the fields not
     * changing after the first call.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Worked example: four non-zero viewport floats cost 1 tag byte plus 4 data bytes each (20
        // bytes). A rotation of 90 costs 1 tag byte plus 1 varint byte (2 bytes). With the layout
        // index at kLayoutIndexCamera, the total is 22.
        size = 0;
        if (layoutIndex_ != SubLayoutIndex.kLayoutIndexCamera.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, layoutIndex_);
        }
        if (viewportX_ != 0F) {
            size += CodedOutputStream.computeFloatSize(2, viewportX_);
        }
        if (viewportY_ != 0F) {
            size += CodedOutputStream.computeFloatSize(3, viewportY_);
        }
        if (viewportWidth_ != 0F) {
            size += CodedOutputStream.computeFloatSize(4, viewportWidth_);
        }
        if (viewportHeight_ != 0F) {
            size += CodedOutputStream.computeFloatSize(5, viewportHeight_);
        }
        if (rotation_ != 0) {
            size += CodedOutputStream.computeUInt32Size(6, rotation_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Every parseFrom overload hands DEFAULT_INSTANCE to the lite runtime as the prototype. The
     * runtime fills a fresh instance through the MERGE_FROM_STREAM case of dynamicMethod and
     * throws InvalidProtocolBufferException on malformed data.
     */
    public static VideoSourceSubLayout parseFrom(
            java.nio.ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * The extension registry is only passed through; the parsing code here skips any tag it does
     * not recognise.
     */
    public static VideoSourceSubLayout parseFrom(
            ByteBuffer data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(
            ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(
            byte[] data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static VideoSourceSubLayout parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the immutable DEFAULT_INSTANCE, so a new builder holds every field at its
     * default.
     */
    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Protobuf type {@code VideoSourceSubLayout}
     */
    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    VideoSourceSubLayout, Builder> implements
            VideoSourceSubLayoutOrBuilder {
        // Construct using com.kwai.camerasdk.models.VideoSourceSubLayout.newBuilder()
        private Builder() {
            // The default instance is the template from which the builder's working instance is
            // derived.
            super(DEFAULT_INSTANCE);
        }

        /**
         * <code>SubLayoutIndex layout_index = 1;</code>
         *
         * @return The enum numeric value on the wire for layoutIndex.
         */
        @Override
        public int getLayoutIndexValue() {
            // Reads come straight from the working instance and make no copy.
            return instance.getLayoutIndexValue();
        }

        /**
         * <code>SubLayoutIndex layout_index = 1;</code>
         *
         * @param value The enum numeric value on the wire for layoutIndex to set.
         * @return This builder for chaining.
         */
        public Builder setLayoutIndexValue(int value) {
            // copyOnWrite must come before the write: if build has already returned the working
            // instance, it is copied first so the returned message keeps its values.
            copyOnWrite();
            instance.setLayoutIndexValue(value);
            return this;
        }

        /**
         * <code>SubLayoutIndex layout_index = 1;</code>
         *
         * @return The layoutIndex.
         */
        @Override
        public SubLayoutIndex getLayoutIndex() {
            return instance.getLayoutIndex();
        }

        /**
         * <code>SubLayoutIndex layout_index = 1;</code>
         *
         * @param value The layoutIndex to set.
         * @return This builder for chaining.
         */
        public Builder setLayoutIndex(SubLayoutIndex value) {
            copyOnWrite();
            // A null value makes the message's setter throw NullPointerException after copyOnWrite
            // has run, so the builder's values stay as they were.
            instance.setLayoutIndex(value);
            return this;
        }

        /**
         * <code>SubLayoutIndex layout_index = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearLayoutIndex() {
            copyOnWrite();
            instance.clearLayoutIndex();
            return this;
        }

        /**
         * <code>float viewport_x = 2;</code>
         *
         * @return The viewportX.
         */
        @Override
        public float getViewportX() {
            return instance.getViewportX();
        }

        /**
         * <code>float viewport_x = 2;</code>
         *
         * @param value The viewportX to set.
         * @return This builder for chaining.
         */
        public Builder setViewportX(float value) {
            copyOnWrite();
            instance.setViewportX(value);
            return this;
        }

        /**
         * <code>float viewport_x = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearViewportX() {
            copyOnWrite();
            instance.clearViewportX();
            return this;
        }

        /**
         * <code>float viewport_y = 3;</code>
         *
         * @return The viewportY.
         */
        @Override
        public float getViewportY() {
            return instance.getViewportY();
        }

        /**
         * <code>float viewport_y = 3;</code>
         *
         * @param value The viewportY to set.
         * @return This builder for chaining.
         */
        public Builder setViewportY(float value) {
            copyOnWrite();
            instance.setViewportY(value);
            return this;
        }

        /**
         * <code>float viewport_y = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearViewportY() {
            copyOnWrite();
            instance.clearViewportY();
            return this;
        }

        /**
         * <code>float viewport_width = 4;</code>
         *
         * @return The viewportWidth.
         */
        @Override
        public float getViewportWidth() {
            return instance.getViewportWidth();
        }

        /**
         * <code>float viewport_width = 4;</code>
         *
         * @param value The viewportWidth to set.
         * @return This builder for chaining.
         */
        public Builder setViewportWidth(float value) {
            copyOnWrite();
            instance.setViewportWidth(value);
            return this;
        }

        /**
         * <code>float viewport_width = 4;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearViewportWidth() {
            copyOnWrite();
            instance.clearViewportWidth();
            return this;
        }

        /**
         * <code>float viewport_height = 5;</code>
         *
         * @return The viewportHeight.
         */
        @Override
        public float getViewportHeight() {
            return instance.getViewportHeight();
        }

        /**
         * <code>float viewport_height = 5;</code>
         *
         * @param value The viewportHeight to set.
         * @return This builder for chaining.
         */
        public Builder setViewportHeight(float value) {
            copyOnWrite();
            instance.setViewportHeight(value);
            return this;
        }

        /**
         * <code>float viewport_height = 5;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearViewportHeight() {
            copyOnWrite();
            instance.clearViewportHeight();
            return this;
        }

        /**
         * <code>uint32 rotation = 6;</code>
         *
         * @return The rotation.
         */
        @Override
        public int getRotation() {
            return instance.getRotation();
        }

        /**
         * <code>uint32 rotation = 6;</code>
         *
         * @param value The rotation to set.
         * @return This builder for chaining.
         */
        public Builder setRotation(int value) {
            copyOnWrite();
            instance.setRotation(value);
            return this;
        }

        /**
         * <code>uint32 rotation = 6;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRotation() {
            copyOnWrite();
            instance.clearRotation();
            return this;
        }
    }

    /**
     * The lite runtime calls this single entry point for each generic operation. Each case returns
     * the object that operation needs, and any operation not listed ends in
     * UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // Used for new parse targets and builder working copies; every field starts at its
                // default.
                return new VideoSourceSubLayout();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                // Every field is a primitive, so there is nothing to freeze and null is returned.
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Each field counts as present when its value is non-zero, so with a merge visitor
                // a zero in other never overwrites this message's value. For example,
                // this.viewportX_ 0.5 with other 0 keeps 0.5, while other 0.25 replaces it.
                Visitor visitor = (Visitor) arg0;
                VideoSourceSubLayout other = (VideoSourceSubLayout) arg1;
                layoutIndex_ = visitor.visitInt(layoutIndex_ != 0, layoutIndex_,
                        other.layoutIndex_ != 0, other.layoutIndex_);
                viewportX_ = visitor.visitFloat(viewportX_ != 0F, viewportX_,
                        other.viewportX_ != 0F, other.viewportX_);
                viewportY_ = visitor.visitFloat(viewportY_ != 0F, viewportY_,
                        other.viewportY_ != 0F, other.viewportY_);
                viewportWidth_ = visitor.visitFloat(viewportWidth_ != 0F, viewportWidth_,
                        other.viewportWidth_ != 0F, other.viewportWidth_);
                viewportHeight_ = visitor.visitFloat(viewportHeight_ != 0F, viewportHeight_,
                        other.viewportHeight_ != 0F, other.viewportHeight_);
                rotation_ = visitor.visitInt(rotation_ != 0, rotation_,
                        other.rotation_ != 0, other.rotation_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                // Loops until tag 0 (end of input) or a tag that skipField refuses. A field that
                // appears twice keeps its last value.
                boolean done = false;
                while (!done) {
                    try {
                        // tag = (field number << 3) | wire type
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                // readEnum returns the raw number without checking it against
                                // SubLayoutIndex, so unknown numbers are kept.
                                layoutIndex_ = input.readEnum();
                                break;
                            case 21:
                                viewportX_ = input.readFloat();
                                break;
                            case 29:
                                viewportY_ = input.readFloat();
                                break;
                            case 37:
                                viewportWidth_ = input.readFloat();
                                break;
                            case 45:
                                viewportHeight_ = input.readFloat();
                                break;
                            case 48:
                                rotation_ = input.readUInt32();
                                break;
                            default:
                                // Unknown tags are skipped and their data is not stored, so it is
                                // lost when the message is written again.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The checked exception is wrapped in a RuntimeException because
                        // dynamicMethod cannot throw it. setUnfinishedMessage attaches this
                        // instance with whatever fields were read before the failure.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // Other I/O errors are first turned into InvalidProtocolBufferException,
                        // so both failure paths carry the same exception type and the partial
                        // message.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // The answer to the memoized check is fixed, so there is nothing to store.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking: PARSER is volatile, so the lock is taken only while the
                // parser is still unset, and the inner check means only one parser is created even
                // when several threads arrive together.
                if (PARSER == null) {
                    synchronized (VideoSourceSubLayout.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached only for a MethodToInvoke value that has no case above.
        throw new UnsupportedOperationException();
    }


    /**
     * Shared prototype for parsing, builders and the parser; all of its fields hold their
     * defaults.
     */
    private static final VideoSourceSubLayout DEFAULT_INSTANCE;

    static {
        // Runs during class initialization, before any static method here can return or use
        // DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new VideoSourceSubLayout();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoSourceSubLayout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the GET_PARSER case first creates it.
     */
    private static volatile com.google.protobuf.Parser<VideoSourceSubLayout> PARSER;

    public static com.google.protobuf.Parser<VideoSourceSubLayout> parser() {
        // Goes through getParserForType, which reaches the GET_PARSER case, so the parser is
        // created on first use.
        return DEFAULT_INSTANCE.getParserForType();
    }


    /**
     * Merges the prototype's fields into a fresh builder, and later setter calls on the builder do
     * not change prototype. Zero fields in prototype already match the builder's defaults, so
     * every value ends up copied.
     */
    public static VideoSourceSubLayout.Builder newBuilder(VideoSourceSubLayout prototype) {
        return (VideoSourceSubLayout.Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
}

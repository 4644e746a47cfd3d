/*
 * Holds eight scalar values about one picture capture (four booleans, two ints and two longs) as
 * an immutable protobuf-lite message. Values change only through the nested Builder, whose setters
 * first call copyOnWrite and then the private setters here. writeTo and getSerializedSize skip any
 * field holding 0 or false, and dynamicMethod reads fields back by wire tag, so a default value
 * and an absent field cannot be told apart. The static parse methods hand off to the lite runtime,
 * using the shared default instance as the template.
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

public final class TakePictureStats extends GeneratedMessageLite<TakePictureStats, TakePictureStats.Builder> implements TakePictureStatsOrBuilder {
    /**
     * writeTo, getSerializedSize and the tag cases in MERGE_FROM_STREAM use the literals 1 to 8
     * directly rather than these constants, so the two must be kept equal by hand.
     */
    public static final int USE_YUV_OUTPUT_FOR_CAMERA2_TAKE_PICTURE_FIELD_NUMBER = 1;
    public static final int PICTURE_WIDTH_FIELD_NUMBER = 2;
    public static final int PICTURE_HEIGHT_FIELD_NUMBER = 3;
    public static final int TAKE_PICTURE_WITHOUT_EXIF_FIELD_NUMBER = 4;
    public static final int ZERO_SHUTTER_LAG_ENABLED_FIELD_NUMBER = 5;
    public static final int SYSTEM_TAKE_PICTURE_TIME_MS_FIELD_NUMBER = 6;
    public static final int DECODE_JPEG_PICTURE_TIME_MS_FIELD_NUMBER = 7;
    public static final int SYSTEM_TAKE_PICTURE_SUCCEED_FIELD_NUMBER = 8;

    /**
     * Shared template: getDefaultInstance, newBuilder, every parse method and the parser all start
     * from this one object.
     */
    private static final TakePictureStats DEFAULT_INSTANCE;
    /**
     * Created lazily in GET_PARSER; volatile so the double-checked lock there hands other threads
     * a fully built parser.
     */
    private static volatile Parser<TakePictureStats> PARSER;

    static {
        DEFAULT_INSTANCE = new TakePictureStats();
        // Marks the shared default as finished. A Builder copies it on its first write rather than
        // changing it.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Proto3 scalars with no separate presence bit: 0, 0L or false means unset and is never
     * written.
     */
    private boolean useYuvOutputForCamera2TakePicture_;
    private int pictureWidth_;
    private int pictureHeight_;
    private boolean takePictureWithoutExif_;
    private boolean zeroShutterLagEnabled_;
    private long systemTakePictureTimeMs_;
    private long decodeJpegPictureTimeMs_;
    private boolean systemTakePictureSucceed_;

    /**
     * Instances come only from NEW_MUTABLE_INSTANCE, which parsing and Builder copies use.
     */
    private TakePictureStats() {
    }

    /**
     * Resetting to 0 makes writeTo omit field 7 entirely. Like the other clear and set methods,
     * this is private and reached only through the Builder after copyOnWrite.
     */
    private void clearDecodeJpegPictureTimeMs() {

        decodeJpegPictureTimeMs_ = 0L;
    }

    private void clearPictureHeight() {

        pictureHeight_ = 0;
    }

    private void clearPictureWidth() {

        pictureWidth_ = 0;
    }

    private void clearSystemTakePictureSucceed() {

        systemTakePictureSucceed_ = false;
    }

    private void clearSystemTakePictureTimeMs() {

        systemTakePictureTimeMs_ = 0L;
    }

    private void clearTakePictureWithoutExif() {

        takePictureWithoutExif_ = false;
    }

    private void clearUseYuvOutputForCamera2TakePicture() {

        useYuvOutputForCamera2TakePicture_ = false;
    }

    private void clearZeroShutterLagEnabled() {

        zeroShutterLagEnabled_ = false;
    }

    /**
     * Every getter on this instance returns 0, 0L or false.
     */
    public static TakePictureStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // The Builder starts from all-default values.
        return (Builder) DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several messages can
     * follow each other on one stream.
     */
    public static TakePictureStats parseDelimitedFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static TakePictureStats parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Parser<TakePictureStats> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * No range check: a negative duration is stored and written as a 10-byte varint.
     */
    private void setDecodeJpegPictureTimeMs(final long value) {

        decodeJpegPictureTimeMs_ = value;
    }

    /**
     * Negative heights are accepted. computeInt32Size sign-extends them, so they cost 10 bytes
     * plus the tag.
     */
    private void setPictureHeight(final int value) {

        pictureHeight_ = value;
    }

    private void setPictureWidth(final int value) {

        pictureWidth_ = value;
    }

    private void setSystemTakePictureSucceed(final boolean value) {

        systemTakePictureSucceed_ = value;
    }

    private void setSystemTakePictureTimeMs(final long value) {

        systemTakePictureTimeMs_ = value;
    }

    private void setTakePictureWithoutExif(final boolean value) {

        takePictureWithoutExif_ = value;
    }

    private void setUseYuvOutputForCamera2TakePicture(final boolean value) {

        useYuvOutputForCamera2TakePicture_ = value;
    }

    private void setZeroShutterLagEnabled(final boolean value) {

        zeroShutterLagEnabled_ = value;
    }

    @Override
    protected final Object dynamicMethod(final MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                // A fresh mutable instance that the runtime fills in during parsing or uses as the
                // copy in copyOnWrite.
                return new TakePictureStats();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case MAKE_IMMUTABLE: {
                return null;
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case VISIT: {
                // Applies the visitor field by field with other. The presence flags are "non-zero"
                // for numbers and the value itself for booleans, so when merging, other's value
                // wins only if it is non-default: this width 640 merged with other width 0 stays
                // 640, and with other width 1280 it becomes 1280.
                Visitor visitor = (Visitor) arg0;
                TakePictureStats other = (TakePictureStats) arg1;
                // Because a boolean's own value is its presence flag, a false in other never turns
                // a true here into false.
                useYuvOutputForCamera2TakePicture_ = visitor.visitBoolean(useYuvOutputForCamera2TakePicture_, useYuvOutputForCamera2TakePicture_, other.useYuvOutputForCamera2TakePicture_, other.useYuvOutputForCamera2TakePicture_);
                pictureWidth_ = visitor.visitInt(pictureWidth_ != 0, pictureWidth_, other.pictureWidth_ != 0, other.pictureWidth_);
                pictureHeight_ = visitor.visitInt(pictureHeight_ != 0, pictureHeight_, other.pictureHeight_ != 0, other.pictureHeight_);
                takePictureWithoutExif_ = visitor.visitBoolean(takePictureWithoutExif_, takePictureWithoutExif_, other.takePictureWithoutExif_, other.takePictureWithoutExif_);
                zeroShutterLagEnabled_ = visitor.visitBoolean(zeroShutterLagEnabled_, zeroShutterLagEnabled_, other.zeroShutterLagEnabled_, other.zeroShutterLagEnabled_);
                systemTakePictureTimeMs_ = visitor.visitLong(systemTakePictureTimeMs_ != 0L, systemTakePictureTimeMs_, other.systemTakePictureTimeMs_ != 0L, other.systemTakePictureTimeMs_);
                decodeJpegPictureTimeMs_ = visitor.visitLong(decodeJpegPictureTimeMs_ != 0L, decodeJpegPictureTimeMs_, other.decodeJpegPictureTimeMs_ != 0L, other.decodeJpegPictureTimeMs_);
                systemTakePictureSucceed_ = visitor.visitBoolean(systemTakePictureSucceed_, systemTakePictureSucceed_, other.systemTakePictureSucceed_, other.systemTakePictureSucceed_);
                if (visitor == MergeFromVisitor.INSTANCE) {
                }
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;

                boolean done = false;
                // Reads tag after tag into this until tag 0 (end of input) or an end-group tag.
                while (!done) {
                    try {
                        // A tag is (field number << 3) | wire type. Every field here is a varint
                        // (wire type 0), so field 1 arrives as 8, field 3 as 24 and field 8 as 64.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 8: {
                                // Each case overwrites, so if a field appears twice in the input,
                                // the later value wins.
                                useYuvOutputForCamera2TakePicture_ = input.readBool();
                                break;
                            }
                            case 16: {
                                pictureWidth_ = input.readInt32();
                                break;
                            }
                            case 24: {
                                pictureHeight_ = input.readInt32();
                                break;
                            }
                            case 32: {
                                takePictureWithoutExif_ = input.readBool();
                                break;
                            }
                            case 40: {
                                zeroShutterLagEnabled_ = input.readBool();
                                break;
                            }
                            case 48: {
                                systemTakePictureTimeMs_ = input.readInt64();
                                break;
                            }
                            case 56: {
                                decodeJpegPictureTimeMs_ = input.readInt64();
                                break;
                            }
                            case 64: {
                                systemTakePictureSucceed_ = input.readBool();
                                break;
                            }
                            default: {
                                // An unknown field is skipped and not stored, so it is lost on
                                // re-serialization. skipField returns false on an end-group tag,
                                // which ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so the error is wrapped.
                        // setUnfinishedMessage attaches this, holding the fields read before the
                        // failure.
                        throw new RuntimeException(
                                e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            // MERGE_FROM_STREAM has no return of its own, so after its loop it falls into this
            // case and also returns DEFAULT_INSTANCE. The parsed values stay in this.
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            // Nothing needs to be stored, because the getter above returns the fixed value 1.
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER: {
                // Double-checked locking: the unsynchronized read avoids taking the lock on every
                // call once the parser exists.
                if (PARSER == null) {
                    synchronized (TakePictureStats.class) {
                        if (PARSER == null) {
                            PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
        }
        // Reached for any MethodToInvoke that has no case above.
        throw new UnsupportedOperationException();
    }

    @Override
    public long getDecodeJpegPictureTimeMs() {
        return decodeJpegPictureTimeMs_;
    }

    @Override
    public int getPictureHeight() {
        return pictureHeight_;
    }

    @Override
    public int getPictureWidth() {
        return pictureWidth_;
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        // -1 means not yet computed. Later calls return the cached total without recounting.
        if (size != -1) return size;

        size = 0;
        // Counts each field only when it is non-default, in the same order and with the same
        // conditions as writeTo. If the two drift apart, the declared size stops matching the
        // bytes written. Example: a true boolean costs 2 bytes (tag and value), and a width of
        // 1920 costs 3 (1 tag byte plus 2 varint bytes, since 1920 needs 11 bits). An all-default
        // message has size 0.
        if (useYuvOutputForCamera2TakePicture_ != false) {
            size += CodedOutputStream.computeBoolSize(1, useYuvOutputForCamera2TakePicture_);
        }
        if (pictureWidth_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, pictureWidth_);
        }
        if (pictureHeight_ != 0) {
            size += CodedOutputStream.computeInt32Size(3, pictureHeight_);
        }
        if (takePictureWithoutExif_ != false) {
            size += CodedOutputStream.computeBoolSize(4, takePictureWithoutExif_);
        }
        if (zeroShutterLagEnabled_ != false) {
            size += CodedOutputStream.computeBoolSize(5, zeroShutterLagEnabled_);
        }
        if (systemTakePictureTimeMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, systemTakePictureTimeMs_);
        }
        if (decodeJpegPictureTimeMs_ != 0L) {
            size += CodedOutputStream.computeInt64Size(7, decodeJpegPictureTimeMs_);
        }
        if (systemTakePictureSucceed_ != false) {
            size += CodedOutputStream.computeBoolSize(8, systemTakePictureSucceed_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public boolean getSystemTakePictureSucceed() {
        return systemTakePictureSucceed_;
    }

    @Override
    public long getSystemTakePictureTimeMs() {
        return systemTakePictureTimeMs_;
    }

    @Override
    public boolean getTakePictureWithoutExif() {
        return takePictureWithoutExif_;
    }

    @Override
    public boolean getUseYuvOutputForCamera2TakePicture() {
        return useYuvOutputForCamera2TakePicture_;
    }

    @Override
    public boolean getZeroShutterLagEnabled() {
        return zeroShutterLagEnabled_;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Writes fields in ascending field-number order, omitting defaults. An all-default message
        // writes no bytes at all.
        if (useYuvOutputForCamera2TakePicture_ != false) {
            output.writeBool(1, useYuvOutputForCamera2TakePicture_);
        }
        if (pictureWidth_ != 0) {
            output.writeInt32(2, pictureWidth_);
        }
        if (pictureHeight_ != 0) {
            output.writeInt32(3, pictureHeight_);
        }
        if (takePictureWithoutExif_ != false) {
            output.writeBool(4, takePictureWithoutExif_);
        }
        if (zeroShutterLagEnabled_ != false) {
            output.writeBool(5, zeroShutterLagEnabled_);
        }
        if (systemTakePictureTimeMs_ != 0L) {
            output.writeInt64(6, systemTakePictureTimeMs_);
        }
        if (decodeJpegPictureTimeMs_ != 0L) {
            output.writeInt64(7, decodeJpegPictureTimeMs_);
        }
        if (systemTakePictureSucceed_ != false) {
            output.writeBool(8, systemTakePictureSucceed_);
        }
    }

    public static Builder newBuilder(TakePictureStats prototype) {
        // The merge copies only the prototype's non-zero and true fields. Since the Builder starts
        // from all defaults, the result still equals the prototype.
        return ((Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    public static TakePictureStats parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TakePictureStats parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TakePictureStats parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TakePictureStats parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TakePictureStats parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static TakePictureStats parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static TakePictureStats parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TakePictureStats parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static TakePictureStats parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static TakePictureStats parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Wraps one mutable instance. Getters read it directly, and every clear and set method calls
     * copyOnWrite first, so a message already returned by build() keeps its values.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<TakePictureStats, Builder> implements TakePictureStatsOrBuilder {
        // Construct using com.kwai.camerasdk.models.TakePictureStats.newBuilder()
        private Builder() {
            // Starts by sharing DEFAULT_INSTANCE. The first change copies it, so the shared
            // default is never written to.
            super(DEFAULT_INSTANCE);
        }


        public Builder clearDecodeJpegPictureTimeMs() {
            // Skipping copyOnWrite would change whatever instance the Builder currently wraps,
            // which may be the shared default or an already built message.
            copyOnWrite();
            ((TakePictureStats) instance).clearDecodeJpegPictureTimeMs();
            return this;
        }

        public Builder clearPictureHeight() {
            copyOnWrite();
            ((TakePictureStats) instance).clearPictureHeight();
            return this;
        }

        public Builder clearPictureWidth() {
            copyOnWrite();
            ((TakePictureStats) instance).clearPictureWidth();
            return this;
        }

        public Builder clearSystemTakePictureSucceed() {
            copyOnWrite();
            ((TakePictureStats) instance).clearSystemTakePictureSucceed();
            return this;
        }

        public Builder clearSystemTakePictureTimeMs() {
            copyOnWrite();
            ((TakePictureStats) instance).clearSystemTakePictureTimeMs();
            return this;
        }

        public Builder clearTakePictureWithoutExif() {
            copyOnWrite();
            ((TakePictureStats) instance).clearTakePictureWithoutExif();
            return this;
        }

        public Builder clearUseYuvOutputForCamera2TakePicture() {
            copyOnWrite();
            ((TakePictureStats) instance).clearUseYuvOutputForCamera2TakePicture();
            return this;
        }

        public Builder clearZeroShutterLagEnabled() {
            copyOnWrite();
            ((TakePictureStats) instance).clearZeroShutterLagEnabled();
            return this;
        }

        @Override
        public long getDecodeJpegPictureTimeMs() {
            // Reflects changes made on this Builder that have not been built yet.
            return instance.getDecodeJpegPictureTimeMs();
        }

        @Override
        public int getPictureHeight() {
            return instance.getPictureHeight();
        }

        @Override
        public int getPictureWidth() {
            return instance.getPictureWidth();
        }

        @Override
        public boolean getSystemTakePictureSucceed() {
            return instance.getSystemTakePictureSucceed();
        }

        @Override
        public long getSystemTakePictureTimeMs() {
            return instance.getSystemTakePictureTimeMs();
        }

        @Override
        public boolean getTakePictureWithoutExif() {
            return instance.getTakePictureWithoutExif();
        }

        @Override
        public boolean getUseYuvOutputForCamera2TakePicture() {
            return instance.getUseYuvOutputForCamera2TakePicture();
        }

        @Override
        public boolean getZeroShutterLagEnabled() {
            return instance.getZeroShutterLagEnabled();
        }

        public Builder setDecodeJpegPictureTimeMs(long value) {
            // Returns this so calls can be chained before build().
            copyOnWrite();
            ((TakePictureStats) instance).setDecodeJpegPictureTimeMs(value);
            return this;
        }

        public Builder setPictureHeight(int value) {
            copyOnWrite();
            ((TakePictureStats) instance).setPictureHeight(value);
            return this;
        }

        public Builder setPictureWidth(int value) {
            copyOnWrite();
            ((TakePictureStats) instance).setPictureWidth(value);
            return this;
        }

        public Builder setSystemTakePictureSucceed(boolean value) {
            copyOnWrite();
            ((TakePictureStats) instance).setSystemTakePictureSucceed(value);
            return this;
        }

        public Builder setSystemTakePictureTimeMs(long value) {
            copyOnWrite();
            ((TakePictureStats) instance).setSystemTakePictureTimeMs(value);
            return this;
        }

        public Builder setTakePictureWithoutExif(boolean value) {
            copyOnWrite();
            ((TakePictureStats) instance).setTakePictureWithoutExif(value);
            return this;
        }

        public Builder setUseYuvOutputForCamera2TakePicture(boolean value) {
            copyOnWrite();
            ((TakePictureStats) instance).setUseYuvOutputForCamera2TakePicture(value);
            return this;
        }

        public Builder setZeroShutterLagEnabled(boolean value) {
            copyOnWrite();
            ((TakePictureStats) instance).setZeroShutterLagEnabled(value);
            return this;
        }
    }
}

// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): a protobuf-lite model
// of its engine, written like the SDK's generated models, with the fields the code reads.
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
 * A protobuf-lite message holding a width and a height as int32 fields 1 and 2, in the shape of
 * generated lite code. A zero value is left out of both the output and the size. The size is
 * cached in memoizedSerializedSize after the first call. For example, width 720 with height 0
 * gives one tag byte of 8 plus a two-byte varint, because 720 is above 127, so three bytes in all.
 */
public final class VideoSourceYuvRequest extends GeneratedMessageLite<VideoSourceYuvRequest, VideoSourceYuvRequest.Builder> implements VideoSourceYuvRequestOrBuilder {
    private int width_;
    private int height_;

    private VideoSourceYuvRequest() {
        width_ = 0;
        height_ = 0;
    }

    @Override
    public int getWidth() { return width_; }
    private void setWidth(int value) { width_ = value; }
    @Override
    public int getHeight() { return height_; }
    private void setHeight(int value) { height_ = value; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (width_ != 0) output.writeInt32(1, width_);
        if (height_ != 0) output.writeInt32(2, height_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (width_ != 0) size += CodedOutputStream.computeInt32Size(1, width_);
        if (height_ != 0) size += CodedOutputStream.computeInt32Size(2, height_);
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Only these five parseFrom overloads exist in this stub, whereas generated lite messages also
     * accept an ExtensionRegistryLite and offer parseDelimitedFrom.
     */
    public static VideoSourceYuvRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static VideoSourceYuvRequest parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static VideoSourceYuvRequest parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static VideoSourceYuvRequest parseFrom(InputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static VideoSourceYuvRequest parseFrom(CodedInputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(VideoSourceYuvRequest prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

    /**
     * Unlike a generated lite builder, this one has no clearWidth or clearHeight. Setting a field
     * to 0 gives the same serialized result as clearing it.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<VideoSourceYuvRequest, Builder> implements VideoSourceYuvRequestOrBuilder {
        private Builder() { super(DEFAULT_INSTANCE); }
        @Override
        public int getWidth() { return instance.getWidth(); }
        @Override
        public int getHeight() { return instance.getHeight(); }
        public Builder setWidth(int value) { copyOnWrite(); instance.setWidth(value); return this; }
        public Builder setHeight(int value) { copyOnWrite(); instance.setHeight(value); return this; }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: return new VideoSourceYuvRequest();
            case IS_INITIALIZED: return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE: return null;
            case NEW_BUILDER: return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                VideoSourceYuvRequest other = (VideoSourceYuvRequest) arg1;
                width_ = visitor.visitInt(width_ != 0, width_, other.width_ != 0, other.width_);
                height_ = visitor.visitInt(height_ != 0, height_, other.height_ != 0, other.height_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: done = true; break;
                            case 8: width_ = input.readInt32(); break;
                            case 16: height_ = input.readInt32(); break;
                            default: if (!input.skipField(tag)) done = true; break;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
            }
            case GET_DEFAULT_INSTANCE: return DEFAULT_INSTANCE;
            // The lite runtime asks for the memoized check; proto3 messages are always initialized.
            case GET_MEMOIZED_IS_INITIALIZED: return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED: return null;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (VideoSourceYuvRequest.class) {
                        if (PARSER == null) PARSER = new DefaultInstanceBasedParser<VideoSourceYuvRequest>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final VideoSourceYuvRequest DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new VideoSourceYuvRequest();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static VideoSourceYuvRequest getDefaultInstance() { return DEFAULT_INSTANCE; }

    private static volatile Parser<VideoSourceYuvRequest> PARSER;

    public static Parser<VideoSourceYuvRequest> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}

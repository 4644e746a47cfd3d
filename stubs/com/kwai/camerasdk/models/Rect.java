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
 * A protobuf-lite message of four int32 edges in fields 1 to 4, built in the shape of generated
 * lite code. A zero edge is neither written nor counted in the size, so a default Rect serializes
 * to zero bytes. A parse keeps the last value read for each tag and skips unknown tags. For
 * example, left 5 alone is written as tag byte 8 (field 1, varint) and then 5, which is two bytes.
 */
public final class Rect extends GeneratedMessageLite<Rect, Rect.Builder> implements RectOrBuilder {
    private int left_;
    private int top_;
    private int right_;
    private int bottom_;

    private Rect() {
        left_ = 0;
        top_ = 0;
        right_ = 0;
        bottom_ = 0;
    }

    @Override
    public int getLeft() { return left_; }
    private void setLeft(int value) { left_ = value; }
    @Override
    public int getTop() { return top_; }
    private void setTop(int value) { top_ = value; }
    @Override
    public int getRight() { return right_; }
    private void setRight(int value) { right_ = value; }
    @Override
    public int getBottom() { return bottom_; }
    private void setBottom(int value) { bottom_ = value; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (left_ != 0) output.writeInt32(1, left_);
        if (top_ != 0) output.writeInt32(2, top_);
        if (right_ != 0) output.writeInt32(3, right_);
        if (bottom_ != 0) output.writeInt32(4, bottom_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (left_ != 0) size += CodedOutputStream.computeInt32Size(1, left_);
        if (top_ != 0) size += CodedOutputStream.computeInt32Size(2, top_);
        if (right_ != 0) size += CodedOutputStream.computeInt32Size(3, right_);
        if (bottom_ != 0) size += CodedOutputStream.computeInt32Size(4, bottom_);
        memoizedSerializedSize = size;
        return size;
    }

    /**
     * Only these five parseFrom overloads exist in this stub, whereas generated lite messages also
     * take an ExtensionRegistryLite and offer parseDelimitedFrom. Calls to those will not compile
     * against this stub.
     */
    public static Rect parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static Rect parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static Rect parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static Rect parseFrom(InputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static Rect parseFrom(CodedInputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(Rect prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

    /**
     * This builder has only getters and setters, whereas a generated lite builder also has a clear
     * method for each field, such as clearLeft.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<Rect, Builder> implements RectOrBuilder {
        private Builder() { super(DEFAULT_INSTANCE); }
        @Override
        public int getLeft() { return instance.getLeft(); }
        @Override
        public int getTop() { return instance.getTop(); }
        @Override
        public int getRight() { return instance.getRight(); }
        @Override
        public int getBottom() { return instance.getBottom(); }
        public Builder setLeft(int value) { copyOnWrite(); instance.setLeft(value); return this; }
        public Builder setTop(int value) { copyOnWrite(); instance.setTop(value); return this; }
        public Builder setRight(int value) { copyOnWrite(); instance.setRight(value); return this; }
        public Builder setBottom(int value) { copyOnWrite(); instance.setBottom(value); return this; }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: return new Rect();
            case IS_INITIALIZED: return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE: return null;
            case NEW_BUILDER: return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                Rect other = (Rect) arg1;
                left_ = visitor.visitInt(left_ != 0, left_, other.left_ != 0, other.left_);
                top_ = visitor.visitInt(top_ != 0, top_, other.top_ != 0, other.top_);
                right_ = visitor.visitInt(right_ != 0, right_, other.right_ != 0, other.right_);
                bottom_ = visitor.visitInt(bottom_ != 0, bottom_, other.bottom_ != 0, other.bottom_);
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
                            case 8: left_ = input.readInt32(); break;
                            case 16: top_ = input.readInt32(); break;
                            case 24: right_ = input.readInt32(); break;
                            case 32: bottom_ = input.readInt32(); break;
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
                    synchronized (Rect.class) {
                        if (PARSER == null) PARSER = new DefaultInstanceBasedParser<Rect>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final Rect DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new Rect();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static Rect getDefaultInstance() { return DEFAULT_INSTANCE; }

    private static volatile Parser<Rect> PARSER;

    public static Parser<Rect> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}

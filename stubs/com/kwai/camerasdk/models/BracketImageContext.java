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

public final class BracketImageContext extends GeneratedMessageLite<BracketImageContext, BracketImageContext.Builder> implements BracketImageContextOrBuilder {
    private int bracketIndex_;
    private int bracketCount_;

    private BracketImageContext() {
        bracketIndex_ = 0;
        bracketCount_ = 0;
    }

    @Override
    public int getBracketIndex() { return bracketIndex_; }
    private void setBracketIndex(int value) { bracketIndex_ = value; }
    @Override
    public int getBracketCount() { return bracketCount_; }
    private void setBracketCount(int value) { bracketCount_ = value; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (bracketIndex_ != 0) output.writeInt32(1, bracketIndex_);
        if (bracketCount_ != 0) output.writeInt32(2, bracketCount_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (bracketIndex_ != 0) size += CodedOutputStream.computeInt32Size(1, bracketIndex_);
        if (bracketCount_ != 0) size += CodedOutputStream.computeInt32Size(2, bracketCount_);
        memoizedSerializedSize = size;
        return size;
    }

    public static BracketImageContext parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static BracketImageContext parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static BracketImageContext parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static BracketImageContext parseFrom(InputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static BracketImageContext parseFrom(CodedInputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(BracketImageContext prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

    public static final class Builder extends GeneratedMessageLite.Builder<BracketImageContext, Builder> implements BracketImageContextOrBuilder {
        private Builder() { super(DEFAULT_INSTANCE); }
        @Override
        public int getBracketIndex() { return instance.getBracketIndex(); }
        @Override
        public int getBracketCount() { return instance.getBracketCount(); }
        public Builder setBracketIndex(int value) { copyOnWrite(); instance.setBracketIndex(value); return this; }
        public Builder setBracketCount(int value) { copyOnWrite(); instance.setBracketCount(value); return this; }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: return new BracketImageContext();
            case IS_INITIALIZED: return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE: return null;
            case NEW_BUILDER: return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                BracketImageContext other = (BracketImageContext) arg1;
                bracketIndex_ = visitor.visitInt(bracketIndex_ != 0, bracketIndex_, other.bracketIndex_ != 0, other.bracketIndex_);
                bracketCount_ = visitor.visitInt(bracketCount_ != 0, bracketCount_, other.bracketCount_ != 0, other.bracketCount_);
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
                            case 8: bracketIndex_ = input.readInt32(); break;
                            case 16: bracketCount_ = input.readInt32(); break;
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
                    synchronized (BracketImageContext.class) {
                        if (PARSER == null) PARSER = new DefaultInstanceBasedParser<BracketImageContext>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final BracketImageContext DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new BracketImageContext();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static BracketImageContext getDefaultInstance() { return DEFAULT_INSTANCE; }

    private static volatile Parser<BracketImageContext> PARSER;

    public static Parser<BracketImageContext> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}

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

public final class DaenerysCapturePresetConfig extends GeneratedMessageLite<DaenerysCapturePresetConfig, DaenerysCapturePresetConfig.Builder> implements DaenerysCapturePresetConfigOrBuilder {


    private DaenerysCapturePresetConfig() {

    }



    /**
     * This stub declares no fields, so writeTo emits no bytes, while the SDK's generated model
     * writes the fields it declares.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {

    }

    /**
     * The size is always 0 here, matching the empty writeTo, and is cached after the first call.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;

        memoizedSerializedSize = size;
        return size;
    }

    public static DaenerysCapturePresetConfig parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static DaenerysCapturePresetConfig parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static DaenerysCapturePresetConfig parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static DaenerysCapturePresetConfig parseFrom(InputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static DaenerysCapturePresetConfig parseFrom(CodedInputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(DaenerysCapturePresetConfig prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

    public static final class Builder extends GeneratedMessageLite.Builder<DaenerysCapturePresetConfig, Builder> implements DaenerysCapturePresetConfigOrBuilder {
        private Builder() { super(DEFAULT_INSTANCE); }


    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: return new DaenerysCapturePresetConfig();
            case IS_INITIALIZED: return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE: return null;
            case NEW_BUILDER: return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                DaenerysCapturePresetConfig other = (DaenerysCapturePresetConfig) arg1;

                return this;
            }
            // Every tag is skipped, so parsing consumes the input but keeps no values, where the
            // SDK's model reads its declared fields into the message.
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0: done = true; break;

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
                    synchronized (DaenerysCapturePresetConfig.class) {
                        if (PARSER == null) PARSER = new DefaultInstanceBasedParser<DaenerysCapturePresetConfig>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final DaenerysCapturePresetConfig DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DaenerysCapturePresetConfig();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static DaenerysCapturePresetConfig getDefaultInstance() { return DEFAULT_INSTANCE; }

    private static volatile Parser<DaenerysCapturePresetConfig> PARSER;

    public static Parser<DaenerysCapturePresetConfig> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}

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

public final class FacePose extends GeneratedMessageLite<FacePose, FacePose.Builder> implements FacePoseOrBuilder {
    private float pitch_;
    private float yaw_;
    private float roll_;

    private FacePose() {
        pitch_ = 0F;
        yaw_ = 0F;
        roll_ = 0F;
    }

    @Override
    public float getPitch() { return pitch_; }
    private void setPitch(float value) { pitch_ = value; }
    @Override
    public float getYaw() { return yaw_; }
    private void setYaw(float value) { yaw_ = value; }
    @Override
    public float getRoll() { return roll_; }
    private void setRoll(float value) { roll_ = value; }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (pitch_ != 0F) output.writeFloat(1, pitch_);
        if (yaw_ != 0F) output.writeFloat(2, yaw_);
        if (roll_ != 0F) output.writeFloat(3, roll_);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;
        size = 0;
        if (pitch_ != 0F) size += CodedOutputStream.computeFloatSize(1, pitch_);
        if (yaw_ != 0F) size += CodedOutputStream.computeFloatSize(2, yaw_);
        if (roll_ != 0F) size += CodedOutputStream.computeFloatSize(3, roll_);
        memoizedSerializedSize = size;
        return size;
    }

    public static FacePose parseFrom(ByteBuffer data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static FacePose parseFrom(ByteString data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static FacePose parseFrom(byte[] data) throws InvalidProtocolBufferException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data); }
    public static FacePose parseFrom(InputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }
    public static FacePose parseFrom(CodedInputStream input) throws IOException { return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input); }

    public static Builder newBuilder() { return DEFAULT_INSTANCE.toBuilder(); }
    public static Builder newBuilder(FacePose prototype) { return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype); }

    public static final class Builder extends GeneratedMessageLite.Builder<FacePose, Builder> implements FacePoseOrBuilder {
        private Builder() { super(DEFAULT_INSTANCE); }
        @Override
        public float getPitch() { return instance.getPitch(); }
        @Override
        public float getYaw() { return instance.getYaw(); }
        @Override
        public float getRoll() { return instance.getRoll(); }
        public Builder setPitch(float value) { copyOnWrite(); instance.setPitch(value); return this; }
        public Builder setYaw(float value) { copyOnWrite(); instance.setYaw(value); return this; }
        public Builder setRoll(float value) { copyOnWrite(); instance.setRoll(value); return this; }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: return new FacePose();
            case IS_INITIALIZED: return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE: return null;
            case NEW_BUILDER: return new Builder();
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                FacePose other = (FacePose) arg1;
                pitch_ = visitor.visitFloat(pitch_ != 0F, pitch_, other.pitch_ != 0F, other.pitch_);
                yaw_ = visitor.visitFloat(yaw_ != 0F, yaw_, other.yaw_ != 0F, other.yaw_);
                roll_ = visitor.visitFloat(roll_ != 0F, roll_, other.roll_ != 0F, other.roll_);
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
                            case 13: pitch_ = input.readFloat(); break;
                            case 21: yaw_ = input.readFloat(); break;
                            case 29: roll_ = input.readFloat(); break;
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
                    synchronized (FacePose.class) {
                        if (PARSER == null) PARSER = new DefaultInstanceBasedParser<FacePose>(DEFAULT_INSTANCE);
                    }
                }
                return PARSER;
        }
        throw new UnsupportedOperationException();
    }

    private static final FacePose DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new FacePose();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static FacePose getDefaultInstance() { return DEFAULT_INSTANCE; }

    private static volatile Parser<FacePose> PARSER;

    public static Parser<FacePose> parser() { return DEFAULT_INSTANCE.getParserForType(); }
}

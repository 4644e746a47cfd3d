/*
 * A protobuf nano message of four scalar fields: int32, int32, float and int32 for fields 1 to 4.
 * Each is written only when it differs from its clear() default. computeSerializedSize and writeTo
 * test the same conditions in the same order.
 */
package com.kwai.camera.service.feature.data.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** What every camera feature shares: orientation, resolution, record speed and where the change came from. */
public final class FeatureData extends MessageNano {
    public int orientation;
    public int resolution;
    public float recordSpeed;
    public int from;

    public FeatureData() {
        clear();
    }

    public static FeatureData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FeatureData(), data);
    }

    public FeatureData clear() {
        // Zero defaults are what writeTo leaves out, so a field set to zero reads back the same as
        // one never set.
        this.orientation = 0;
        this.resolution = 0;
        this.recordSpeed = 0F;
        this.from = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.orientation != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, this.orientation);
        if (this.resolution != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, this.resolution);
        // recordSpeed is compared by bits, so -0.0 is written and +0.0 is not. A written float
        // always costs 5 bytes: tag 29 plus four.
        if (Float.floatToIntBits(this.recordSpeed) != Float.floatToIntBits(0F)) size += CodedOutputByteBufferNano.computeFloatSize(3, this.recordSpeed);
        if (this.from != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, this.from);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.orientation != 0) output.writeInt32(1, this.orientation);
        if (this.resolution != 0) output.writeInt32(2, this.resolution);
        if (Float.floatToIntBits(this.recordSpeed) != Float.floatToIntBits(0F)) output.writeFloat(3, this.recordSpeed);
        if (this.from != 0) output.writeInt32(4, this.from);
        super.writeTo(output);
    }

    @Override
    public FeatureData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;
                case 8: this.orientation = input.readInt32(); break;
                // Tag 16 is field 2 as a varint. The int32 tags here are the field number times 8,
                // and the float's tag is times 8 plus 5, giving 29 for field 3.
                case 16: this.resolution = input.readInt32(); break;
                case 29: this.recordSpeed = input.readFloat(); break;
                case 32: this.from = input.readInt32(); break;
                default:
                    // Fields with other numbers are skipped, so a message carrying extra fields
                    // still parses here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }
}

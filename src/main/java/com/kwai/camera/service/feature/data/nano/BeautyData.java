/*
 * A protobuf nano message of five fields, one of them a repeated int32. Scalars are written only
 * when they differ from their clear() defaults. The repeated field writes one tag-and-value pair
 * per element, and parsing appends each element it reads.
 */
package com.kwai.camera.service.feature.data.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** One beauty adjustment: its id and name, its intensity (0..1), its type (1 beauty, 2 deform) and deform modes. */
public final class BeautyData extends MessageNano {
    public String id;
    public String name;
    public float intensity;
    public int type;
    public int[] modes;

    public BeautyData() {
        clear();
    }

    public static BeautyData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BeautyData(), data);
    }

    public BeautyData clear() {
        this.id = "";
        this.name = "";
        this.intensity = 0F;
        this.type = 0;
        // The shared empty array stands for "no modes", so writeTo writes none.
        this.modes = WireFormatNano.EMPTY_INT_ARRAY;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.id.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        if (!this.name.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        // Bits are compared rather than values. -0.0 has different bits from 0.0, so it is
        // written, as is NaN; only +0.0 is left out.
        if (Float.floatToIntBits(this.intensity) != Float.floatToIntBits(0F)) size += CodedOutputByteBufferNano.computeFloatSize(3, this.intensity);
        if (this.type != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, this.type);
        // Each element costs its varint size plus one byte for tag 40. For example, modes {1, 300}
        // add 1+2 bytes of values and 2 bytes of tags, 5 in all.
        if (this.modes != null && this.modes.length > 0) { int d = 0; for (int v : this.modes) d += CodedOutputByteBufferNano.computeInt32SizeNoTag(v); size += d + 1 * this.modes.length; }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.id.equals("")) output.writeString(1, this.id);
        if (!this.name.equals("")) output.writeString(2, this.name);
        if (Float.floatToIntBits(this.intensity) != Float.floatToIntBits(0F)) output.writeFloat(3, this.intensity);
        if (this.type != 0) output.writeInt32(4, this.type);
        if (this.modes != null) for (int v : this.modes) output.writeInt32(5, v);
        super.writeTo(output);
    }

    @Override
    public BeautyData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;
                case 10: this.id = input.readString(); break;
                case 18: this.name = input.readString(); break;
                // 29 is field 3 with the fixed32 wire type, which a float uses.
                case 29: this.intensity = input.readFloat(); break;
                case 32: this.type = input.readInt32(); break;
                // Tag 40 is field 5 as a varint. Each occurrence copies the array one element
                // longer and puts the value last, so {2} followed by 7 gives {2, 7}.
                case 40: { int[] n = java.util.Arrays.copyOf(this.modes == null ? new int[0] : this.modes, (this.modes == null ? 0 : this.modes.length) + 1); n[n.length - 1] = input.readInt32(); this.modes = n; break; }
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }
}

/*
 * Holds two integer settings and a float speed, and converts them to and from the protobuf nano
 * wire format. Each field is written only when it differs from its default, and
 * computeSerializedSize uses the same tests as writeTo so the cached size matches the bytes. The
 * float is compared by bit pattern rather than with ==, and mergeFrom reads it as a fixed 32-bit
 * value.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KDaenerysConfig extends MessageNano {
    private static volatile KDaenerysConfig[] _emptyArray;
    public int enableRecordRawVideo;
    public float recordSpeed;
    public int useHardwareEncoder;

    public KDaenerysConfig() {
        clear();
    }

    public static KDaenerysConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KDaenerysConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static KDaenerysConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KDaenerysConfig(), data);
    }

    public static KDaenerysConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new KDaenerysConfig().mergeFrom(input);
    }

    public KDaenerysConfig clear() {
        this.useHardwareEncoder = 0;
        this.recordSpeed = 0.0F;
        this.enableRecordRawVideo = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Negative ints are encoded as ten-byte varints, so e.g. -1 here costs 11 bytes while 1
        // costs 2.
        if (this.useHardwareEncoder != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.useHardwareEncoder);
        }
        // The bit comparison means -0.0F (bits 0x80000000) and NaN are both written while +0.0F is
        // not; a written float always costs 5 bytes, one tag plus four data bytes.
        if (Float.floatToIntBits(this.recordSpeed) != Float.floatToIntBits(0.0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.recordSpeed);
        }
        if (this.enableRecordRawVideo != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(3, this.enableRecordRawVideo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.useHardwareEncoder != 0) {
            output.writeInt32(1, this.useHardwareEncoder);
        }
        if (Float.floatToIntBits(this.recordSpeed) != Float.floatToIntBits(0.0F)) {
            output.writeFloat(2, this.recordSpeed);
        }
        if (this.enableRecordRawVideo != 0) {
            output.writeInt32(3, this.enableRecordRawVideo);
        }
        super.writeTo(output);
    }

    @Override
    public KDaenerysConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    // Any int is stored as read, with no range check.
                    this.useHardwareEncoder = input.readInt32();
                    break;
                // 21 is field 2 with wire type 5, the fixed 32-bit type (2*8+5); 8 and 24 are the
                // varint fields 1 and 3.
                case 21:
                    this.recordSpeed = input.readFloat();
                    break;
                case 24:
                    this.enableRecordRawVideo = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

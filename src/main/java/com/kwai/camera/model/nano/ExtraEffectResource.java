/*
 * Holds a small effect-settings message of boolean flags and two float intensities and converts it
 * to and from protobuf wire format with the nano runtime. clear sets every field to false or 0,
 * and the size and write methods skip fields left at those values. mergeFrom assigns fields by tag
 * until the input ends. Each intensity has its own boolean field, serialized independently of it;
 * a float exactly equal to 0 is never written.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ExtraEffectResource extends MessageNano {

    /**
     * Shared zero-length array for emptyArray; volatile so the lazily built array is seen fully by
     * all threads.
     */
    private static volatile ExtraEffectResource[] _emptyArray;

    public boolean hasLookupIntensity;

    public float lookupIntensity;

    public boolean hasMakeupIntensity;

    public float makeupIntensity;

    public boolean needOpenSaturation;

    public boolean needSend1002;

    /**
     * Double-checked lazy creation under the runtime's shared lock means at most one empty array
     * is ever allocated.
     */
    public static ExtraEffectResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtraEffectResource[0];
                }
            }
        }
        return _emptyArray;
    }

    public ExtraEffectResource() {
        super();
        clear();
    }

    public ExtraEffectResource clear() {
        hasLookupIntensity = false;
        lookupIntensity = 0F;
        hasMakeupIntensity = false;
        makeupIntensity = 0F;
        needOpenSaturation = false;
        needSend1002 = false;
        // -1 marks the cached size as stale so the runtime recomputes it before the next write.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Size and write conditions must agree, since an enclosing message's length prefix uses
        // this count.
        int size = super.computeSerializedSize();
        if (hasLookupIntensity != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, hasLookupIntensity);
        }
        // Floats are compared by bit pattern, not with !=: -0.0F has bits 0x80000000 and is
        // written even though -0.0F == 0F is true, and any NaN, whose bits are never 0, is always
        // written.
        if (Float.floatToIntBits(lookupIntensity) != Float.floatToIntBits(0F)) {
            // A float field costs one tag byte plus four fixed bytes, 5 in all.
            size += CodedOutputByteBufferNano.computeFloatSize(2, lookupIntensity);
        }
        if (hasMakeupIntensity != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, hasMakeupIntensity);
        }
        if (Float.floatToIntBits(makeupIntensity) != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, makeupIntensity);
        }
        if (needOpenSaturation != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, needOpenSaturation);
        }
        if (needSend1002 != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, needSend1002);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (hasLookupIntensity != false) {
            output.writeBool(1, hasLookupIntensity);
        }
        if (Float.floatToIntBits(lookupIntensity) != Float.floatToIntBits(0F)) {
            output.writeFloat(2, lookupIntensity);
        }
        if (hasMakeupIntensity != false) {
            output.writeBool(3, hasMakeupIntensity);
        }
        if (Float.floatToIntBits(makeupIntensity) != Float.floatToIntBits(0F)) {
            output.writeFloat(4, makeupIntensity);
        }
        if (needOpenSaturation != false) {
            output.writeBool(5, needOpenSaturation);
        }
        if (needSend1002 != false) {
            output.writeBool(6, needSend1002);
        }
        super.writeTo(output);
    }

    @Override
    public ExtraEffectResource mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are (number << 3) | wire type: 21 and 37 are fields 2 and 4 with wire type 5, a
            // fixed 32-bit value, while 8, 24, 40 and 48 are varint fields 1, 3, 5 and 6.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and lost; false, returned for an end-group tag,
                    // ends parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    hasLookupIntensity = input.readBool();
                    break;
                }
                case 21: {
                    // readFloat consumes four little-endian bytes; a later occurrence of the same
                    // tag overwrites this value.
                    lookupIntensity = input.readFloat();
                    break;
                }
                case 24: {
                    hasMakeupIntensity = input.readBool();
                    break;
                }
                case 37: {
                    makeupIntensity = input.readFloat();
                    break;
                }
                case 40: {
                    needOpenSaturation = input.readBool();
                    break;
                }
                case 48: {
                    needSend1002 = input.readBool();
                    break;
                }
            }
        }
    }

    public static ExtraEffectResource parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance, reporting malformed input as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ExtraEffectResource(), data);
    }

    public static ExtraEffectResource parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ExtraEffectResource().mergeFrom(input);
    }
}

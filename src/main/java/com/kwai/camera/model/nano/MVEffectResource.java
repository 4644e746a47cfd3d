/*
 * Holds one message of camera effect settings and converts it to and from the protobuf nano wire
 * format. Callers fill the public fields, or parseFrom builds a fresh instance and mergeFrom reads
 * tagged fields into it. computeSerializedSize and writeTo then walk the same eight fields in
 * field-number order, skipping each one still at its default. The two methods' skip tests must
 * stay identical, because the size computed first is cached and the bytes written must match it.
 * clear() restores the defaults and marks the cached size stale, and the constructor calls it.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MVEffectResource extends MessageNano {
    /**
     * Shared zero-length array built lazily by emptyArray; being volatile, a thread that sees it
     * non-null also sees the finished array under the double-checked lock.
     */
    private static volatile MVEffectResource[] _emptyArray;
    public CameraEffectResource effectResource;
    public String mvDir;
    public boolean needOpenSaturation;
    public boolean needSend1002;


    /**
     * hasLookupIntensity travels as its own bool field 2, apart from the float in field 3, and
     * nothing here ties the two together, so a reader gets whatever each was set to.
     */
    public boolean hasLookupIntensity;
    public float lookupIntensity;

    public boolean hasMakeupIntensity;
    public float makeupIntensity;

    public static MVEffectResource[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MVEffectResource[0];
                }
            }
        }
        return _emptyArray;
    }

    public MVEffectResource() {
        clear();
    }

    public MVEffectResource clear() {
        effectResource = null;
        lookupIntensity = 0;
        hasLookupIntensity = false;
        makeupIntensity = 0;
        hasMakeupIntensity = false;
        mvDir = "";
        needOpenSaturation = false;
        needSend1002 = false;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it from
        // the reset fields.
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (effectResource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, effectResource);
        }
        if (hasLookupIntensity) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, hasLookupIntensity);
        }
        // Comparing raw bits instead of using != skips only positive zero: -0.0f has different
        // bits and is written, as is NaN. Each written float costs 5 bytes, one tag byte plus four
        // fixed bytes.
        if (Float.floatToIntBits(lookupIntensity)
                != Float.floatToIntBits(0)) {
            size += CodedOutputByteBufferNano.computeFloatSize(3, lookupIntensity);
        }
        if (hasMakeupIntensity) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, hasMakeupIntensity);
        }
        if (Float.floatToIntBits(makeupIntensity)
                != Float.floatToIntBits(0)) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, makeupIntensity);
        }
        // A null mvDir throws NullPointerException here and in writeTo; clear() sets the empty
        // string, which is skipped.
        if (!mvDir.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, mvDir);
        }
        if (needOpenSaturation) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, needOpenSaturation);
        }
        if (needSend1002) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, needSend1002);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (effectResource != null) {
            output.writeMessage(1, effectResource);
        }
        if (hasLookupIntensity) {
            output.writeBool(2, hasLookupIntensity);
        }
        if (Float.floatToIntBits(lookupIntensity)
                != Float.floatToIntBits(0)) {
            output.writeFloat(3, lookupIntensity);
        }
        if (hasMakeupIntensity) {
            output.writeBool(4, hasMakeupIntensity);
        }
        if (Float.floatToIntBits(makeupIntensity)
                != Float.floatToIntBits(0)) {
            output.writeFloat(5, makeupIntensity);
        }
        if (!mvDir.equals("")) {
            output.writeString(6, mvDir);
        }
        if (needOpenSaturation) {
            output.writeBool(7, needOpenSaturation);
        }
        if (needSend1002) {
            output.writeBool(8, needSend1002);
        }
        super.writeTo(output);
    }

    @Override
    public MVEffectResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag packs (field << 3) | wire type, so 10 is field 1 length-delimited, 29 is
            // field 3 fixed32 and 45 is field 5 fixed32; 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Tags not listed below are skipped; a false return, as for an end-group tag,
                    // ends this message's parse and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing effectResource is reused, so a second field 1 on the wire merges
                    // into it instead of replacing it.
                    if (effectResource == null) {
                        effectResource = new CameraEffectResource();
                    }
                    input.readMessage(effectResource);
                    break;
                }
                case 16: {
                    hasLookupIntensity = input.readBool();
                    break;
                }
                case 29: {
                    lookupIntensity = input.readFloat();
                    break;
                }
                case 32: {
                    hasMakeupIntensity = input.readBool();
                    break;
                }
                case 45: {
                    makeupIntensity = input.readFloat();
                    break;
                }
                case 50: {
                    mvDir = input.readString();
                    break;
                }
                case 56: {
                    needOpenSaturation = input.readBool();
                    break;
                }
                case 64: {
                    needSend1002 = input.readBool();
                    break;
                }

            }
        }
    }

    public static MVEffectResource parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses the whole array into a new instance; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new MVEffectResource(), data);
    }

    public static MVEffectResource parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new MVEffectResource().mergeFrom(input);
    }
}

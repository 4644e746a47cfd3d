/*
 * Stores a start and a duration as doubles in a protobuf nano message. Audio, Effect and
 * MagicFinger each embed one, and Edit keeps a list of them as cut ranges. Both fields default to
 * 0.0 and are written only when their bits differ from positive zero.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$Range extends MessageNano {
    private static volatile PhotoEdit$Range[] _emptyArray;
    public double duration;
    public double start;

    public PhotoEdit$Range() {
        clear();
    }

    public static PhotoEdit$Range[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // A shared zero-length array, created once; Edit's clear() uses it as the
                    // empty cut-range list.
                    _emptyArray = new PhotoEdit$Range[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$Range parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$Range(), data);
    }

    public static PhotoEdit$Range parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$Range().mergeFrom(input);
    }

    public PhotoEdit$Range clear() {
        this.start = 0.0d;
        this.duration = 0.0d;
        // -1 marks any cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Compared by bit pattern: -0.0 is written and keeps its sign, while positive 0.0 is
        // skipped and decodes as 0.0.
        if (Double.doubleToLongBits(this.start) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(1, this.start);
        }
        if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(2, this.duration);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Double.doubleToLongBits(this.start) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(1, this.start);
        }
        if (Double.doubleToLongBits(this.duration) != Double.doubleToLongBits(0.0d)) {
            // Each set double costs one tag byte plus eight value bytes, so a range with both
            // fields set sizes to 18 bytes.
            return size + CodedOutputByteBufferNano.computeDoubleSize(2, this.duration);
        }
        return size;
    }

    public PhotoEdit$Range mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 9 and 17 are fields 1 and 2 with the 64-bit wire type. A repeated record
            // overwrites the earlier value.
            if (tag == 9) {
                this.start = input.readDouble();
            } else if (tag == 17) {
                this.duration = input.readDouble();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Unknown fields are skipped; an end-group tag ends parsing.
                return this;
            }
        }
    }
}

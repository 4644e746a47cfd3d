/*
 * Reports a single success flag as a protobuf nano message with one bool field, number 1. Because
 * false is the default and is never written, a failed result serializes to zero bytes and a
 * successful one to two bytes (tag 8, value 1). Parsing empty input therefore yields success
 * false.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ResourceResult extends MessageNano {
    private static volatile ResourceResult[] _emptyArray;
    public boolean success;


    public static ResourceResult[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResourceResult[0];
                }
            }
        }
        return _emptyArray;
    }

    public ResourceResult() {
        clear();
    }

    public ResourceResult clear() {
        this.success = false;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This test must match the one in writeTo, since the size computed here is cached and must
        // equal the bytes written.
        if (this.success) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.success);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.success) {
            output.writeBool(1, this.success);
        }
        super.writeTo(output);
    }

    public ResourceResult mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Tag 8 is field 1 with varint wire type and 0 marks the end; a repeated field 1
            // overwrites, so the last value read wins.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                case 8:
                    this.success = input.readBool();
                    break;
            }
        }
    }

    public static ResourceResult parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResourceResult(), data);
    }

    public static ResourceResult parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ResourceResult().mergeFrom(input);
    }
}

/*
 * Pairs an effect name with an optional time range as a protobuf nano message. writeTo and
 * computeSerializedSize skip an empty name and a null range using matching tests, and mergeFrom
 * reads tags until end of input.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$Effect extends MessageNano {
    private static volatile PhotoEdit$Effect[] _emptyArray;
    public String effectName;
    public PhotoEdit$Range range;

    public PhotoEdit$Effect() {
        clear();
    }

    public static PhotoEdit$Effect[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // A shared zero-length array that Edit's clear() uses as its empty effect
                    // list.
                    _emptyArray = new PhotoEdit$Effect[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$Effect parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$Effect(), data);
    }

    public static PhotoEdit$Effect parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$Effect().mergeFrom(input);
    }

    public PhotoEdit$Effect clear() {
        this.effectName = "";
        this.range = null;
        // -1 marks any cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // effectName must be non-null, because equals is called on it directly.
        if (!this.effectName.equals("")) {
            output.writeString(1, this.effectName);
        }
        if (this.range != null) {
            // A set range is written even if its start and duration are both zero, as an empty
            // nested record.
            output.writeMessage(2, this.range);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.effectName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.effectName);
        }
        if (this.range != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(2, this.range);
        }
        return size;
    }

    public PhotoEdit$Effect mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited.
            if (tag == 10) {
                this.effectName = input.readString();
            } else if (tag == 18) {
                // An existing range is reused, so a second field-2 record merges into it. A later
                // record carrying only a duration keeps the earlier start.
                if (this.range == null) {
                    this.range = new PhotoEdit$Range();
                }
                input.readMessage(this.range);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Unknown fields are skipped; an end-group tag stops parsing.
                return this;
            }
        }
    }
}

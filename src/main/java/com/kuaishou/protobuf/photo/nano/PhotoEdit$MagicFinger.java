/*
 * Pairs a magicFingerName with an optional time range as a protobuf nano message, which Edit
 * stores in its field-16 list. The name is written only when non-empty and the range only when
 * non-null. mergeFrom reads tags until end of input.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$MagicFinger extends MessageNano {
    private static volatile PhotoEdit$MagicFinger[] _emptyArray;
    public String magicFingerName;
    public PhotoEdit$Range range;

    public PhotoEdit$MagicFinger() {
        clear();
        }

    public static PhotoEdit$MagicFinger[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // Created at most once; Edit's clear() uses this shared zero-length array as
                    // its empty list.
                    _emptyArray = new PhotoEdit$MagicFinger[0];
                }
            }
        }
        return _emptyArray;
        }

    public static PhotoEdit$MagicFinger parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$MagicFinger(), data);
        }

    public static PhotoEdit$MagicFinger parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$MagicFinger().mergeFrom(input);
        }

    public PhotoEdit$MagicFinger clear() {
        this.magicFingerName = "";
        this.range = null;
        // -1 marks any cached size as stale.
        this.cachedSize = -1;
        return this;
        }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // magicFingerName must be non-null, because equals is called on it directly.
        if (!this.magicFingerName.equals("")) {
            output.writeString(1, this.magicFingerName);
        }
        if (this.range != null) {
            // A non-null range is written even when both its values are zero, as an empty nested
            // record.
            output.writeMessage(2, this.range);
        }
        super.writeTo(output);
        }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.magicFingerName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.magicFingerName);
        }
        if (this.range != null) {
            // Gives the same total as falling through to the final return.
            return size + CodedOutputByteBufferNano.computeMessageSize(2, this.range);
        }
        return size;
    }

    public PhotoEdit$MagicFinger mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10 and 18 are fields 1 and 2, both length-delimited.
            if (tag == 10) {
                this.magicFingerName = input.readString();
            } else if (tag == 18) {
                // An existing range is reused, so repeated field-2 records merge into one range
                // rather than replacing it.
                if (this.range == null) {
                    this.range = new PhotoEdit$Range();
                }
                input.readMessage(this.range);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Unknown fields are skipped; an end-group tag ends parsing.
                return this;
            }
        }
    }
}

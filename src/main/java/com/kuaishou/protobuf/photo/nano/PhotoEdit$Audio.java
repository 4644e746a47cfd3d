/*
 * Holds an integer volume and an optional nested range as a protobuf nano message, and converts it
 * to and from wire bytes. clear() sets the defaults, and writeTo skips any field still at its
 * default. computeSerializedSize adds up exactly the bytes writeTo would emit. mergeFrom reads
 * tags until end of input and merges into the existing object instead of resetting it.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$Audio extends MessageNano {
    /**
     * Created at most once and shared by every caller. It is volatile so the unlocked null test in
     * emptyArray sees a fully published array.
     */
    private static volatile PhotoEdit$Audio[] _emptyArray;
    public PhotoEdit$Range audioRange;
    public int volume;

    public PhotoEdit$Audio() {
        clear();
    }

    public static PhotoEdit$Audio[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoEdit$Audio[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$Audio parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$Audio(), data);
    }

    public static PhotoEdit$Audio parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$Audio().mergeFrom(input);
    }

    public PhotoEdit$Audio clear() {
        this.volume = 0;
        this.audioRange = null;
        // -1 marks any cached size as stale, so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // A volume of 0 is never written, so after a round trip a zero volume and an absent one
        // look the same.
        if (this.volume != 0) {
            output.writeInt32(1, this.volume);
        }
        if (this.audioRange != null) {
            output.writeMessage(2, this.audioRange);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.volume != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.volume);
        }
        if (this.audioRange != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(2, this.audioRange);
        }
        return size;
    }

    public PhotoEdit$Audio mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 as a varint, and tag 18 is field 2, length-delimited.
            if (tag == 8) {
                this.volume = input.readInt32();
            } else if (tag == 18) {
                // An existing range is reused, so a second field-2 record merges its fields into
                // the first instead of replacing it.
                if (this.audioRange == null) {
                    this.audioRange = new PhotoEdit$Range();
                }
                input.readMessage(this.audioRange);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}

/*
 * Stores a page string and three flags about sharing and moves them through the nano protocol
 * buffer wire format. The constructor runs clear, so fromPage starts as an empty string and the
 * flags as false. computeSerializedSize and writeTo then skip every field at that default, testing
 * fields 1 to 4 in the same order so size and output agree. mergeFrom reads tags until the input
 * ends and overwrites the matching field.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoShare$Share extends MessageNano {
    private static volatile PhotoShare$Share[] _emptyArray;
    public String fromPage;
    public boolean magicFaceTagEnabled;
    public boolean musicTagEnabled;
    public boolean sameFrameEnabled;

    /**
     * fromPage must be non-null, since equals is called on it here and in writeTo.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.fromPage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.fromPage);
        }
        if (this.magicFaceTagEnabled) {
            // A true flag costs two bytes, one tag byte and one value byte; false flags are
            // omitted entirely, so a false value and an absent field decode the same.
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.magicFaceTagEnabled);
        }
        if (this.musicTagEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.musicTagEnabled);
        }
        if (this.sameFrameEnabled) {
            return size + CodedOutputByteBufferNano.computeBoolSize(4, this.sameFrameEnabled);
        }
        return size;
    }

    /**
     * Resets to the defaults that serialization omits and marks the cached size as unknown with
     * -1.
     */
    public PhotoShare$Share clear() {
        this.fromPage = "";
        this.magicFaceTagEnabled = false;
        this.musicTagEnabled = false;
        this.sameFrameEnabled = false;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Mirrors computeSerializedSize field by field so the length reported beforehand equals the
     * bytes emitted.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.fromPage.equals("")) {
            output.writeString(1, this.fromPage);
        }
        if (this.magicFaceTagEnabled) {
            output.writeBool(2, this.magicFaceTagEnabled);
        }
        if (this.musicTagEnabled) {
            output.writeBool(3, this.musicTagEnabled);
        }
        if (this.sameFrameEnabled) {
            output.writeBool(4, this.sameFrameEnabled);
        }
        super.writeTo(output);
    }

    public static PhotoShare$Share[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoShare$Share[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoShare$Share parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoShare$Share(), data);
    }

    public static PhotoShare$Share parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoShare$Share().mergeFrom(input);
    }

    /**
     * Tag 10 is field 1 as a length-delimited string; 16, 24 and 32 are fields 2 to 4 as varint
     * booleans. Repeated occurrences overwrite earlier values.
     */
    public PhotoShare$Share mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.fromPage = input.readString();
            } else if (tag == 16) {
                this.magicFaceTagEnabled = input.readBool();
            } else if (tag == 24) {
                this.musicTagEnabled = input.readBool();
            } else if (tag != 32) {
                // Other tags are skipped; parsing stops early when parseUnknownField returns
                // false, as it does for an end-group tag.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.sameFrameEnabled = input.readBool();
            }
        }
    }

    /**
     * Runs clear so fromPage is non-null when a new instance is first serialized.
     */
    public PhotoShare$Share() {
        clear();
    }
}

/*
 * Holds two strings, a text (field 1) and a frame (field 2), as a protobuf nano message that Edit
 * stores in its field-12 list. writeTo and computeSerializedSize both skip empty strings, and
 * mergeFrom reads until end of input.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$FrameTextInfo extends MessageNano {
    private static volatile PhotoEdit$FrameTextInfo[] _emptyArray;
    public String frame;
    public String text;

    public PhotoEdit$FrameTextInfo() {
        clear();
    }

    public static PhotoEdit$FrameTextInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // Created once and shared; Edit's clear() uses it as the empty frame-text
                    // list.
                    _emptyArray = new PhotoEdit$FrameTextInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$FrameTextInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$FrameTextInfo(), data);
    }

    public static PhotoEdit$FrameTextInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$FrameTextInfo().mergeFrom(input);
    }

    public PhotoEdit$FrameTextInfo clear() {
        this.text = "";
        this.frame = "";
        // -1 marks any cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both strings must be non-null, since equals is called on them. An empty string is
        // treated as unset and is not written, so it decodes back as empty.
        if (!this.text.equals("")) {
            output.writeString(1, this.text);
        }
        if (!this.frame.equals("")) {
            output.writeString(2, this.frame);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.text);
        }
        if (!this.frame.equals("")) {
            // Returning early on the last field gives the same total as the final return.
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.frame);
        }
        return size;
    }

    public PhotoEdit$FrameTextInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10 and 18 are fields 1 and 2, length-delimited. A repeated record overwrites
            // the earlier string.
            if (tag == 10) {
                this.text = input.readString();
            } else if (tag == 18) {
                this.frame = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Unknown fields are skipped; an end-group tag ends parsing.
                return this;
            }
        }
    }
}

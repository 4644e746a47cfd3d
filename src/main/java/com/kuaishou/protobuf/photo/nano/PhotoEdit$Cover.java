/*
 * Holds a double timestamp and three strings as a protobuf nano message. clear() sets the
 * defaults, and writeTo and computeSerializedSize skip default fields using identical tests.
 * mergeFrom reads tags until end of input.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$Cover extends MessageNano {
    private static volatile PhotoEdit$Cover[] _emptyArray;
    /**
     * Field 1. A value of positive 0.0 is treated as unset and is not written.
     */
    public double customTimestamp;
    public String editTitle;
    public String indexs;
    public String titleStyle;

    public PhotoEdit$Cover() {
        clear();
    }

    public static PhotoEdit$Cover[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // Created at most once; all callers get the same zero-length array.
                    _emptyArray = new PhotoEdit$Cover[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$Cover parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$Cover(), data);
    }

    public static PhotoEdit$Cover parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$Cover().mergeFrom(input);
    }

    public PhotoEdit$Cover clear() {
        this.customTimestamp = 0.0d;
        this.editTitle = "";
        this.titleStyle = "";
        this.indexs = "";
        // -1 marks any cached size as stale, so the next size request recomputes it instead of
        // reusing one from before the clear.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The bit-pattern test writes -0.0, whose bits differ from 0.0, and skips only positive
        // zero.
        if (Double.doubleToLongBits(this.customTimestamp) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(1, this.customTimestamp);
        }
        // Strings are compared with equals, so editTitle, titleStyle and indexs must not be null
        // when writing or sizing.
        if (!this.editTitle.equals("")) {
            output.writeString(2, this.editTitle);
        }
        if (!this.titleStyle.equals("")) {
            output.writeString(3, this.titleStyle);
        }
        if (!this.indexs.equals("")) {
            output.writeString(4, this.indexs);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (Double.doubleToLongBits(this.customTimestamp) != Double.doubleToLongBits(0.0d)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(1, this.customTimestamp);
        }
        if (!this.editTitle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.editTitle);
        }
        if (!this.titleStyle.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.titleStyle);
        }
        if (!this.indexs.equals("")) {
            // The early return yields the same sum as falling through to the final return.
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.indexs);
        }
        return size;
    }

    public PhotoEdit$Cover mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 9 is field 1 with the 64-bit wire type. Tags 18, 26 and 34 are fields 2 to 4,
            // length-delimited.
            if (tag == 9) {
                this.customTimestamp = input.readDouble();
            } else if (tag == 18) {
                this.editTitle = input.readString();
            } else if (tag == 26) {
                this.titleStyle = input.readString();
            } else if (tag == 34) {
                this.indexs = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Unknown fields are skipped. A false result comes from an end-group tag and stops
                // the parse with the fields read so far.
                return this;
            }
        }
    }
}

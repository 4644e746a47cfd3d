/*
 * Carries shared photo metadata (author, latitude and longitude as text, a network type code and a
 * time value) and encodes and decodes it with the nano protobuf runtime. Fields at their clear()
 * defaults are left out of both the size count and the output. Decoding overwrites each field it
 * meets, so when a field occurs twice the last occurrence wins.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Common extends MessageNano {
    private static volatile Common[] _emptyArray;
    public String author;
    public String latitude;
    public String longitude;
    public int networkType;
    public long time;

    public static Common[] emptyArray() {
        // Creates the shared empty array once under the runtime's lazy-init lock, and hands out
        // the same instance afterwards.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Common[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Common parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Common(), data);
    }

    public Common() {
        clear();
    }

    public Common clear() {
        this.author = "";
        this.latitude = "";
        this.longitude = "";
        this.networkType = 0;
        this.time = 0;
        // -1 marks the cached size as unknown, forcing the next size request to recompute it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.author.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.author);
        }
        if (!this.latitude.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.latitude);
        }
        if (!this.longitude.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.longitude);
        }
        // networkType is sized as a signed int32. A negative value is sign-extended to 64 bits and
        // would take 10 varint bytes.
        int networkType = this.networkType;
        if (networkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, networkType);
        }
        long time = this.time;
        // time uses signed int64 encoding, so 0 is omitted, small positive values take few bytes
        // and any negative value takes 10.
        return time != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(5, time) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writes fields in ascending field number and skips exactly the fields the size pass
        // skipped.
        if (!this.author.equals("")) {
            output.writeString(1, this.author);
        }
        if (!this.latitude.equals("")) {
            output.writeString(2, this.latitude);
        }
        if (!this.longitude.equals("")) {
            output.writeString(3, this.longitude);
        }
        int networkType = this.networkType;
        if (networkType != 0) {
            output.writeInt32(4, networkType);
        }
        long time = this.time;
        if (time != 0) {
            output.writeInt64(5, time);
        }
        super.writeTo(output);
    }

    public static Common parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Common().mergeFrom(input);
    }

    @Override
    public Common mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1 to 3 as length-delimited strings. Tags 32 and 40 are
            // fields 4 and 5 as varints.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 10) {
                    this.author = input.readString();
                } else if (tag == 18) {
                    this.latitude = input.readString();
                } else if (tag == 26) {
                    this.longitude = input.readString();
                } else if (tag == 32) {
                    int value = input.readInt32();
                    // Network codes outside 0 to 2 are consumed and ignored, so networkType keeps
                    // whatever it held before.
                    if (value == 0 || value == 1 || value == 2) {
                        this.networkType = value;
                    }
                } else if (tag != 40) {
                    // An unrecognised tag is skipped. A false result from the skip, as for an
                    // end-group tag, ends parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.time = input.readInt64();
                }
            } else {
                return this;
            }
        }
    }
}

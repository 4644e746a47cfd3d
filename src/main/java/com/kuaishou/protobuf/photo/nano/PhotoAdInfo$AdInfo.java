/*
 * Describes an ad with a `dspType` enum value (field 1), `auditInfo` text (field 2) and a nested
 * PhotoAdInfo$AdTypes list (field 3). Scalars at their defaults and a null `adTypes` are left out
 * of both `computeSerializedSize` and `writeTo`, which check the same conditions so the computed
 * size matches the bytes written. `mergeFrom` accepts only `dspType` values 0, 1 and 2, and merges
 * repeated field-3 occurrences into one `adTypes` object.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoAdInfo$AdInfo extends MessageNano {
    /**
     * Shared zero-length array, created lazily once under the runtime's init lock.
     */
    private static volatile PhotoAdInfo$AdInfo[] _emptyArray;
    public int dspType;

    public String auditInfo;

    /**
     * Null means field 3 is absent; clear resets it to null rather than to an empty instance.
     */
    public PhotoAdInfo$AdTypes adTypes;

    public PhotoAdInfo$AdInfo() {
        clear();
    }

    public static PhotoAdInfo$AdInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoAdInfo$AdInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoAdInfo$AdInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoAdInfo$AdInfo(), data);
    }

    public PhotoAdInfo$AdInfo clear() {
        dspType = 0;
        auditInfo = "";
        adTypes = null;
        // Marks the cached size stale so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.dspType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.dspType);
        }
        // equals is called on auditInfo, so it must not be null; clear sets it to "" and parsing
        // assigns only strings read from input.
        if (!this.auditInfo.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.auditInfo);
        }
        if (this.adTypes != null) {
            // Message size covers the one-byte tag, the varint length prefix and the nested
            // message's own size.
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.adTypes);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.dspType != 0) {
            output.writeInt32(1, this.dspType);
        }
        if (!this.auditInfo.equals("")) {
            output.writeString(2, this.auditInfo);
        }
        if (this.adTypes != null) {
            output.writeMessage(3, this.adTypes);
        }
        super.writeTo(output);
    }

    @Override
    public PhotoAdInfo$AdInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // A false result from skipping an unknown tag stops parsing and returns this
                    // instance as filled so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint; values outside 0 to 2 are discarded and leave
                // dspType unchanged, so reading 1 then 5 keeps 1.
                case 8: {
                    int value = input.readInt32();
                    // unknown enum values are ignored
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            dspType = value;
                            break;
                    }
                    break;
                }
                // Tag 18 is field 2, length-delimited; the last occurrence wins.
                case 18: {
                    auditInfo = input.readString();
                    break;
                }
                // Tag 26 is (3 << 3) | 2; creating adTypes only when null lets later occurrences
                // append to the same adType array instead of replacing it.
                case 26: {
                    if (adTypes == null) {
                        adTypes = new PhotoAdInfo$AdTypes();
                    }
                    input.readMessage(adTypes);
                    break;
                }
            }
        }
    }

    public static PhotoAdInfo$AdInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PhotoAdInfo$AdInfo().mergeFrom(input);
    }
}

/*
 * Defines a protobuf-nano message with two strings under fields 1 and 2 and two unsigned 64-bit
 * varints under fields 3 and 4. Each field is written only when it differs from its default of
 * empty string or zero, and computeSerializedSize applies the same checks so its result matches
 * writeTo. Parsing bytes where a field was omitted leaves the default that clear set.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientTaskDetail$HybridPackage extends MessageNano {
    private static volatile ClientTaskDetail$HybridPackage[] _emptyArray;
    public String name;
    public String version;
    /**
     * Encoded as uint64, so a negative value is written as a 10-byte varint and read back as the
     * same long.
     */
    public long downloadCost;
    public long unzipCost;

    public ClientTaskDetail$HybridPackage() {
        this.clear();
    }

    public static ClientTaskDetail$HybridPackage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientTaskDetail$HybridPackage[0];
                }
            }
        }

        return _emptyArray;
    }

    public static ClientTaskDetail$HybridPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientTaskDetail$HybridPackage(), data);
    }

    public static ClientTaskDetail$HybridPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ClientTaskDetail$HybridPackage()).mergeFrom(input);
    }

    /**
     * Resets every field to the default that writeTo omits, so a cleared message serializes to
     * zero bytes.
     */
    public ClientTaskDetail$HybridPackage clear() {
        this.name = "";
        this.version = "";
        this.downloadCost = 0L;
        this.unzipCost = 0L;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // name and version must be non-null when sizing or writing, since equals is called on them
        // directly.
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }

        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
        }

        if (this.downloadCost != 0L) {
            // A value of 300 costs 1 tag byte plus a 2-byte varint, 3 bytes in all; zero costs
            // nothing because it is skipped.
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.downloadCost);
        }

        if (this.unzipCost != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.unzipCost);
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }

        if (!this.version.equals("")) {
            output.writeString(2, this.version);
        }

        if (this.downloadCost != 0L) {
            output.writeUInt64(3, this.downloadCost);
        }

        if (this.unzipCost != 0L) {
            output.writeUInt64(4, this.unzipCost);
        }

        super.writeTo(output);
    }

    /**
     * Overwrites a field each time its tag appears, so the last occurrence of a duplicated field
     * wins.
     */
    public ClientTaskDetail$HybridPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            switch(tag) {
                case 10:
                    this.name = input.readString();
                    break;
                case 18:
                    this.version = input.readString();
                    break;
                // Tag 24 is field 3 with varint wire type (3 << 3 | 0) and 32 is field 4 likewise,
                // while 10 and 18 are length-delimited fields 1 and 2.
                case 24:
                    this.downloadCost = input.readUInt64();
                    break;
                case 32:
                    this.unzipCost = input.readUInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

}

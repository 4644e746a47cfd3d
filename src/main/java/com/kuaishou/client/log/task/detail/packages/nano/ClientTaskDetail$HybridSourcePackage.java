/*
 * Defines a protobuf-nano message with two strings under fields 1 and 2 and an int32 status under
 * field 3, each written only when non-default. Parsing accepts status only in the range 0 to 4, so
 * a status read into a fresh instance lies in that range. computeSerializedSize and writeTo share
 * the same default checks, so the computed size matches the written bytes.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientTaskDetail$HybridSourcePackage extends MessageNano {
    private static volatile ClientTaskDetail$HybridSourcePackage[] _emptyArray;
    public String name;
    public String version;
    /**
     * Only parsing restricts this to 0–4; writeTo emits any nonzero value that was assigned
     * directly.
     */
    public int status;

    public ClientTaskDetail$HybridSourcePackage() {
        this.clear();
    }

    public static ClientTaskDetail$HybridSourcePackage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientTaskDetail$HybridSourcePackage[0];
                }
            }
        }

        return _emptyArray;
    }

    public static ClientTaskDetail$HybridSourcePackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientTaskDetail$HybridSourcePackage(), data);
    }

    public static ClientTaskDetail$HybridSourcePackage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ClientTaskDetail$HybridSourcePackage()).mergeFrom(input);
    }

    public ClientTaskDetail$HybridSourcePackage clear() {
        this.name = "";
        this.version = "";
        this.status = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * For name "abc" the string field costs 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in
     * total.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }

        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
        }

        if (this.status != 0) {
            // Sized as int32, so a negative status would take 10 bytes, while 3 takes 2 bytes: one
            // tag and one varint.
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.status);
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

        if (this.status != 0) {
            output.writeInt32(3, this.status);
        }

        super.writeTo(output);
    }

    /**
     * Loops until readTag returns 0; when name or version repeats, the last value wins.
     */
    public ClientTaskDetail$HybridSourcePackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 24:
                    int value = input.readInt32();
                    // Unknown enum values are ignored
                    switch(value) {
                        // Cases 0–4 assign and then fall into the default's break; any other
                        // value, such as 7, leaves status as it was, 0 on a fresh instance.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            this.status = value;
                        default:
                            break;
                    }
                    break;
                default:
                    // Other tags are skipped rather than kept; a false result means an end-group
                    // tag closed this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

}

/*
 * Defines a protobuf-nano message of two strings, link under field 1 and version under field 2,
 * each written only when non-empty. Instances fill the field-1 list of the detail message, where
 * each one is written as a single length-delimited record.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientTaskDetail$HybridUrlPackage extends MessageNano {
    private static volatile ClientTaskDetail$HybridUrlPackage[] _emptyArray;
    /**
     * Read and written as a plain UTF-8 string; nothing here checks its format.
     */
    public String link;
    public String version;

    public ClientTaskDetail$HybridUrlPackage() {
        this.clear();
    }

    public static ClientTaskDetail$HybridUrlPackage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientTaskDetail$HybridUrlPackage[0];
                }
            }
        }

        return _emptyArray;
    }

    public static ClientTaskDetail$HybridUrlPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientTaskDetail$HybridUrlPackage(), data);
    }

    public static ClientTaskDetail$HybridUrlPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ClientTaskDetail$HybridUrlPackage()).mergeFrom(input);
    }

    /**
     * A cleared instance sizes to 0 and, inside the detail list, costs just 2 bytes: its tag and a
     * zero length.
     */
    public ClientTaskDetail$HybridUrlPackage clear() {
        this.link = "";
        this.version = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * link "x" with version "2" gives 3 + 3 = 6 bytes: one tag, one length and one character each.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.link.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.link);
        }

        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.link.equals("")) {
            output.writeString(1, this.link);
        }

        if (!this.version.equals("")) {
            output.writeString(2, this.version);
        }

        super.writeTo(output);
    }

    /**
     * Stops at tag 0 or at an end-group tag; a repeated link or version tag replaces the earlier
     * value.
     */
    public ClientTaskDetail$HybridUrlPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            switch(tag) {
                case 10:
                    this.link = input.readString();
                    break;
                case 18:
                    this.version = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

}

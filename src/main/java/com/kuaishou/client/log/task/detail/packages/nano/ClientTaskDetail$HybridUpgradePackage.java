/*
 * Defines a protobuf-nano message of three strings, a name and two versions, under fields 1 to 3.
 * Empty strings are left out both when sizing and when writing, so an empty field leaves no bytes
 * on the wire and reads back as the empty string set by clear.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientTaskDetail$HybridUpgradePackage extends MessageNano {
    private static volatile ClientTaskDetail$HybridUpgradePackage[] _emptyArray;
    public String name;
    /**
     * Field 2; nothing here compares it with afterVersion, so the two are stored and sent
     * independently.
     */
    public String beforeVersion;
    public String afterVersion;

    public ClientTaskDetail$HybridUpgradePackage() {
        this.clear();
    }

    public static ClientTaskDetail$HybridUpgradePackage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientTaskDetail$HybridUpgradePackage[0];
                }
            }
        }

        return _emptyArray;
    }

    public static ClientTaskDetail$HybridUpgradePackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientTaskDetail$HybridUpgradePackage(), data);
    }

    public static ClientTaskDetail$HybridUpgradePackage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ClientTaskDetail$HybridUpgradePackage()).mergeFrom(input);
    }

    public ClientTaskDetail$HybridUpgradePackage clear() {
        this.name = "";
        this.beforeVersion = "";
        this.afterVersion = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * With name "ab", beforeVersion "1" and afterVersion empty, the size is (1+1+2) + (1+1+1) = 7
     * bytes; the empty field adds nothing.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
        }

        if (!this.beforeVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.beforeVersion);
        }

        if (!this.afterVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.afterVersion);
        }

        return size;
    }

    /**
     * Writes in field-number order with the same empty checks as computeSerializedSize; all three
     * strings must be non-null here.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.name.equals("")) {
            output.writeString(1, this.name);
        }

        if (!this.beforeVersion.equals("")) {
            output.writeString(2, this.beforeVersion);
        }

        if (!this.afterVersion.equals("")) {
            output.writeString(3, this.afterVersion);
        }

        super.writeTo(output);
    }

    /**
     * Tags 10, 18 and 26 are fields 1 to 3, each the field number shifted left by 3 plus wire type
     * 2; a repeated tag overwrites the earlier value.
     */
    public ClientTaskDetail$HybridUpgradePackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                    this.beforeVersion = input.readString();
                    break;
                case 26:
                    this.afterVersion = input.readString();
                    break;
                default:
                    // Unrecognised tags are skipped; a false result means an end-group tag, which
                    // ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

}

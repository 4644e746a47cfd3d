/*
 * Defines a protobuf-nano message that groups three repeated lists of nested messages: URL entries
 * under field 1, source entries under field 2 and package entries under field 3, all
 * length-delimited. Serialization takes two passes. computeSerializedSize first sizes every
 * non-null element so an enclosing writer can prefix the length, then writeTo emits the same
 * elements in field-number order. mergeFrom reads tags until the input ends and appends each run
 * of same-tag records to the existing array instead of replacing it, so merging twice concatenates
 * the lists.
 */
package com.kuaishou.client.log.task.detail.packages.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientTaskDetail$HybridDetailPackage extends MessageNano {
    /**
     * Shared zero-length array returned by emptyArray(); volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile ClientTaskDetail$HybridDetailPackage[] _emptyArray;
    public ClientTaskDetail$HybridSourcePackage[] hybridSourcePackage;
    public ClientTaskDetail$HybridPackage[] hybridPackage;
    /**
     * Written first, as field 1 (tag 10), though declared last; wire order follows field numbers,
     * with hybridSourcePackage as field 2 and hybridPackage as field 3.
     */
    public ClientTaskDetail$HybridUrlPackage[] hybridUrlPackage;

    public ClientTaskDetail$HybridDetailPackage() {
        // Runs clear so all three arrays start as the shared empty arrays rather than null.
        this.clear();
    }

    /**
     * Double-checked lazy init: the unlocked check avoids locking once the array exists, and the
     * second check under the shared nano lock keeps racing threads from each creating one.
     */
    public static ClientTaskDetail$HybridDetailPackage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClientTaskDetail$HybridDetailPackage[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Delegates to MessageNano.mergeFrom, which wraps the bytes in a coded input and throws
     * InvalidProtocolBufferNanoException when they are malformed.
     */
    public static ClientTaskDetail$HybridDetailPackage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClientTaskDetail$HybridDetailPackage(), data);
    }

    public static ClientTaskDetail$HybridDetailPackage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ClientTaskDetail$HybridDetailPackage()).mergeFrom(input);
    }

    public ClientTaskDetail$HybridDetailPackage clear() {
        this.hybridUrlPackage = ClientTaskDetail$HybridUrlPackage.emptyArray();
        this.hybridSourcePackage = ClientTaskDetail$HybridSourcePackage.emptyArray();
        this.hybridPackage = ClientTaskDetail$HybridPackage.emptyArray();
        // Marks the cached size as unknown, so getCachedSize recomputes it instead of returning a
        // size from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Must apply exactly the same null checks as writeTo; if they disagree, an enclosing message
     * writes a length prefix that does not match the bytes that follow.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int i;
        ClientTaskDetail$HybridUrlPackage element;
        if (this.hybridUrlPackage != null && this.hybridUrlPackage.length > 0) {
            for(i = 0; i < this.hybridUrlPackage.length; ++i) {
                element = this.hybridUrlPackage[i];
                if (element != null) {
                    // Each element costs one tag byte, a varint length and its own body, so an
                    // element with a 5-byte body adds 1 + 1 + 5 = 7.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }

        ClientTaskDetail$HybridSourcePackage element2;
        if (this.hybridSourcePackage != null && this.hybridSourcePackage.length > 0) {
            for(i = 0; i < this.hybridSourcePackage.length; ++i) {
                element2 = this.hybridSourcePackage[i];
                if (element2 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element2);
                }
            }
        }

        ClientTaskDetail$HybridPackage element3;
        if (this.hybridPackage != null && this.hybridPackage.length > 0) {
            for(i = 0; i < this.hybridPackage.length; ++i) {
                element3 = this.hybridPackage[i];
                if (element3 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element3);
                }
            }
        }

        return size;
    }

    /**
     * Each element goes out as its own length-delimited record, so the parser later sees each list
     * as a run of one repeated tag.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        ClientTaskDetail$HybridUrlPackage element;
        if (this.hybridUrlPackage != null && this.hybridUrlPackage.length > 0) {
            for(i = 0; i < this.hybridUrlPackage.length; ++i) {
                element = this.hybridUrlPackage[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }

        ClientTaskDetail$HybridSourcePackage element2;
        if (this.hybridSourcePackage != null && this.hybridSourcePackage.length > 0) {
            for(i = 0; i < this.hybridSourcePackage.length; ++i) {
                element2 = this.hybridSourcePackage[i];
                if (element2 != null) {
                    output.writeMessage(2, element2);
                }
            }
        }

        ClientTaskDetail$HybridPackage element3;
        if (this.hybridPackage != null && this.hybridPackage.length > 0) {
            for(i = 0; i < this.hybridPackage.length; ++i) {
                element3 = this.hybridPackage[i];
                if (element3 != null) {
                    output.writeMessage(3, element3);
                }
            }
        }

        super.writeTo(output);
    }

    /**
     * Loops until readTag returns 0 at the end of input; every occurrence of a known tag is
     * appended, never overwritten.
     */
    public ClientTaskDetail$HybridDetailPackage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }

            int arrayLength;
            int i;
            switch(tag) {
                case 10:
                    // Looks ahead to count how many consecutive records carry this same tag, then
                    // rewinds, so the array grows once per run rather than once per element.
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // i starts at the current length so new elements land after those already
                    // held; a null array counts as empty.
                    i = this.hybridUrlPackage == null ? 0 : this.hybridUrlPackage.length;
                    ClientTaskDetail$HybridUrlPackage[] newArray = new ClientTaskDetail$HybridUrlPackage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.hybridUrlPackage, 0, newArray, 0, i);
                    }

                    // With 2 existing entries and a run of 3, newArray has 5 slots; slots 2 and 3
                    // are read here, each followed by readTag to consume the next record's tag.
                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new ClientTaskDetail$HybridUrlPackage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    // The run's last element is read without consuming a following tag, because
                    // the outer loop's readTag must see whatever tag comes next.
                    newArray[i] = new ClientTaskDetail$HybridUrlPackage();
                    input.readMessage(newArray[i]);
                    this.hybridUrlPackage = newArray;
                    break;
                case 18:
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    i = this.hybridSourcePackage == null ? 0 : this.hybridSourcePackage.length;
                    ClientTaskDetail$HybridSourcePackage[] newArray2 = new ClientTaskDetail$HybridSourcePackage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.hybridSourcePackage, 0, newArray2, 0, i);
                    }

                    for(; i < newArray2.length - 1; ++i) {
                        newArray2[i] = new ClientTaskDetail$HybridSourcePackage();
                        input.readMessage(newArray2[i]);
                        input.readTag();
                    }

                    newArray2[i] = new ClientTaskDetail$HybridSourcePackage();
                    input.readMessage(newArray2[i]);
                    this.hybridSourcePackage = newArray2;
                    break;
                case 26:
                    arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    i = this.hybridPackage == null ? 0 : this.hybridPackage.length;
                    ClientTaskDetail$HybridPackage[] newArray3 = new ClientTaskDetail$HybridPackage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.hybridPackage, 0, newArray3, 0, i);
                    }

                    for(; i < newArray3.length - 1; ++i) {
                        newArray3[i] = new ClientTaskDetail$HybridPackage();
                        input.readMessage(newArray3[i]);
                        input.readTag();
                    }

                    newArray3[i] = new ClientTaskDetail$HybridPackage();
                    input.readMessage(newArray3[i]);
                    this.hybridPackage = newArray3;
                    break;
                default:
                    // Other tags are skipped without being stored, so they are lost on
                    // re-serialization; a false result signals an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}

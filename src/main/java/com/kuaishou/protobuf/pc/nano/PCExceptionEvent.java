/*
 * Holds one exception report (a type code, user and device identifiers, version strings, message,
 * file key, timestamp and application name) and converts it to and from the protobuf wire format
 * with the nano runtime. clear() sets every field to its default. Both computeSerializedSize and
 * writeTo skip any field still at that default, so an all-default event encodes to zero bytes. The
 * two methods test the same conditions in the same field order, which keeps the computed size
 * equal to the bytes written. mergeFrom overwrites only the fields it finds, so merging into a
 * used instance keeps the fields the input lacks.
 */
package com.kuaishou.protobuf.pc.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PCExceptionEvent extends MessageNano {
    /**
     * Lazily created shared zero-length array. It is volatile so that a thread which sees it
     * non-null also sees the fully built array.
     */
    private static volatile PCExceptionEvent[] _emptyArray;
    public String application;
    public String deviceId;
    public String exceptionMessage;
    public String fileKey;
    public String systemVersion;
    public long timestamp;
    public int type;
    public long userId;
    public String version;

    public static PCExceptionEvent[] emptyArray() {
        // The first check avoids taking the lock once the array exists. The second check, made
        // under the lock, stops two threads that both saw null from creating separate arrays.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PCExceptionEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Wraps the bytes and merges them into a fresh instance. Malformed or truncated data raises
     * InvalidProtocolBufferNanoException instead of returning a partial event.
     */
    public static PCExceptionEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PCExceptionEvent(), data);
    }

    public PCExceptionEvent() {
        clear();
    }

    public PCExceptionEvent clear() {
        this.type = 0;
        this.userId = 0;
        this.deviceId = "";
        this.version = "";
        this.systemVersion = "";
        this.exceptionMessage = "";
        this.fileKey = "";
        this.timestamp = 0;
        this.application = "";
        // -1 marks the serialized size as unknown, so the next size request recomputes it rather
        // than reusing a value from before clearing.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's count, then adds each non-default field. Example: type 2
        // costs one tag byte plus one varint byte, 2 bytes in all. A userId of 300 costs 1 + 2 = 3
        // bytes.
        int size = super.computeSerializedSize();
        int type = this.type;
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, type);
        }
        long userId = this.userId;
        // Sized as unsigned 64-bit, so a negative userId is treated as a huge unsigned value and
        // takes the full 10 varint bytes plus its tag.
        if (userId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, userId);
        }
        if (!this.deviceId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.deviceId);
        }
        if (!this.version.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.version);
        }
        if (!this.systemVersion.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.systemVersion);
        }
        if (!this.exceptionMessage.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.exceptionMessage);
        }
        if (!this.fileKey.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.fileKey);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, timestamp);
        }
        return !this.application.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(9, this.application) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field order and skip conditions mirror computeSerializedSize. Changing one without the
        // other makes the counted length disagree with the written bytes.
        int type = this.type;
        if (type != 0) {
            output.writeInt32(1, type);
        }
        long userId = this.userId;
        if (userId != 0) {
            output.writeUInt64(2, userId);
        }
        if (!this.deviceId.equals("")) {
            output.writeString(3, this.deviceId);
        }
        if (!this.version.equals("")) {
            output.writeString(4, this.version);
        }
        if (!this.systemVersion.equals("")) {
            output.writeString(5, this.systemVersion);
        }
        if (!this.exceptionMessage.equals("")) {
            output.writeString(6, this.exceptionMessage);
        }
        if (!this.fileKey.equals("")) {
            output.writeString(7, this.fileKey);
        }
        long timestamp = this.timestamp;
        if (timestamp != 0) {
            output.writeUInt64(8, timestamp);
        }
        if (!this.application.equals("")) {
            output.writeString(9, this.application);
        }
        super.writeTo(output);
    }

    public static PCExceptionEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PCExceptionEvent().mergeFrom(input);
    }

    @Override
    public PCExceptionEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag packs field number and wire type as number*8 + type. So 8 is field 1 as a
            // varint, 26 is field 3 length-delimited, 64 is field 8 as a varint and 74 is field 9
            // length-delimited. readTag returns 0 at the end of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 8) {
                if (tag != 16) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (tag != 42) {
                                if (tag != 50) {
                                    if (tag != 58) {
                                        if (tag != 64) {
                                            if (tag != 74) {
                                                // Any other tag is skipped. When the skip reports
                                                // false, as for an end-group tag, parsing stops and
                                                // returns what has been read so far.
                                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                                    return this;
                                                }
                                            } else {
                                                this.application = input.readString();
                                            }
                                        } else {
                                            this.timestamp = input.readUInt64();
                                        }
                                    } else {
                                        this.fileKey = input.readString();
                                    }
                                } else {
                                    this.exceptionMessage = input.readString();
                                }
                            } else {
                                this.systemVersion = input.readString();
                            }
                        } else {
                            this.version = input.readString();
                        }
                    } else {
                        this.deviceId = input.readString();
                    }
                } else {
                    this.userId = input.readUInt64();
                }
            } else {
                // Only type codes 0 to 3 are accepted. Any other value, for example 7, is read and
                // dropped, leaving type at its previous value.
                int value = input.readInt32();
                if (value == 0 || value == 1 || value == 2 || value == 3) {
                    this.type = value;
                }
            }
        }
    }
}

/*
 * Holds logging switches, a log file path and a log level, and converts them to and from the
 * protobuf nano wire format. clear() sets the path to an empty string rather than null, and both
 * computeSerializedSize and writeTo call equals on it, so the path must be non-null before either
 * runs. Fields equal to their defaults (false, empty path, level 0) are omitted, and mergeFrom
 * restores only the fields whose tags appear.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LogConfig extends MessageNano {
    private static volatile LogConfig[] _emptyArray;
    public boolean fileLogEnable;
    public String fileLogPath;
    public boolean logEnable;
    public int logLevel;

    public LogConfig() {
        clear();
    }

    public static LogConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LogConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static LogConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LogConfig(), data);
    }

    public static LogConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LogConfig().mergeFrom(input);
    }

    public LogConfig clear() {
        this.logEnable = false;
        this.fileLogEnable = false;
        // The serializer treats this default as absent, so a path of "" is never written.
        this.fileLogPath = "";
        this.logLevel = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.logEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.logEnable);
        }
        if (this.fileLogEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.fileLogEnable);
        }
        if (!this.fileLogPath.equals("")) {
            // String size counts the tag, a varint length and the UTF-8 bytes; e.g. a 10-character
            // ASCII path costs 1 + 1 + 10 = 12 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(3, this.fileLogPath);
        }
        if (this.logLevel != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(4, this.logLevel);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.logEnable) {
            output.writeBool(1, this.logEnable);
        }
        if (this.fileLogEnable) {
            output.writeBool(2, this.fileLogEnable);
        }
        if (!this.fileLogPath.equals("")) {
            output.writeString(3, this.fileLogPath);
        }
        if (this.logLevel != 0) {
            output.writeInt32(4, this.logLevel);
        }
        super.writeTo(output);
    }

    @Override
    public LogConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    this.logEnable = input.readBool();
                    break;
                case 16:
                    this.fileLogEnable = input.readBool();
                    break;
                // 26 is field 3 length-delimited (3*8+2); 8, 16 and 32 are the varint fields 1, 2
                // and 4, and 0 ends the input.
                case 26:
                    // readString decodes UTF-8 and replaces any earlier path outright, since
                    // strings are not merged.
                    this.fileLogPath = input.readString();
                    break;
                case 32:
                    this.logLevel = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

/*
 * Wraps two optional nested configurations, a LogConfig and a FaceDetectConfig, and converts them
 * to and from the protobuf nano wire format. A null reference means the field is absent: it is
 * skipped in both the size count and the output, and mergeFrom creates the object only when its
 * tag appears. The size and write methods must test the same conditions, because the computed size
 * is cached and used as this message's length prefix when it is nested.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FileDirConfig extends MessageNano {
    private static volatile FileDirConfig[] _emptyArray;
    public FaceDetectConfig faceDetectConfig;
    public LogConfig logConfig;

    public FileDirConfig() {
        clear();
    }

    public static FileDirConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FileDirConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FileDirConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileDirConfig(), data);
    }

    public static FileDirConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FileDirConfig().mergeFrom(input);
    }

    public FileDirConfig clear() {
        this.logConfig = null;
        this.faceDetectConfig = null;
        // Resetting to -1 invalidates the size that MessageNano cached from the last computation.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.logConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.logConfig);
        }
        if (this.faceDetectConfig != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(2, this.faceDetectConfig);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.logConfig != null) {
            output.writeMessage(1, this.logConfig);
        }
        if (this.faceDetectConfig != null) {
            output.writeMessage(2, this.faceDetectConfig);
        }
        super.writeTo(output);
    }

    @Override
    public FileDirConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 0 signals the end of input; 10 is field 1 and 18 is field 2, both
            // length-delimited (field number times 8 plus 2).
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 10:
                    // Reusing an existing LogConfig makes a repeated field 1 merge into it field
                    // by field, not replace it; the same holds for faceDetectConfig below.
                    if (this.logConfig == null) {
                        this.logConfig = new LogConfig();
                    }
                    input.readMessage(this.logConfig);
                    break;
                case 18:
                    if (this.faceDetectConfig == null) {
                        this.faceDetectConfig = new FaceDetectConfig();
                    }
                    input.readMessage(this.faceDetectConfig);
                    break;
                default:
                    // Other tags are skipped; if parseUnknownField returns false, the parse ends
                    // with the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

/*
 * Holds four boolean switches and converts them to and from the protobuf nano wire format. The
 * constructor calls clear(), so every switch starts false. Only switches set to true are counted
 * in computeSerializedSize and written by writeTo, in field order 1 to 4. mergeFrom sets only the
 * switches whose tags it meets, so merging into an instance that was not cleared keeps the earlier
 * values of absent fields.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FunctionControlConfig extends MessageNano {
    private static volatile FunctionControlConfig[] _emptyArray;
    public boolean cameraEnable;
    public boolean captureEnable;
    public boolean recordEnable;
    public boolean sensorEnable;

    public FunctionControlConfig() {
        clear();
    }

    public static FunctionControlConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The check is repeated under the shared lazy-init lock so only one zero-length
                // array is ever published.
                if (_emptyArray == null) {
                    _emptyArray = new FunctionControlConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FunctionControlConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FunctionControlConfig(), data);
    }

    public static FunctionControlConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FunctionControlConfig().mergeFrom(input);
    }

    public FunctionControlConfig clear() {
        this.cameraEnable = false;
        this.captureEnable = false;
        this.recordEnable = false;
        this.sensorEnable = false;
        // -1 forces the cached serialized size to be recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each true switch costs 2 bytes, one tag byte and one value byte, so all four true give 8
        // bytes on top of the base size.
        if (this.cameraEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.cameraEnable);
        }
        if (this.captureEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.captureEnable);
        }
        if (this.recordEnable) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.recordEnable);
        }
        if (this.sensorEnable) {
            return size + CodedOutputByteBufferNano.computeBoolSize(4, this.sensorEnable);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.cameraEnable) {
            output.writeBool(1, this.cameraEnable);
        }
        if (this.captureEnable) {
            output.writeBool(2, this.captureEnable);
        }
        if (this.recordEnable) {
            output.writeBool(3, this.recordEnable);
        }
        if (this.sensorEnable) {
            output.writeBool(4, this.sensorEnable);
        }
        super.writeTo(output);
    }

    @Override
    public FunctionControlConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type (field number times
            // 8); 0 means end of input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    this.cameraEnable = input.readBool();
                    break;
                case 16:
                    this.captureEnable = input.readBool();
                    break;
                case 24:
                    this.recordEnable = input.readBool();
                    break;
                case 32:
                    this.sensorEnable = input.readBool();
                    break;
                default:
                    // Unrecognized tags are skipped; a false result from parseUnknownField stops
                    // the parse and keeps what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

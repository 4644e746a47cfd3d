/*
 * Holds a two-field message, a boolean and a path string, and converts it to and from protobuf
 * wire format using the nano runtime. Values left at the clear defaults are not written, and
 * mergeFrom assigns fields by tag until the input ends.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FaceDetectConfig extends MessageNano {

    private static volatile FaceDetectConfig[] _emptyArray;

    public boolean external;
    public String faceDetectPath;

    /**
     * Returns one shared empty array, built lazily under the runtime's lock with a second null
     * check so only one is created.
     */
    public static FaceDetectConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FaceDetectConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public FaceDetectConfig() {
        super();
        clear();
    }

    public FaceDetectConfig clear() {
        external = false;
        faceDetectPath = "";
        // -1 marks the cached size as stale so it is recomputed on demand.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Example: external = true and faceDetectPath = "ab" give 2 bytes for field 1 (tag 8,
        // value 1) plus 4 for field 2 (tag 18, length 2, two bytes), 6 in all.
        int size = super.computeSerializedSize();
        if (external != false) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, external);
        }
        if (!this.faceDetectPath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, faceDetectPath);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (external != false) {
            output.writeBool(1, external);
        }
        if (!this.faceDetectPath.equals("")) {
            output.writeString(2, faceDetectPath);
        }
        super.writeTo(output);
    }

    @Override
    public FaceDetectConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and discarded; false, for an end-group tag, stops
                    // the read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    external = input.readBool();
                    break;
                }
                case 18: {
                    // readString decodes UTF-8, and a later tag 18 replaces the earlier path.
                    faceDetectPath = input.readString();
                    break;
                }
            }
        }
    }

    public static FaceDetectConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FaceDetectConfig(), data);
    }

    public static FaceDetectConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new FaceDetectConfig().mergeFrom(input);
    }
}

/*
 * A protobuf nano message carrying no fields. Serialization writes nothing of its own, and parsing
 * skips whatever fields arrive, leaving the object as constructed.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** The camera effect an MV effect resource carries. */
public final class CameraEffectResource extends MessageNano {


    public CameraEffectResource() {
        clear();
    }

    public static CameraEffectResource parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CameraEffectResource(), data);
    }

    public CameraEffectResource clear() {

        // -1 marks the cached size stale, so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();

        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {

        super.writeTo(output);
    }

    @Override
    public CameraEffectResource mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;

                default:
                    // Any non-zero tag is skipped as unknown. If it cannot be skipped, as with an
                    // end-group tag, parsing returns here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }
}

/*
 * A protobuf nano message with no declared fields. Writing it adds no bytes of its own, and
 * reading it skips every field in the input, so the parsed object always equals a fresh one.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/** Slimming settings of a face-magic adjust config. */
public final class AdjustSlimmingConfig extends MessageNano {


    public AdjustSlimmingConfig() {
        clear();
    }

    public static AdjustSlimmingConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AdjustSlimmingConfig(), data);
    }

    public AdjustSlimmingConfig clear() {

        // -1 means the size is not cached, so getSerializedSize computes it again on its next
        // call.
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
    public AdjustSlimmingConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: return this;

                default:
                    // Every non-zero tag lands here and its field is skipped. A false return, as
                    // for an end-group tag, ends the parse with the message unchanged.
                    if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    break;
            }
        }
    }
}

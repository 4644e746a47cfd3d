/*
 * Carries one integer frame setting and converts it to and from the protobuf nano wire format.
 * Reading accepts only the values 0, 1 and 2 for this field; any other number is consumed and
 * dropped, and the previous value stays in place. 0 is the default and is never written, so it
 * reads back as absent.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FrameConfig extends MessageNano {
    private static volatile FrameConfig[] _emptyArray;
    public int frame;

    public FrameConfig() {
        clear();
    }

    public static FrameConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FrameConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static FrameConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FrameConfig(), data);
    }

    public static FrameConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FrameConfig().mergeFrom(input);
    }

    public FrameConfig clear() {
        this.frame = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero is omitted; e.g. frame 2 costs one tag byte (8) plus one varint byte, 2 bytes in
        // all.
        if (this.frame != 0) {
            return size + CodedOutputByteBufferNano.computeInt32Size(1, this.frame);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.frame != 0) {
            output.writeInt32(1, this.frame);
        }
        super.writeTo(output);
    }

    @Override
    public FrameConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                case 8:
                    // The number is read before it is checked, so an out-of-range value still
                    // advances the input past itself.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.frame = value;
                            break;
                        default:
                            // Here continue applies to the enclosing while loop: e.g. a value of 5
                            // is discarded, frame keeps its earlier value, and the next tag is
                            // read.
                            continue;
                    }
                    // Leaves the outer switch once the inner break has stored an accepted value.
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

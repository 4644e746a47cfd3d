/*
 * Wraps a single int32 resolution field as a protobuf nano message. It is written only when
 * non-zero and read back only when its value falls in 0 to 3. clear() sets it to 0 and marks the
 * cached size stale.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ResolutionConfig extends MessageNano {
    private static volatile ResolutionConfig[] _emptyArray;
    public int resolution;


    public static ResolutionConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ResolutionConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public ResolutionConfig() {
        clear();
    }

    public ResolutionConfig clear() {
        this.resolution = 0;
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero is the default and is omitted, so a cleared instance serializes to zero bytes;
        // resolution 2 costs 2 bytes, tag 8 plus varint 2.
        if (this.resolution != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.resolution);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // No range check on write: a value such as 7 set directly is written, but parsing those
        // bytes drops it, giving 0 on a fresh instance.
        if (this.resolution != 0) {
            output.writeInt32(1, this.resolution);
        }
        super.writeTo(output);
    }

    public ResolutionConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    int value = input.readInt32();
                    // Cases 1 to 3 assign and then fall into default's break, which only leaves
                    // this inner switch; out-of-range values leave resolution unchanged.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.resolution = value;
                        default:
                            break;
                    }
                    break;
                }
                default:
                    // Tags other than 8 are skipped; a false return, as for an end-group tag,
                    // stops parsing and returns the instance as read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static ResolutionConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ResolutionConfig(), data);
    }

    public static ResolutionConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ResolutionConfig().mergeFrom(input);
    }
}

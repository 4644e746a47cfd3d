/*
 * Groups six nested adjustment messages and a state string into one message and converts it to and
 * from protobuf wire format using the nano runtime. clear nulls every nested message and empties
 * the string. Sizing and writing skip nulls and the empty string and emit the rest in field order
 * 1 to 7. mergeFrom reads tags until the input ends, creating a nested message the first time its
 * tag appears and merging later occurrences of that tag into the same object.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FaceMagicAdjustConfig extends MessageNano {

    /**
     * Shared zero-length array; volatile so double-checked initialization publishes it safely
     * between threads.
     */
    private static volatile FaceMagicAdjustConfig[] _emptyArray;

    public AdjustBeautyConfig adjustBeautyConfig;
    public AdjustParamsConfig adjustPramsConfig;
    public AdjustMakeupConfig adjustMakeupConfig;
    public AdjustSlimmingConfig adjustSlimmingConfig;
    public AdjustTextureConfig adjustTextureConfig;
    public MVEffectResource mvEffectResource;
    public String faceMagicState;

    /**
     * Allocates the empty array at most once under the runtime's lazy-init lock; later calls
     * return the same instance.
     */
    public static FaceMagicAdjustConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FaceMagicAdjustConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public FaceMagicAdjustConfig() {
        super();
        clear();
    }

    public FaceMagicAdjustConfig clear() {
        // Nested messages default to null, meaning absent, so a freshly cleared instance
        // serializes to zero bytes.
        adjustBeautyConfig = null;
        adjustPramsConfig = null;
        adjustMakeupConfig = null;
        adjustSlimmingConfig = null;
        adjustTextureConfig = null;
        mvEffectResource = null;
        faceMagicState = "";
        // -1 marks the cached size as stale so it is recomputed before the next write.
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Each present nested message costs its tag, a varint length and its own size; a 3-byte
        // nested message under field 1 adds 1 + 1 + 3 = 5.
        int size = super.computeSerializedSize();
        if (adjustBeautyConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, adjustBeautyConfig);
        }
        if (adjustPramsConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, adjustPramsConfig);
        }
        if (adjustMakeupConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, adjustMakeupConfig);
        }
        if (adjustSlimmingConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, adjustSlimmingConfig);
        }
        if (adjustTextureConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, adjustTextureConfig);
        }
        if (mvEffectResource != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, mvEffectResource);
        }
        if (!this.faceMagicState.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(7, faceMagicState);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // writeMessage puts the nested message's size before its body, so each condition here must
        // match the one used while sizing or the declared lengths would disagree with the bytes
        // written.
        if (adjustBeautyConfig != null) {
            output.writeMessage(1, adjustBeautyConfig);
        }
        if (adjustPramsConfig != null) {
            output.writeMessage(2, adjustPramsConfig);
        }
        if (adjustMakeupConfig != null) {
            output.writeMessage(3, adjustMakeupConfig);
        }
        if (adjustSlimmingConfig != null) {
            output.writeMessage(4, adjustSlimmingConfig);
        }
        if (adjustTextureConfig != null) {
            output.writeMessage(5, adjustTextureConfig);
        }
        if (mvEffectResource != null) {
            output.writeMessage(6, mvEffectResource);
        }
        if (!this.faceMagicState.equals("")) {
            output.writeString(7, faceMagicState);
        }
        super.writeTo(output);
    }

    @Override
    public FaceMagicAdjustConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // 10, 18, 26, 34, 42 and 50 are fields 1 to 6 with wire type 2, length-delimited, from
            // (number << 3) | 2; 58 is field 7, the string.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped and dropped; false, returned for an
                    // end-group tag, stops parsing and keeps what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reusing an existing nested message makes a repeated field 1 merge into it
                    // instead of replacing it, as protobuf requires for message fields.
                    if (adjustBeautyConfig == null) {
                        adjustBeautyConfig = new AdjustBeautyConfig();
                    }
                    input.readMessage(adjustBeautyConfig);
                    break;
                }
                case 18: {
                    if (adjustPramsConfig == null) {
                        adjustPramsConfig = new AdjustParamsConfig();
                    }
                    input.readMessage(adjustPramsConfig);
                    break;
                }
                case 26: {
                    if (adjustMakeupConfig == null) {
                        adjustMakeupConfig = new AdjustMakeupConfig();
                    }
                    input.readMessage(adjustMakeupConfig);
                    break;
                }
                case 34: {
                    if (adjustSlimmingConfig == null) {
                        adjustSlimmingConfig = new AdjustSlimmingConfig();
                    }
                    input.readMessage(adjustSlimmingConfig);
                    break;
                }
                case 42: {
                    if (adjustTextureConfig == null) {
                        adjustTextureConfig = new AdjustTextureConfig();
                    }
                    input.readMessage(adjustTextureConfig);
                    break;
                }
                case 50: {
                    if (mvEffectResource == null) {
                        mvEffectResource = new MVEffectResource();
                    }
                    input.readMessage(mvEffectResource);
                    break;
                }
                case 58: {
                    // Unlike the nested messages, the string is replaced outright, so the last
                    // occurrence wins.
                    faceMagicState = input.readString();
                    break;
                }
            }
        }
    }

    public static FaceMagicAdjustConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance; malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new FaceMagicAdjustConfig(), data);
    }

    public static FaceMagicAdjustConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads from the stream's current position until tag 0 or an end-group tag, leaving the
        // stream positioned after the last field read.
        return new FaceMagicAdjustConfig().mergeFrom(input);
    }
}

/*
 * Describes one makeup adjustment as a path string, an intensity float and a mode string,
 * serialized as fields 1, 2 and 3 of a nano protocol buffer message. Empty strings and a +0.0f
 * intensity are treated as unset and left off the wire, and clear restores those defaults.
 * AdjustMakeupConfig creates arrays of these through emptyArray and fills them by calling
 * readMessage on new instances.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AdjustMakeupItem extends MessageNano {
    private static volatile AdjustMakeupItem[] _emptyArray;
    public float intensity;
    public String mode;
    public String path;

    public static AdjustMakeupItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AdjustMakeupItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public AdjustMakeupItem() {
        clear();
    }

    public AdjustMakeupItem clear() {
        // Strings default to empty rather than null; sizing and writing call equals on them, so a
        // null path or mode makes serialization throw a NullPointerException.
        this.path = "";
        this.intensity = 0.0f;
        this.mode = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.path);
        }
        // The bit comparison means -0.0f is written while +0.0f is skipped.
        if (Float.floatToIntBits(this.intensity) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.intensity);
        }
        // Same test as in writeTo, inverted: an empty mode adds nothing, keeping the cached size
        // equal to the bytes written.
        if (this.mode.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(3, this.mode);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.path.equals("")) {
            output.writeString(1, this.path);
        }
        if (Float.floatToIntBits(this.intensity) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(2, this.intensity);
        }
        if (!this.mode.equals("")) {
            output.writeString(3, this.mode);
        }
        super.writeTo(output);
    }

    @Override
    public AdjustMakeupItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 length-delimited (1*8+2), 21 is field 2 as a 32-bit float (2*8+5),
            // and 26 is field 3 length-delimited (3*8+2); a tag of 0 ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.path = input.readString();
                    break;
                case 21:
                    this.intensity = input.readFloat();
                    break;
                case 26:
                    this.mode = input.readString();
                    break;
                default:
                    // Other tags are skipped; a false result means an end-group tag closed the
                    // message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static AdjustMakeupItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException on malformed bytes.
        return MessageNano.mergeFrom(new AdjustMakeupItem(), data);
    }

    public static AdjustMakeupItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AdjustMakeupItem().mergeFrom(input);
    }
}

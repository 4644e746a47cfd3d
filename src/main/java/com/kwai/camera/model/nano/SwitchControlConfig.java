/*
 * Packs three switches, ignoreSensorControl, imageMode and faceDetectMode, into a protobuf nano
 * message of bool fields numbered 2, 3 and 4. Each flag is written only when true, so a cleared
 * instance encodes as zero bytes and each set flag adds two bytes. mergeFrom maps tags 16, 24 and
 * 32 back to those flags and skips anything else. parseFrom wraps it for a fresh instance.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SwitchControlConfig extends MessageNano {
    /**
     * Lazily created shared zero-length array; volatile so the double-checked lock in emptyArray
     * hands every thread the finished array.
     */
    private static volatile SwitchControlConfig[] _emptyArray;
    public boolean faceDetectMode;
    public boolean ignoreSensorControl;
    public boolean imageMode;

    public SwitchControlConfig() {
        clear();
    }

    public static SwitchControlConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SwitchControlConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SwitchControlConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SwitchControlConfig(), data);
    }

    public static SwitchControlConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new SwitchControlConfig().mergeFrom(input);
    }

    public SwitchControlConfig clear() {
        this.ignoreSensorControl = false;
        this.imageMode = false;
        this.faceDetectMode = false;
        // Marks the cached size stale so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Field numbers start at 2; this class neither reads nor writes a field 1, so a field 1
        // arriving on the wire goes to parseUnknownField.
        if (this.ignoreSensorControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.ignoreSensorControl);
        }
        if (this.imageMode) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.imageMode);
        }
        if (this.faceDetectMode) {
            // Returning early gives the same total as adding and falling through; with all three
            // flags true the size is 2 + 2 + 2 = 6 bytes.
            return size + CodedOutputByteBufferNano.computeBoolSize(4, this.faceDetectMode);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The write order and conditions mirror computeSerializedSize, so the cached size matches
        // the bytes produced.
        if (this.ignoreSensorControl) {
            output.writeBool(2, this.ignoreSensorControl);
        }
        if (this.imageMode) {
            output.writeBool(3, this.imageMode);
        }
        if (this.faceDetectMode) {
            output.writeBool(4, this.faceDetectMode);
        }
        super.writeTo(output);
    }

    public SwitchControlConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 16:
                    this.ignoreSensorControl = input.readBool();
                    break;
                case 24:
                    this.imageMode = input.readBool();
                    break;
                case 32:
                    this.faceDetectMode = input.readBool();
                    break;
                default:
                    // Unknown tags are skipped; a false return, as for an end-group tag, ends the
                    // parse with the flags read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }
}

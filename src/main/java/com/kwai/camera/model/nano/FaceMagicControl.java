/*
 * Holds a set of on/off switches for face effects plus an optional nested BeautyConfig, and
 * converts them to and from the protobuf nano wire format. The constructor runs clear(), which
 * resets every field to its default. computeSerializedSize and writeTo apply the same presence
 * tests, so the precomputed size matches the written bytes. mergeFrom reads tags until the end of
 * input and fills only the fields it meets. A flag that is false and a null beautyConfig are left
 * out of the output, so reading them back yields the defaults again.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FaceMagicControl extends MessageNano {
    /**
     * Shared zero-length array, created on first use by emptyArray(); it is volatile so the
     * double-checked lock below publishes the finished array to other threads.
     */
    private static volatile FaceMagicControl[] _emptyArray;
    public boolean adjustControl;
    public BeautyConfig beautyConfig;
    public boolean beautyControl;
    public boolean clarityControl;
    public boolean deformControl;
    public boolean dyeHairControl;
    public boolean evenSkinControl;
    public boolean liquifyControl;
    public boolean makeupControl;
    public boolean relightControl;
    public boolean slimmingControl;
    public boolean softenHairControl;

    public FaceMagicControl() {
        clear();
    }

    public static FaceMagicControl[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // The second check inside the lock stops two racing threads from each creating an
                // array.
                if (_emptyArray == null) {
                    _emptyArray = new FaceMagicControl[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Builds a fresh instance and fills it from a whole byte array; malformed data raises
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static FaceMagicControl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FaceMagicControl(), data);
    }

    /**
     * Reads from a stream already positioned at this message's fields and stops at the end of
     * input or at a tag that parseUnknownField declines.
     */
    public static FaceMagicControl parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FaceMagicControl().mergeFrom(input);
    }

    public FaceMagicControl clear() {
        this.deformControl = false;
        this.makeupControl = false;
        this.beautyControl = false;
        this.slimmingControl = false;
        this.adjustControl = false;
        this.liquifyControl = false;
        this.relightControl = false;
        this.softenHairControl = false;
        this.dyeHairControl = false;
        this.clarityControl = false;
        this.beautyConfig = null;
        this.evenSkinControl = false;
        // -1 marks any cached serialized size as stale, so the next size query recomputes it after
        // the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class contribution, then adds each field's tag plus value only
        // under the same condition writeTo uses; if the two disagreed, the length prefix written
        // for this message inside a parent would not match its bytes.
        int size = super.computeSerializedSize();
        if (this.deformControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.deformControl);
        }
        if (this.makeupControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.makeupControl);
        }
        if (this.beautyControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.beautyControl);
        }
        if (this.slimmingControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.slimmingControl);
        }
        if (this.adjustControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, this.adjustControl);
        }
        if (this.liquifyControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.liquifyControl);
        }
        if (this.relightControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.relightControl);
        }
        if (this.softenHairControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.softenHairControl);
        }
        if (this.dyeHairControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.dyeHairControl);
        }
        if (this.clarityControl) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.clarityControl);
        }
        if (this.beautyConfig != null) {
            // Nested message size includes its own length prefix, so an empty but non-null
            // BeautyConfig still costs 2 bytes: tag 90 and length 0.
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.beautyConfig);
        }
        if (this.evenSkinControl) {
            return size + CodedOutputByteBufferNano.computeBoolSize(13, this.evenSkinControl);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in ascending field number; each true boolean takes one tag byte plus one
        // value byte, e.g. deformControl true adds the bytes 8 then 1.
        if (this.deformControl) {
            output.writeBool(1, this.deformControl);
        }
        if (this.makeupControl) {
            output.writeBool(2, this.makeupControl);
        }
        if (this.beautyControl) {
            output.writeBool(3, this.beautyControl);
        }
        if (this.slimmingControl) {
            output.writeBool(4, this.slimmingControl);
        }
        if (this.adjustControl) {
            output.writeBool(5, this.adjustControl);
        }
        if (this.liquifyControl) {
            output.writeBool(6, this.liquifyControl);
        }
        if (this.relightControl) {
            output.writeBool(7, this.relightControl);
        }
        if (this.softenHairControl) {
            output.writeBool(8, this.softenHairControl);
        }
        if (this.dyeHairControl) {
            output.writeBool(9, this.dyeHairControl);
        }
        if (this.clarityControl) {
            output.writeBool(10, this.clarityControl);
        }
        if (this.beautyConfig != null) {
            output.writeMessage(11, this.beautyConfig);
        }
        if (this.evenSkinControl) {
            output.writeBool(13, this.evenSkinControl);
        }
        super.writeTo(output);
    }

    @Override
    public FaceMagicControl mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the loop; every other tag is field
            // number times 8 plus wire type, so 8 is field 1 as a varint, 90 is field 11
            // length-delimited (11*8+2) and 104 is field 13 (13*8+0).
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.deformControl = input.readBool();
                    break;
                case 16:
                    this.makeupControl = input.readBool();
                    break;
                case 24:
                    this.beautyControl = input.readBool();
                    break;
                case 32:
                    this.slimmingControl = input.readBool();
                    break;
                case 40:
                    this.adjustControl = input.readBool();
                    break;
                case 48:
                    this.liquifyControl = input.readBool();
                    break;
                case 56:
                    this.relightControl = input.readBool();
                    break;
                case 64:
                    this.softenHairControl = input.readBool();
                    break;
                case 72:
                    this.dyeHairControl = input.readBool();
                    break;
                case 80:
                    this.clarityControl = input.readBool();
                    break;
                case 90:
                    // An existing BeautyConfig is reused, so a repeated field 11 merges into the
                    // same object instead of replacing it.
                    if (this.beautyConfig == null) {
                        this.beautyConfig = new BeautyConfig();
                    }
                    input.readMessage(this.beautyConfig);
                    break;
                case 104:
                    this.evenSkinControl = input.readBool();
                    break;
                default:
                    // Unmatched tags, including field 12 or a known number sent with another wire
                    // type, are skipped by parseUnknownField; when it returns false, parsing stops
                    // and the fields read so far are kept.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }
}

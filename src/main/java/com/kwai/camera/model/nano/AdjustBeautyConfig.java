/*
 * Holds face beauty adjustment strengths plus a map of deform values and converts them to and from
 * the protocol buffer binary format through the nano runtime. computeSerializedSize and writeTo
 * walk the fields in the same order with the same skip rules, so the size the runtime caches
 * matches the bytes written. mergeFrom reads tagged fields back until the input ends. Zero floats,
 * false booleans and a null map are left off the wire, and clear restores exactly those defaults,
 * so a cleared message serializes to no bytes.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class AdjustBeautyConfig extends MessageNano {
    /**
     * A zero-length array shared by all callers and built on first use; volatile so that a thread
     * passing the unlocked check in emptyArray sees the fully built array.
     */
    private static volatile AdjustBeautyConfig[] _emptyArray;
    public float beauty;
    public float brightEyes;
    /**
     * Field 3, mapping int32 keys to float values; it stays null until assigned or until the first
     * map entry is parsed.
     */
    public Map<Integer, Float> deform;
    public float dyehair;
    public boolean enableHair;
    public boolean enabledyeHair;
    public float eyeBagRemove;
    public float hair;
    public float soften;
    public float whiteTeeth;
    public float wrinkleRemove;

    public static AdjustBeautyConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AdjustBeautyConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public AdjustBeautyConfig() {
        clear();
    }

    /**
     * Resets every field to its wire default and sets cachedSize to -1, so the next size query
     * recomputes instead of reusing a stale value.
     */
    public AdjustBeautyConfig clear() {
        this.soften = 0.0f;
        this.beauty = 0.0f;
        this.deform = null;
        this.whiteTeeth = 0.0f;
        this.brightEyes = 0.0f;
        this.wrinkleRemove = 0.0f;
        this.eyeBagRemove = 0.0f;
        this.hair = 0.0f;
        this.enableHair = false;
        this.dyehair = 0.0f;
        this.enabledyeHair = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Floats are compared by bit pattern rather than with ==, so -0.0f and NaN count as set
        // and are written; only +0.0f is skipped.
        if (Float.floatToIntBits(this.soften) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(1, this.soften);
        }
        if (Float.floatToIntBits(this.beauty) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.beauty);
        }
        if (this.deform != null) {
            // The arguments are field number 3 and the protocol buffer type codes for the int32
            // key and the float value; each entry is sized as its own nested key/value record.
            size += InternalNano.computeMapFieldSize(this.deform, 3, 5, 2);
        }
        if (Float.floatToIntBits(this.whiteTeeth) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.whiteTeeth);
        }
        if (Float.floatToIntBits(this.brightEyes) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(5, this.brightEyes);
        }
        if (Float.floatToIntBits(this.wrinkleRemove) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(6, this.wrinkleRemove);
        }
        if (Float.floatToIntBits(this.eyeBagRemove) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(7, this.eyeBagRemove);
        }
        if (Float.floatToIntBits(this.hair) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(8, this.hair);
        }
        if (this.enableHair) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.enableHair);
        }
        if (Float.floatToIntBits(this.dyehair) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(10, this.dyehair);
        }
        if (this.enabledyeHair) {
            // This must stay in step with writeTo; adding a field to one without the other makes
            // the cached size disagree with the written bytes.
            return size + CodedOutputByteBufferNano.computeBoolSize(11, this.enabledyeHair);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (Float.floatToIntBits(this.soften) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(1, this.soften);
        }
        if (Float.floatToIntBits(this.beauty) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(2, this.beauty);
        }
        if (this.deform != null) {
            InternalNano.serializeMapField(output, this.deform, 3, 5, 2);
        }
        if (Float.floatToIntBits(this.whiteTeeth) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(4, this.whiteTeeth);
        }
        if (Float.floatToIntBits(this.brightEyes) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(5, this.brightEyes);
        }
        if (Float.floatToIntBits(this.wrinkleRemove) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(6, this.wrinkleRemove);
        }
        if (Float.floatToIntBits(this.eyeBagRemove) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(7, this.eyeBagRemove);
        }
        if (Float.floatToIntBits(this.hair) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(8, this.hair);
        }
        if (this.enableHair) {
            output.writeBool(9, this.enableHair);
        }
        if (Float.floatToIntBits(this.dyehair) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(10, this.dyehair);
        }
        if (this.enabledyeHair) {
            output.writeBool(11, this.enabledyeHair);
        }
        super.writeTo(output);
    }

    @Override
    public AdjustBeautyConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fetched once per call; it creates the map when the first entry arrives.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            // Each tag is field number times 8 plus wire type: float field 1 is 1*8+5 = 13,
            // length-delimited map field 3 is 3*8+2 = 26, and varint bool field 9 is 9*8+0 = 72.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted.
                case 0:
                    return this;
                case 13:
                    // Scalars overwrite any earlier value, so if a field appears twice in the
                    // input the last one wins.
                    this.soften = input.readFloat();
                    break;
                case 21:
                    this.beauty = input.readFloat();
                    break;
                case 26:
                    // Adds one entry to the existing map rather than replacing it; 8 and 21 are
                    // the tags of the entry's key (field 1, varint) and value (field 2, float).
                    this.deform = InternalNano.mergeMapEntry(input, this.deform, mapFactory, 5, 2, null, 8, 21);
                    break;
                case 37:
                    this.whiteTeeth = input.readFloat();
                    break;
                case 45:
                    this.brightEyes = input.readFloat();
                    break;
                case 53:
                    this.wrinkleRemove = input.readFloat();
                    break;
                case 61:
                    this.eyeBagRemove = input.readFloat();
                    break;
                case 69:
                    this.hair = input.readFloat();
                    break;
                case 72:
                    this.enableHair = input.readBool();
                    break;
                case 85:
                    this.dyehair = input.readFloat();
                    break;
                case 88:
                    this.enabledyeHair = input.readBool();
                    break;
                default:
                    // Unrecognized tags are skipped and their data discarded; a false result means
                    // an end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static AdjustBeautyConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes do not form a well-formed
        // message.
        return MessageNano.mergeFrom(new AdjustBeautyConfig(), data);
    }

    public static AdjustBeautyConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position until it reports end of input or an end-group
        // tag.
        return new AdjustBeautyConfig().mergeFrom(input);
    }
}

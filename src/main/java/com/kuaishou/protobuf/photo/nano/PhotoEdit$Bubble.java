/*
 * Describes a bubble as a protobuf nano message: a repeated list of timed frames, a name, a text
 * and four optional corner points, with Frame and Location nested as their own small messages.
 * Each class follows one pattern. clear() sets defaults, and writeTo emits only the fields that
 * differ from them, in field-number order. computeSerializedSize mirrors writeTo's conditions byte
 * for byte, and mergeFrom loops over tags until tag 0 or an end-group tag. The outer writeTo and
 * mergeFrom call writeMessage and readMessage on Frame and Location, so each nested object encodes
 * and decodes itself inside a length-delimited record.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$Bubble extends MessageNano {
    private static volatile PhotoEdit$Bubble[] _emptyArray;
    public Location bottomLeft;
    public Location bottomRight;
    public String bubbleName;
    /**
     * Repeated field 1. clear() sets it to the shared empty Frame array, and mergeFrom appends to
     * it rather than replacing it.
     */
    public Frame[] frame;
    public String text;
    public Location topLeft;
    public Location topRight;

    /**
     * One timed frame with two integer bounds and two double times, all optional with zero
     * defaults.
     */
    public static final class Frame extends MessageNano {
        private static volatile Frame[] _emptyArray;
        public int end;
        public double endTime;
        public int start;
        public double startTime;

        /**
         * Construction goes through clear(), so every field starts at the same defaults that
         * writeTo treats as absent.
         */
        public Frame() {
            clear();
        }

        public static Frame[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Frame[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Wraps the bytes in an input and parses them. Malformed or truncated data raises
         * InvalidProtocolBufferNanoException.
         */
        public static Frame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Frame(), data);
        }

        public static Frame parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Frame().mergeFrom(input);
        }

        public Frame clear() {
            this.start = 0;
            this.end = 0;
            this.startTime = 0.0d;
            this.endTime = 0.0d;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.start != 0) {
                output.writeInt32(1, this.start);
            }
            if (this.end != 0) {
                output.writeInt32(2, this.end);
            }
            // Doubles are compared by bit pattern, so only positive 0.0 is skipped. -0.0 has
            // different bits, so it is written and keeps its sign across a round trip.
            if (Double.doubleToLongBits(this.startTime) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(3, this.startTime);
            }
            if (Double.doubleToLongBits(this.endTime) != Double.doubleToLongBits(0.0d)) {
                output.writeDouble(4, this.endTime);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.start != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.start);
            }
            if (this.end != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.end);
            }
            if (Double.doubleToLongBits(this.startTime) != Double.doubleToLongBits(0.0d)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, this.startTime);
            }
            if (Double.doubleToLongBits(this.endTime) != Double.doubleToLongBits(0.0d)) {
                // Returning here gives the same total as falling through; the last field just ends
                // the sum early.
                return size + CodedOutputByteBufferNano.computeDoubleSize(4, this.endTime);
            }
            return size;
        }

        public Frame mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8 and 16 are fields 1 and 2 as varints. Tags 25 and 33 are fields 3 and 4
                // with the 64-bit wire type that readDouble expects.
                if (tag == 8) {
                    this.start = input.readInt32();
                } else if (tag == 16) {
                    this.end = input.readInt32();
                } else if (tag == 25) {
                    this.startTime = input.readDouble();
                } else if (tag == 33) {
                    this.endTime = input.readDouble();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    /**
     * A point with float x and y coordinates, used by each of the four corner fields.
     */
    public static final class Location extends MessageNano {
        private static volatile Location[] _emptyArray;
        public float x;
        public float y;

        public Location() {
            clear();
        }

        public static Location[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Location[0];
                    }
                }
            }
            return _emptyArray;
        }

        public static Location parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Location(), data);
        }

        public static Location parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Location().mergeFrom(input);
        }

        public Location clear() {
            this.x = 0.0f;
            this.y = 0.0f;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Uses the same bit-pattern test as for doubles: -0.0f is written and 0.0f is not.
            if (Float.floatToIntBits(this.x) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(1, this.x);
            }
            if (Float.floatToIntBits(this.y) != Float.floatToIntBits(0.0f)) {
                output.writeFloat(2, this.y);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (Float.floatToIntBits(this.x) != Float.floatToIntBits(0.0f)) {
                size += CodedOutputByteBufferNano.computeFloatSize(1, this.x);
            }
            if (Float.floatToIntBits(this.y) != Float.floatToIntBits(0.0f)) {
                return size + CodedOutputByteBufferNano.computeFloatSize(2, this.y);
            }
            return size;
        }

        public Location mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 13 and 21 are fields 1 and 2 with the 32-bit wire type read by readFloat.
                if (tag == 13) {
                    this.x = input.readFloat();
                } else if (tag == 21) {
                    this.y = input.readFloat();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    public PhotoEdit$Bubble() {
        clear();
    }

    public static PhotoEdit$Bubble[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    // Double-checked lazy creation. The volatile field lets the unlocked null test
                    // see a fully published array, and the recheck under the library-wide lock
                    // keeps two threads from each creating one.
                    _emptyArray = new PhotoEdit$Bubble[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$Bubble parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$Bubble(), data);
    }

    public static PhotoEdit$Bubble parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$Bubble().mergeFrom(input);
    }

    public PhotoEdit$Bubble clear() {
        // Every empty frame list shares one zero-length array from Frame.emptyArray(). It has no
        // slots, so mergeFrom replaces it rather than filling it.
        this.frame = Frame.emptyArray();
        this.bubbleName = "";
        this.text = "";
        this.topLeft = null;
        this.topRight = null;
        this.bottomLeft = null;
        this.bottomRight = null;
        // -1 marks the cached serialized size as stale, so it is recomputed on the next request.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each non-null frame becomes its own field-1 record. Null slots are skipped and leave no
        // gap on the wire.
        if (this.frame != null && this.frame.length > 0) {
            for (int i = 0; i < this.frame.length; i++) {
                Frame element = this.frame[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // equals is called directly, so bubbleName and text must be non-null when writing or
        // sizing; clear() sets both to empty strings.
        if (!this.bubbleName.equals("")) {
            output.writeString(2, this.bubbleName);
        }
        if (!this.text.equals("")) {
            output.writeString(3, this.text);
        }
        if (this.topLeft != null) {
            output.writeMessage(4, this.topLeft);
        }
        if (this.topRight != null) {
            output.writeMessage(5, this.topRight);
        }
        if (this.bottomLeft != null) {
            output.writeMessage(6, this.bottomLeft);
        }
        if (this.bottomRight != null) {
            output.writeMessage(7, this.bottomRight);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // This must test the same conditions as writeTo, in the same way, or the size computed
        // here would not match the bytes written.
        if (this.frame != null && this.frame.length > 0) {
            for (int i = 0; i < this.frame.length; i++) {
                Frame element = this.frame[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (!this.bubbleName.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.bubbleName);
        }
        if (!this.text.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
        }
        if (this.topLeft != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.topLeft);
        }
        if (this.topRight != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.topRight);
        }
        if (this.bottomLeft != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.bottomLeft);
        }
        if (this.bottomRight != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(7, this.bottomRight);
        }
        return size;
    }

    public PhotoEdit$Bubble mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1, length-delimited, with one record per Frame.
            if (tag == 10) {
                // Counts how many consecutive tag-10 records start here and then rewinds, so the
                // array can be grown once for the whole run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.frame == null ? 0 : this.frame.length;
                // Example: with two frames already held and three consecutive records, i = 2 and
                // newSize = 5, and the old entries are copied to slots 0 and 1.
                int newSize = arrayLength + i;
                Frame[] newArray = new Frame[newSize];
                if (i != 0) {
                    System.arraycopy(this.frame, 0, newArray, 0, i);
                }
                // In that example, slots 2 and 3 are read here. After each one, readTag consumes
                // the next tag 10, which the count showed is present.
                while (i < newSize - 1) {
                    newArray[i] = new Frame();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                // The last slot (4 in the example) is read without consuming a tag, so the outer
                // loop's readTag picks up whatever follows the run.
                newArray[i] = new Frame();
                input.readMessage(newArray[i]);
                this.frame = newArray;
            } else if (tag == 18) {
                // Scalar and string fields keep the last value seen when they repeat in the input.
                this.bubbleName = input.readString();
            } else if (tag == 26) {
                this.text = input.readString();
            } else if (tag == 34) {
                // Each corner is created the first time it appears and merged into afterwards; the
                // other three corners behave the same way.
                if (this.topLeft == null) {
                    this.topLeft = new Location();
                }
                input.readMessage(this.topLeft);
            } else if (tag == 42) {
                if (this.topRight == null) {
                    this.topRight = new Location();
                }
                input.readMessage(this.topRight);
            } else if (tag == 50) {
                if (this.bottomLeft == null) {
                    this.bottomLeft = new Location();
                }
                input.readMessage(this.bottomLeft);
            } else if (tag == 58) {
                if (this.bottomRight == null) {
                    this.bottomRight = new Location();
                }
                input.readMessage(this.bottomRight);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                // Unknown fields are skipped. Only an end-group tag makes parseUnknownField return
                // false, which ends the parse.
                return this;
            }
        }
    }
}

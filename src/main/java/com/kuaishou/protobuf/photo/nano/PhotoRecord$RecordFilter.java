/*
 * Holds one filter entry as a nano protocol-buffer message: an int lookup id, a float intensity,
 * int position and segment index, and a string name at fields 1 to 5. clear() sets all five to
 * defaults. The size and write passes emit non-default fields in field-number order. mergeFrom()
 * reads tags until the end of input, keeping the last value of each field. Unlike camera in
 * PhotoRecord$Record, lookupId is stored whatever int arrives.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$RecordFilter extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$RecordFilter[] _emptyArray;
        public int lookupId;
        public float intensity;
        public int position;
        public int segmentIndex;
        public String name;

        /**
         * Double-checked lazy creation under the library-wide lock; each caller gets the same
         * array.
         */
        public static PhotoRecord$RecordFilter[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$RecordFilter[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$RecordFilter() {
            clear();
        }

        /**
         * Resets all five fields and marks the cached size as not computed with -1.
         */
        public PhotoRecord$RecordFilter clear() {
            lookupId = 0;
            intensity = 0F;
            position = 0;
            segmentIndex = 0;
            name = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // int32 varint: lookupId 5 costs 2 bytes with its tag, while -1 costs 11 because
            // negatives are sign-extended to 10 bytes.
            if (lookupId != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, lookupId);
            }
            // Bit-pattern comparison: only +0.0 is skipped, while -0.0 and NaN are written as 5
            // bytes.
            if (Float.floatToIntBits(intensity)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(2, intensity);
            }
            if (position != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, position);
            }
            if (segmentIndex != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, segmentIndex);
            }
            // name must not be null, or equals throws NullPointerException.
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, name);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and conditions as computeSerializedSize.
            if (lookupId != 0) {
                output.writeInt32(1, lookupId);
            }
            if (Float.floatToIntBits(intensity)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(2, intensity);
            }
            if (position != 0) {
                output.writeInt32(3, position);
            }
            if (segmentIndex != 0) {
                output.writeInt32(4, segmentIndex);
            }
            if (!name.equals("")) {
                output.writeString(5, name);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$RecordFilter mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads tags until 0 at end of input; unknown tags are skipped, and an end-group tag
            // ends the loop.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 8: {
                        lookupId = input.readInt32();
                        break;
                    }
                    // Tag 21 is field 2 as fixed 32-bit: 2 << 3 | 5.
                    case 21: {
                        intensity = input.readFloat();
                        break;
                    }
                    case 24: {
                        position = input.readInt32();
                        break;
                    }
                    case 32: {
                        segmentIndex = input.readInt32();
                        break;
                    }
                    // Tag 42 is field 5, length-delimited: 5 << 3 | 2.
                    case 42: {
                        name = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new RecordFilter; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$RecordFilter parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$RecordFilter(), data);
        }

        /**
         * Parses a new RecordFilter from the stream's current position.
         */
        public static PhotoRecord$RecordFilter parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            return new PhotoRecord$RecordFilter().mergeFrom(input);
        }
    }

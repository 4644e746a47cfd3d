/*
 * Holds two longs, start and duration, and a float scale as a nano protocol-buffer message at
 * fields 1 to 3. clear() zeroes all three, and the size and write passes skip any zero field. A
 * scale left at 0 is therefore absent from the bytes and reads back as 0. mergeFrom() reads tags
 * 8, 16 and 29 until the end of input, keeping the last value of each.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$SpeedPart extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$SpeedPart[] _emptyArray;

        public long start;
        public long duration;
        public float scale;

        /**
         * Double-checked lazy creation under the library-wide lock.
         */
        public static PhotoRecord$SpeedPart[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$SpeedPart[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$SpeedPart() {
            clear();
        }

        /**
         * Zeroes all three fields and marks the cached size as not computed with -1.
         */
        public PhotoRecord$SpeedPart clear() {
            start = 0L;
            duration = 0L;
            scale = 0F;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (start != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, start);
            }
            if (duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, duration);
            }
            // Bit-pattern comparison: only +0.0 is skipped, while -0.0 and NaN are written as 1
            // tag byte plus 4 bytes.
            if (Float.floatToIntBits(scale)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(3, scale);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and conditions as computeSerializedSize.
            if (start != 0L) {
                output.writeInt64(1, start);
            }
            if (duration != 0L) {
                output.writeInt64(2, duration);
            }
            if (Float.floatToIntBits(scale)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(3, scale);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$SpeedPart mergeFrom(CodedInputByteBufferNano input)
                throws IOException {
            // Reads tags until 0; unknown tags are skipped, and an end-group tag ends the loop.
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
                        start = input.readInt64();
                        break;
                    }
                    case 16: {
                        duration = input.readInt64();
                        break;
                    }
                    // Tag 29 is field 3 as fixed 32-bit: 3 << 3 | 5.
                    case 29: {
                        scale = input.readFloat();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new SpeedPart; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$SpeedPart parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$SpeedPart(), data);
        }

        public static PhotoRecord$SpeedPart parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PhotoRecord$SpeedPart().mergeFrom(input);
        }
    }

/*
 * Carries twelve double values, named as X, Y and Z parts of acceleration, attitude, gravity and
 * rate, plus a long focus, as a nano protocol-buffer message. clear() zeroes everything.
 * computeSerializedSize() and writeTo() emit each non-zero field in field-number order, 1 to 13.
 * mergeFrom() reads tags until the end of input, keeping the last value of each field and skipping
 * unknown ones. Size is easy to predict because each written double takes exactly 9 bytes.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$Motion extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$Motion[] _emptyArray;
        public double accelerationX;
        public double accelerationY;
        public double accelerationZ;
        public double attitudeX;
        public double attitudeY;
        public double attitudeZ;
        public double gravityX;
        public double gravityY;
        public double gravityZ;
        public double rateX;
        public double rateY;
        public double rateZ;

        public long focus;

        /**
         * Double-checked lazy creation under the library-wide lock; each caller gets the same
         * array.
         */
        public static PhotoRecord$Motion[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$Motion[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$Motion() {
            clear();
        }

        /**
         * Zeroes all thirteen fields and marks the cached size as not computed with -1.
         */
        public PhotoRecord$Motion clear() {
            accelerationX = 0D;
            accelerationY = 0D;
            accelerationZ = 0D;
            attitudeX = 0D;
            attitudeY = 0D;
            attitudeZ = 0D;
            gravityX = 0D;
            gravityY = 0D;
            gravityZ = 0D;
            rateX = 0D;
            rateY = 0D;
            rateZ = 0D;
            focus = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Doubles are compared by bit pattern, so only +0.0 is skipped and -0.0 or NaN is
            // written. Each written double costs 1 tag byte plus 8 bytes, so all twelve non-zero
            // give 108 bytes before focus.
            if (Double.doubleToLongBits(accelerationX)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(1, accelerationX);
            }
            if (Double.doubleToLongBits(accelerationY)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(2, accelerationY);
            }
            if (Double.doubleToLongBits(accelerationZ)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(3, accelerationZ);
            }
            if (Double.doubleToLongBits(attitudeX)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(4, attitudeX);
            }
            if (Double.doubleToLongBits(attitudeY)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(5, attitudeY);
            }
            if (Double.doubleToLongBits(attitudeZ)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(6, attitudeZ);
            }
            if (Double.doubleToLongBits(gravityX)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(7, gravityX);
            }
            if (Double.doubleToLongBits(gravityY)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(8, gravityY);
            }
            if (Double.doubleToLongBits(gravityZ)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(9, gravityZ);
            }
            if (Double.doubleToLongBits(rateX)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(10, rateX);
            }
            if (Double.doubleToLongBits(rateY)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(11, rateY);
            }
            if (Double.doubleToLongBits(rateZ)
                    != Double.doubleToLongBits(0D)) {
                size += CodedOutputByteBufferNano.computeDoubleSize(12, rateZ);
            }
            // focus is a varint: focus 300 costs 1 tag byte plus 2 value bytes, 3 in total, and
            // any negative value costs 10 value bytes.
            if (focus != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(13, focus);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and conditions as the size pass; if they differ, a length prefix written
            // by an enclosing message would not match these bytes.
            if (Double.doubleToLongBits(accelerationX)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(1, accelerationX);
            }
            if (Double.doubleToLongBits(accelerationY)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(2, accelerationY);
            }
            if (Double.doubleToLongBits(accelerationZ)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(3, accelerationZ);
            }
            if (Double.doubleToLongBits(attitudeX)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(4, attitudeX);
            }
            if (Double.doubleToLongBits(attitudeY)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(5, attitudeY);
            }
            if (Double.doubleToLongBits(attitudeZ)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(6, attitudeZ);
            }
            if (Double.doubleToLongBits(gravityX)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(7, gravityX);
            }
            if (Double.doubleToLongBits(gravityY)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(8, gravityY);
            }
            if (Double.doubleToLongBits(gravityZ)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(9, gravityZ);
            }
            if (Double.doubleToLongBits(rateX)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(10, rateX);
            }
            if (Double.doubleToLongBits(rateY)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(11, rateY);
            }
            if (Double.doubleToLongBits(rateZ)
                    != Double.doubleToLongBits(0D)) {
                output.writeDouble(12, rateZ);
            }
            if (focus != 0L) {
                output.writeInt64(13, focus);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$Motion mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    // Tag 9 is field 1 with wire type 1 (fixed 64-bit): 1 << 3 | 1. The double
                    // tags step by 8 from here up to 97 for field 12.
                    case 9: {
                        accelerationX = input.readDouble();
                        break;
                    }
                    case 17: {
                        accelerationY = input.readDouble();
                        break;
                    }
                    case 25: {
                        accelerationZ = input.readDouble();
                        break;
                    }
                    case 33: {
                        attitudeX = input.readDouble();
                        break;
                    }
                    case 41: {
                        attitudeY = input.readDouble();
                        break;
                    }
                    case 49: {
                        attitudeZ = input.readDouble();
                        break;
                    }
                    case 57: {
                        gravityX = input.readDouble();
                        break;
                    }
                    case 65: {
                        gravityY = input.readDouble();
                        break;
                    }
                    case 73: {
                        gravityZ = input.readDouble();
                        break;
                    }
                    case 81: {
                        rateX = input.readDouble();
                        break;
                    }
                    case 89: {
                        rateY = input.readDouble();
                        break;
                    }
                    case 97: {
                        rateZ = input.readDouble();
                        break;
                    }
                    // Tag 104 is field 13 as a varint: 13 << 3.
                    case 104: {
                        focus = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Motion; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$Motion parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$Motion(), data);
        }

        /**
         * Parses a new Motion from the stream's current position.
         */
        public static PhotoRecord$Motion parseFrom(
                CodedInputByteBufferNano input)
                throws IOException {
            return new PhotoRecord$Motion().mergeFrom(input);
        }
    }

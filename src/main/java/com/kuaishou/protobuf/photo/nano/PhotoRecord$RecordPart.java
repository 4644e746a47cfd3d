/*
 * Holds a pair of long values, start and duration, as a nano protocol-buffer message. Both are
 * int64 varints at fields 1 and 2 and are skipped when zero. mergeFrom() reads tags 8 and 16 until
 * the end of input, keeping the last value of each.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$RecordPart extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$RecordPart[] _emptyArray;

        /**
         * Double-checked lazy creation under the library-wide lock.
         */
        public static PhotoRecord$RecordPart[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$RecordPart[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$RecordPart() {
            clear();
        }

        /**
         * Set by clear() in the constructor. Declaration order has no effect on the wire, where
         * the field numbers decide order.
         */
        public long start;
        public long duration;

        public PhotoRecord$RecordPart clear() {
            start = 0L;
            duration = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Varint sizing: start 1000 costs 1 tag byte plus 2 value bytes, and any negative
            // value costs 10 value bytes.
            if (start != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, start);
            }
            if (duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, duration);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            // Same order and conditions as the size pass.
            if (start != 0L) {
                output.writeInt64(1, start);
            }
            if (duration != 0L) {
                output.writeInt64(2, duration);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$RecordPart mergeFrom(CodedInputByteBufferNano input)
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
                }
            }
        }

        /**
         * Parses a complete byte array into a new RecordPart; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$RecordPart parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$RecordPart(), data);
        }

        public static PhotoRecord$RecordPart parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PhotoRecord$RecordPart().mergeFrom(input);
        }
    }

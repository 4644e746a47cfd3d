/*
 * Holds two longs, location and stop, as a nano protocol-buffer message at fields 1 and 2, each an
 * int64 varint skipped when zero. clear() zeroes both. mergeFrom() reads tags 8 and 16 until the
 * end of input, keeping the last value of each and skipping unknown fields.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$TimingStop extends MessageNano {
        /**
         * Shared zero-length array, lazily created and published through volatile.
         */
        private static volatile PhotoRecord$TimingStop[] _emptyArray;
        public long location;
        public long stop;

        public static PhotoRecord$TimingStop[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$TimingStop[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$TimingStop() {
            clear();
        }

        /**
         * Zeroes both fields and marks the cached size as not computed with -1.
         */
        public PhotoRecord$TimingStop clear() {
            location = 0L;
            stop = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Varint sizing: location 200 costs 1 tag byte plus 2 value bytes, and a negative
            // value costs 10 value bytes.
            if (location != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, location);
            }
            if (stop != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, stop);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Same order and conditions as the size pass.
            if (location != 0L) {
                output.writeInt64(1, location);
            }
            if (stop != 0L) {
                output.writeInt64(2, stop);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$TimingStop mergeFrom(CodedInputByteBufferNano input)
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
                    // Tag 8 is field 1 as a varint: 1 << 3; tag 16 below is field 2.
                    case 8: {
                        location = input.readInt64();
                        break;
                    }
                    case 16: {
                        stop = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new TimingStop; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$TimingStop parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$TimingStop(), data);
        }

        public static PhotoRecord$TimingStop parseFrom(CodedInputByteBufferNano input)
                throws IOException {
            return new PhotoRecord$TimingStop().mergeFrom(input);
        }
    }

/*
 * Holds a makeup suite as a nano protocol-buffer message: a string suite id at field 1 and a
 * repeated list of Part messages at field 2. Each Part carries two strings and a float intensity.
 * clear() gives part the shared empty array. The size and write passes emit one length-delimited
 * entry per non-null element, and mergeFrom appends each run of Parts it reads to the existing
 * array. Part follows the same clear, size, write and merge pattern for its own three fields.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$Makeup extends MessageNano {
        private static volatile PhotoRecord$Makeup[] _emptyArray;

        public static final class Part extends MessageNano {

            /**
             * Shared zero-length Part array, created lazily and published through volatile.
             */
            private static volatile Part[] _emptyArray;

            /**
             * Double-checked lazy creation under the library-wide lock; later calls return the
             * same array without locking.
             */
            public static Part[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Part[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public Part() {
                clear();
            }

            public String partId;
            public String materialId;
            public float intensity;

            /**
             * Resets the three fields and marks the cached size as not computed with -1.
             */
            public Part clear() {
                partId = "";
                materialId = "";
                intensity = 0f;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();

                if (!partId.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, partId);
                }

                if (!materialId.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, materialId);
                }

                // Bit-pattern comparison: only +0.0 is skipped, while -0.0 and NaN are written as
                // 1 tag byte plus 4 bytes.
                if (Float.floatToIntBits(intensity) != Float.floatToIntBits(0f)) {
                    size += CodedOutputByteBufferNano.computeFloatSize(3, intensity);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                if (!partId.equals("")) {
                    output.writeString(1, partId);
                }
                if (!materialId.equals("")) {
                    output.writeString(2, materialId);
                }
                if (Float.floatToIntBits(intensity) != Float.floatToIntBits(0f)) {
                    output.writeFloat(3, intensity);
                }
                super.writeTo(output);
            }

            @Override
            public Part mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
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
                        case 10: {
                            partId = input.readString();
                            break;
                        }
                        case 18: {
                            materialId = input.readString();
                            break;
                        }
                        // Tag 29 is field 3 with wire type 5 (fixed 32-bit): 3 << 3 | 5.
                        case 29: {
                            intensity = input.readFloat();
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a complete byte array into a new Part; malformed bytes raise
             * InvalidProtocolBufferNanoException.
             */
            public static Part parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Part(), data);
            }

            /**
             * Parses a new Part from the stream's current position.
             */
            public static Part parseFrom(
                    CodedInputByteBufferNano input)
                    throws IOException {
                return new Part().mergeFrom(input);
            }
        }

        public String suiteId;
        /**
         * Repeated field. Null and empty both serialize to nothing, and null elements are skipped
         * when writing, so they do not survive a round trip.
         */
        public Part[] part;

        public static PhotoRecord$Makeup[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$Makeup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$Makeup() {
            clear();
        }

        public PhotoRecord$Makeup clear() {
            suiteId = "";
            // Uses the shared empty array instead of null, so loops see length 0 without a new
            // allocation.
            part = Part.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!suiteId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, suiteId);
            }
            // Each non-null Part costs 1 tag byte, a length varint and its own size; an empty Part
            // still costs 2 bytes.
            if (part != null && part.length > 0) {
                for (int i = 0; i < part.length; i++) {
                    Part element = part[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2,
                                element);
                    }
                }
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!suiteId.equals("")) {
                output.writeString(1, suiteId);
            }
            // Writes each element as its own tag-18 entry in array order, which mergeFrom restores
            // by appending in the order read.
            if (part != null && part.length > 0) {
                for (int i = 0; i < part.length; i++) {
                    Part element = part[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$Makeup mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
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
                    case 10: {
                        suiteId = input.readString();
                        break;
                    }
                    // getRepeatedFieldArrayLength counts how many tag-18 fields follow in a row,
                    // including the one whose tag was just read, then rewinds the input. Example:
                    // part already holds 2 items and 3 tag-18 fields follow, so arrayLength is 3,
                    // i starts at 2, newArray has 5 slots, the loop fills slots 2 and 3, and slot
                    // 4 is filled after it.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // A part left null by outside code is treated as empty here.
                        int i = part == null ? 0 : part.length;
                        Part[] newArray = new Part[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(part, 0, newArray, 0, i);
                        }
                        // Each pass reads one Part and then the next tag, which the count says is
                        // another 18. The tag after the final Part is left for the main loop's
                        // readTag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new Part();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new Part();
                        input.readMessage(newArray[i]);
                        // The old array is only copied from, never written to, so the shared empty
                        // array stays empty.
                        part = newArray;
                        break;
                    }
                }
            }
        }

        /**
         * Parses a complete byte array into a new Makeup; malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$Makeup parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$Makeup(), data);
        }

        /**
         * Parses a new Makeup from the stream's current position.
         */
        public static PhotoRecord$Makeup parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PhotoRecord$Makeup().mergeFrom(input);
        }
    }

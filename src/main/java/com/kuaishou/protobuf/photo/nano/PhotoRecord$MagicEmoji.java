/*
 * Holds one magic-emoji entry as a nano protocol-buffer message with thirteen fields (strings, two
 * longs, a float and a nested SwapInfo) and converts it to and from the wire format. clear() puts
 * every field at its default. computeSerializedSize() and writeTo() walk the fields in
 * field-number order and skip any field still at its default. mergeFrom() reads tags until the end
 * of input, overwriting scalars and merging into an existing SwapInfo. The size pass and the write
 * pass must test the same conditions, because the counted size becomes the length prefix when this
 * message is nested in another.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

    public final class PhotoRecord$MagicEmoji extends MessageNano {
        /**
         * Shared zero-length array built lazily by emptyArray(); volatile so the double-checked
         * lock there publishes the finished array to every thread.
         */
        private static volatile PhotoRecord$MagicEmoji[] _emptyArray;
        public String image;
        public long duration;
        public String resource;
        public long location;
        public String magicEmojiId;

        /**
         * Nested message with a string at field 1 and a bool at field 2, serialized with the same
         * skip-defaults pattern as the outer class.
         */
        public static final class SwapInfo extends MessageNano {
            private static volatile SwapInfo[] _emptyArray;
            public String name;
            public boolean embed;

            /**
             * Returns one shared zero-length array, creating it under the library-wide lazy-init
             * lock on first use; the second null check stops two threads that both saw null from
             * each storing its own array.
             */
            public static PhotoRecord$MagicEmoji.SwapInfo[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new PhotoRecord$MagicEmoji.SwapInfo[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public SwapInfo() {
                clear();
            }

            /**
             * Resets both fields and sets cachedSize to -1, which marks the cached serialized size
             * as not computed so the next size query recomputes it.
             */
            public PhotoRecord$MagicEmoji.SwapInfo clear() {
                name = "";
                embed = false;
                cachedSize = -1;
                return this;
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                // A field equal to its default is not written at all. Name "abc" costs 1 tag byte,
                // 1 length byte and 3 data bytes, 5 in total. Precondition: name must not be null,
                // or equals throws NullPointerException.
                if (!this.name.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                // A true bool costs 2 bytes, tag 16 and value 1; false costs nothing.
                if (this.embed != false) {
                    size += CodedOutputByteBufferNano.computeBoolSize(2, this.embed);
                }
                return size;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output)
                    throws IOException {
                // Same order and same conditions as computeSerializedSize, so the bytes written
                // match the length prefix the outer message wrote from that size.
                if (!this.name.equals("")) {
                    output.writeString(1, this.name);
                }
                if (this.embed != false) {
                    output.writeBool(2, this.embed);
                }
                super.writeTo(output);
            }

            @Override
            public PhotoRecord$MagicEmoji.SwapInfo mergeFrom(
                    CodedInputByteBufferNano input) throws IOException {
                // Loops until readTag returns 0 at the end of the input; a field seen twice keeps
                // its last value.
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            return this;
                        // Unknown fields are skipped by the library, which returns false on an
                        // end-group tag and so ends this message. This branch sits first, but Java
                        // picks a case by its value, not by its position. Nothing in this class
                        // stores the skipped bytes, so they are not written back out.
                        default: {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                            break;
                        }
                        // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
                        case 10: {
                            this.name = input.readString();
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint): 2 << 3.
                        case 16: {
                            this.embed = input.readBool();
                            break;
                        }
                    }
                }
            }

            /**
             * Parses a whole byte array into a fresh instance; MessageNano.mergeFrom reports
             * malformed bytes as InvalidProtocolBufferNanoException.
             */
            public static PhotoRecord$MagicEmoji.SwapInfo parseFrom(byte[] data)
                    throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new PhotoRecord$MagicEmoji.SwapInfo(), data);
            }

            /**
             * Parses from the stream's current position into a fresh instance and returns whatever
             * was read before the loop stopped.
             */
            public static PhotoRecord$MagicEmoji.SwapInfo parseFrom(
                    CodedInputByteBufferNano input)
                    throws IOException {
                return new PhotoRecord$MagicEmoji.SwapInfo().mergeFrom(input);
            }
        }

        public float slimmingIntensity;
        public String resourceUrls;
        public String imageUrls;
        /**
         * Null means absent. A non-null but empty SwapInfo is still written as tag plus zero
         * length, 2 bytes.
         */
        public PhotoRecord$MagicEmoji.SwapInfo swapInfo;
        public String name;

        public String kmojiSettings;
        public String type;
        public String magicFaceTag;

        public static PhotoRecord$MagicEmoji[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoRecord$MagicEmoji[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PhotoRecord$MagicEmoji() {
            clear();
        }

        /**
         * Sets every field to its proto default. swapInfo becomes null rather than an empty
         * instance, so it drops out of serialization.
         */
        public PhotoRecord$MagicEmoji clear() {
            name = "";
            magicEmojiId = "";
            type = "";
            magicFaceTag = "";
            image = "";
            imageUrls = "";
            resource = "";
            resourceUrls = "";
            location = 0L;
            duration = 0L;
            slimmingIntensity = 0F;
            swapInfo = null;
            kmojiSettings = "";
            cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (!magicEmojiId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, magicEmojiId);
            }
            if (!type.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, type);
            }
            if (!magicFaceTag.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, magicFaceTag);
            }
            // Floats are compared by bit pattern, so only +0.0 counts as default. Both -0.0 and
            // NaN have other bits and are written, each as a 1-byte tag plus 4 fixed bytes.
            if (Float.floatToIntBits(slimmingIntensity)
                    != Float.floatToIntBits(0F)) {
                size += CodedOutputByteBufferNano.computeFloatSize(5, slimmingIntensity);
            }
            if (!image.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, image);
            }
            if (!imageUrls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, imageUrls);
            }
            if (!resource.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(8, resource);
            }
            if (!resourceUrls.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(9, resourceUrls);
            }
            // int64 values are varints, so a negative location such as -1 takes 10 bytes plus the
            // 1-byte tag.
            if (location != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, location);
            }
            if (duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(11, duration);
            }
            // computeMessageSize adds the tag, a varint of the nested length and the nested size,
            // which SwapInfo computes from its own fields.
            if (swapInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(12, swapInfo);
            }
            if (!kmojiSettings.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(13, kmojiSettings);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields go out in field-number order, 1 through 13, matching the size pass exactly.
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (!magicEmojiId.equals("")) {
                output.writeString(2, magicEmojiId);
            }
            if (!type.equals("")) {
                output.writeString(3, type);
            }
            if (!magicFaceTag.equals("")) {
                output.writeString(4, magicFaceTag);
            }
            if (Float.floatToIntBits(slimmingIntensity)
                    != Float.floatToIntBits(0F)) {
                output.writeFloat(5, slimmingIntensity);
            }
            if (!image.equals("")) {
                output.writeString(6, image);
            }
            if (!imageUrls.equals("")) {
                output.writeString(7, imageUrls);
            }
            if (!resource.equals("")) {
                output.writeString(8, resource);
            }
            if (!resourceUrls.equals("")) {
                output.writeString(9, resourceUrls);
            }
            if (location != 0L) {
                output.writeInt64(10, location);
            }
            if (duration != 0L) {
                output.writeInt64(11, duration);
            }
            if (swapInfo != null) {
                // The length prefix comes from swapInfo's cached size, which the outer size pass
                // refreshes, so swapInfo must not change between sizing and writing.
                output.writeMessage(12, swapInfo);
            }
            if (!kmojiSettings.equals("")) {
                output.writeString(13, kmojiSettings);
            }
            super.writeTo(output);
        }

        @Override
        public PhotoRecord$MagicEmoji mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            // Tags combine field number and wire type as field << 3 | type; any tag not listed
            // falls to the default branch.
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
                        name = input.readString();
                        break;
                    }
                    case 18: {
                        magicEmojiId = input.readString();
                        break;
                    }
                    case 26: {
                        type = input.readString();
                        break;
                    }
                    case 34: {
                        magicFaceTag = input.readString();
                        break;
                    }
                    // Tag 45 is field 5 with wire type 5 (fixed 32-bit): 5 << 3 | 5.
                    case 45: {
                        slimmingIntensity = input.readFloat();
                        break;
                    }
                    case 50: {
                        image = input.readString();
                        break;
                    }
                    case 58: {
                        imageUrls = input.readString();
                        break;
                    }
                    case 66: {
                        resource = input.readString();
                        break;
                    }
                    case 74: {
                        resourceUrls = input.readString();
                        break;
                    }
                    // Tag 80 is field 10 as a varint: 10 << 3. Tag 88 below is field 11 the same
                    // way.
                    case 80: {
                        location = input.readInt64();
                        break;
                    }
                    case 88: {
                        duration = input.readInt64();
                        break;
                    }
                    // Tag 98 is field 12, length-delimited. An existing swapInfo is kept and
                    // merged into, so fields it already holds survive unless the input sets them
                    // again.
                    case 98: {
                        if (swapInfo == null) {
                            swapInfo = new PhotoRecord$MagicEmoji.SwapInfo();
                        }
                        input.readMessage(swapInfo);
                        break;
                    }
                    // Tag 106 is field 13: 13 << 3 | 2.
                    case 106: {
                        kmojiSettings = input.readString();
                        break;
                    }
                }
            }
        }

        /**
         * Builds a fresh message from a complete byte array; malformed input raises
         * InvalidProtocolBufferNanoException.
         */
        public static PhotoRecord$MagicEmoji parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoRecord$MagicEmoji(), data);
        }

        /**
         * Reads one message from the stream's current position until readTag yields 0 or an
         * end-group tag stops the loop.
         */
        public static PhotoRecord$MagicEmoji parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PhotoRecord$MagicEmoji().mergeFrom(input);
        }
    }

/*
 * Describes a filter choice as a protobuf nano message. It holds a filter name, a float strength,
 * a selection type, an enhancement flag, and an optional nested EnhancementFilterConfig with two
 * strings and two flags. Both classes follow the same cycle. clear() sets defaults, writeTo emits
 * only non-default fields in field-number order, and computeSerializedSize mirrors writeTo's
 * tests. mergeFrom reads tags until end of input, keeps only selection types 0 to 3, and merges
 * into an existing nested config.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$EditFilter extends MessageNano {
    private static volatile PhotoEdit$EditFilter[] _emptyArray;
    public boolean enhancementEnabled;
    /**
     * Null until set or read, and written as field 5 only when non-null.
     */
    public EnhancementFilterConfig enhancementFilterConfig;
    public String filter;
    public int filterSelectType;
    public float filterValue;

    /**
     * Enhancement settings nested inside the filter. Each of its four fields is optional, with a
     * false or empty default.
     */
    public static final class EnhancementFilterConfig extends MessageNano {
        private static volatile EnhancementFilterConfig[] _emptyArray;
        public String dehaze;
        public boolean enabled;
        public String gray;
        public boolean whiteBalance;

        public EnhancementFilterConfig() {
            clear();
        }

        public static EnhancementFilterConfig[] emptyArray() {
            if (_emptyArray == null) {
                // Created at most once under the shared library lock; every caller gets the same
                // zero-length array.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new EnhancementFilterConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
         */
        public static EnhancementFilterConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new EnhancementFilterConfig(), data);
        }

        public static EnhancementFilterConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new EnhancementFilterConfig().mergeFrom(input);
        }

        public EnhancementFilterConfig clear() {
            this.enabled = false;
            this.gray = "";
            this.dehaze = "";
            this.whiteBalance = false;
            // -1 marks any cached size as stale, so it is recomputed.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Booleans are written only when true, so false and absent decode alike.
            if (this.enabled) {
                output.writeBool(1, this.enabled);
            }
            // gray and dehaze must be non-null, since equals is called on them directly.
            if (!this.gray.equals("")) {
                output.writeString(2, this.gray);
            }
            if (!this.dehaze.equals("")) {
                output.writeString(3, this.dehaze);
            }
            if (this.whiteBalance) {
                output.writeBool(4, this.whiteBalance);
            }
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.enabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(1, this.enabled);
            }
            if (!this.gray.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.gray);
            }
            if (!this.dehaze.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.dehaze);
            }
            if (this.whiteBalance) {
                // Gives the same total as falling through; the last field just returns early.
                return size + CodedOutputByteBufferNano.computeBoolSize(4, this.whiteBalance);
            }
            return size;
        }

        public EnhancementFilterConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags 8 and 32 are fields 1 and 4 as varints. Tags 18 and 26 are fields 2 and 3,
                // length-delimited.
                if (tag == 8) {
                    this.enabled = input.readBool();
                } else if (tag == 18) {
                    this.gray = input.readString();
                } else if (tag == 26) {
                    this.dehaze = input.readString();
                } else if (tag == 32) {
                    this.whiteBalance = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // Unknown fields are skipped. An end-group tag makes parseUnknownField return
                    // false, which ends parsing.
                    return this;
                }
            }
        }
    }

    public PhotoEdit$EditFilter() {
        clear();
    }

    public static PhotoEdit$EditFilter[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoEdit$EditFilter[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$EditFilter parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoEdit$EditFilter(), data);
    }

    public static PhotoEdit$EditFilter parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoEdit$EditFilter().mergeFrom(input);
    }

    /**
     * filterSelectType starts at 0, one of the values mergeFrom accepts.
     */
    public PhotoEdit$EditFilter clear() {
        this.filter = "";
        this.filterValue = 0.0f;
        this.filterSelectType = 0;
        this.enhancementEnabled = false;
        this.enhancementFilterConfig = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.filter.equals("")) {
            output.writeString(1, this.filter);
        }
        // Compared by bit pattern: -0.0f is written and positive 0.0f is not.
        if (Float.floatToIntBits(this.filterValue) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(2, this.filterValue);
        }
        // Any nonzero selection type is written, including values outside 0 to 3 that mergeFrom
        // would discard.
        if (this.filterSelectType != 0) {
            output.writeInt32(3, this.filterSelectType);
        }
        if (this.enhancementEnabled) {
            output.writeBool(4, this.enhancementEnabled);
        }
        // A set config is written even when all its fields are at their defaults, as an empty
        // length-delimited record.
        if (this.enhancementFilterConfig != null) {
            output.writeMessage(5, this.enhancementFilterConfig);
        }
        super.writeTo(output);
    }

    /**
     * This must apply the same tests as writeTo, or the size would disagree with the bytes
     * written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.filter.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.filter);
        }
        if (Float.floatToIntBits(this.filterValue) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(2, this.filterValue);
        }
        if (this.filterSelectType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.filterSelectType);
        }
        if (this.enhancementEnabled) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.enhancementEnabled);
        }
        if (this.enhancementFilterConfig != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(5, this.enhancementFilterConfig);
        }
        return size;
    }

    public PhotoEdit$EditFilter mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 (field 1, length-delimited) is handled by the else branch at the end; every
            // other tag is tested inside this branch.
            if (tag != 10) {
                if (tag == 21) {
                    // Tag 21 is field 2 with the 32-bit wire type read by readFloat.
                    this.filterValue = input.readFloat();
                } else if (tag == 24) {
                    // Only 0 to 3 are kept. With no default case, any other value is read and
                    // discarded and the field keeps its earlier value; for example, a 9 leaves a
                    // prior 2 in place.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.filterSelectType = value;
                            break;
                    }
                } else if (tag == 32) {
                    this.enhancementEnabled = input.readBool();
                } else if (tag == 42) {
                    // A second field-5 record merges into the config already read rather than
                    // replacing it.
                    if (this.enhancementFilterConfig == null) {
                        this.enhancementFilterConfig = new EnhancementFilterConfig();
                    }
                    input.readMessage(this.enhancementFilterConfig);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // A repeated field-1 record overwrites the earlier filter name.
                this.filter = input.readString();
            }
        }
    }
}

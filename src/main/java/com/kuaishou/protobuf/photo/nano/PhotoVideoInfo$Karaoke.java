/*
 * Holds karaoke recording settings as a protocol buffer message for the nano runtime and converts
 * them to and from the wire format. A caller fills the public fields, then writeTo emits each
 * non-default field by number, and computeSerializedSize returns the byte count of that same
 * output. mergeFrom reads tags back into the fields until the input ends or an unskippable tag
 * appears. The nested message types Volume, HumanvoiceAdjust and OriginalPart follow the same
 * pattern and are written inside this message as length-delimited fields. Repeated fields start as
 * shared zero-length arrays from the emptyArray methods and are replaced by larger arrays as
 * elements arrive.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fields left at their defaults (0, false, null, empty string or empty array) are not written, so
 * a cleared instance adds no bytes of its own and a reader cannot tell an explicit zero from an
 * absent field.
 */
public final class PhotoVideoInfo$Karaoke extends MessageNano {
    /**
     * Lazily created zero-length array shared by every caller of emptyArray; volatile so that a
     * thread which skips the lock still sees a fully published array.
     */
    private static volatile PhotoVideoInfo$Karaoke[] _emptyArray;
    /**
     * Field 1; mergeFrom keeps a read value only when it is 0, 1 or 2, so any other number on the
     * wire leaves the previous value in place.
     */
    public int recordMode;
    /**
     * Field 2; parsing accepts only 0 to 3.
     */
    public int recordRange;
    /**
     * Field 3, written as a nested message only when non-null.
     */
    public PhotoVideoInfo$Karaoke.Volume volume;
    /**
     * Field 4; parsing accepts only 0 to 18.
     */
    public int voiceEffect;
    /**
     * Field 5; parsing accepts only 0 to 14.
     */
    public int voiceChange;
    public boolean noiseReductionSwitch;
    public PhotoVideoInfo$Karaoke.HumanvoiceAdjust humanvoiceAdjust;
    /**
     * Field 8; written only when it differs from the empty string that clear assigns.
     */
    public String musicId;
    /**
     * Field 9; parsing accepts only 0 to 9.
     */
    public int musicType;
    /**
     * Fields 10 through 13 are signed 64-bit varints, so a negative value costs ten bytes on the
     * wire.
     */
    public long realStart;
    public long realEnd;
    public long singStart;
    public long singEnd;
    /**
     * Field 14; unlike the range-checked int fields, any int32 read here is stored as is.
     */
    public int separate;
    /**
     * Field 15, repeated; null elements are skipped both when writing and when sizing, so they do
     * not appear in the output.
     */
    public PhotoVideoInfo$Karaoke.OriginalPart[] originalPart;
    /**
     * Field 16, repeated, written and parsed the same way as originalPart.
     */
    public PhotoRecord$RecordPart[] recordPart;
    public int pitch;
    public String duetOriginPhotoId;
    /**
     * Field 19, repeated, handled like recordPart.
     */
    public PhotoRecord$RecordPart[] duetSungPart;
    /**
     * Field 20, written and read as an unsigned 32-bit varint, so a negative int is sent as its
     * bit pattern in five bytes rather than the ten a signed int32 would take.
     */
    public int duet;

    /**
     * Returns one shared instance, so clear can reset repeated fields without allocating; sharing
     * works because a zero-length array has no slots to change.
     */
    public static PhotoVideoInfo$Karaoke[] emptyArray() {
        if (_emptyArray == null) {
            // Double-checked locking on a lock shared across the library: the second null test
            // inside the lock stops two threads that both saw null from creating separate arrays.
            synchronized(InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoVideoInfo$Karaoke[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Calling clear here gives a new instance the same field values that parsing an empty input
     * would produce.
     */
    public PhotoVideoInfo$Karaoke() {
        this.clear();
    }

    /**
     * Resets every field to the value that writeTo treats as absent and returns this so calls can
     * be chained; any field added to the message needs a line here too.
     */
    public PhotoVideoInfo$Karaoke clear() {
        this.recordMode = 0;
        this.recordRange = 0;
        this.volume = null;
        this.voiceEffect = 0;
        this.voiceChange = 0;
        this.noiseReductionSwitch = false;
        this.humanvoiceAdjust = null;
        this.musicId = "";
        this.musicType = 0;
        this.realStart = 0L;
        this.realEnd = 0L;
        this.singStart = 0L;
        this.singEnd = 0L;
        this.separate = 0;
        this.originalPart = PhotoVideoInfo$Karaoke.OriginalPart.emptyArray();
        this.recordPart = PhotoRecord$RecordPart.emptyArray();
        this.pitch = 0;
        this.duetOriginPhotoId = "";
        this.duetSungPart = PhotoRecord$RecordPart.emptyArray();
        this.duet = 0;
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it
        // instead of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending field-number order, each guarded by the same test used in
     * computeSerializedSize. The two methods must stay in step, because a nested message's length
     * prefix comes from its computed size and a mismatch would misplace every byte written after
     * it.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.recordMode != 0) {
            output.writeInt32(1, this.recordMode);
        }

        if (this.recordRange != 0) {
            output.writeInt32(2, this.recordRange);
        }

        if (this.volume != null) {
            output.writeMessage(3, this.volume);
        }

        if (this.voiceEffect != 0) {
            output.writeInt32(4, this.voiceEffect);
        }

        if (this.voiceChange != 0) {
            output.writeInt32(5, this.voiceChange);
        }

        // A boolean is written only when true, as a single-byte varint after its tag.
        if (this.noiseReductionSwitch) {
            output.writeBool(6, this.noiseReductionSwitch);
        }

        if (this.humanvoiceAdjust != null) {
            output.writeMessage(7, this.humanvoiceAdjust);
        }

        if (!this.musicId.equals("")) {
            output.writeString(8, this.musicId);
        }

        if (this.musicType != 0) {
            output.writeInt32(9, this.musicType);
        }

        if (this.realStart != 0L) {
            output.writeInt64(10, this.realStart);
        }

        if (this.realEnd != 0L) {
            output.writeInt64(11, this.realEnd);
        }

        if (this.singStart != 0L) {
            output.writeInt64(12, this.singStart);
        }

        if (this.singEnd != 0L) {
            output.writeInt64(13, this.singEnd);
        }

        if (this.separate != 0) {
            output.writeInt32(14, this.separate);
        }

        // One counter serves all three repeated-field loops below.
        int i;
        // Each non-null element becomes its own field-15 entry, one after another; two elements,
        // for example, produce two tag-122 length-delimited records, which mergeFrom later reads
        // back as one run.
        if (this.originalPart != null && this.originalPart.length > 0) {
            for(i = 0; i < this.originalPart.length; ++i) {
                PhotoVideoInfo$Karaoke.OriginalPart element = this.originalPart[i];
                if (element != null) {
                    output.writeMessage(15, element);
                }
            }
        }

        if (this.recordPart != null && this.recordPart.length > 0) {
            for(i = 0; i < this.recordPart.length; ++i) {
                PhotoRecord$RecordPart element = this.recordPart[i];
                if (element != null) {
                    output.writeMessage(16, element);
                }
            }
        }

        if (this.pitch != 0) {
            output.writeInt32(17, this.pitch);
        }

        if (!this.duetOriginPhotoId.equals("")) {
            output.writeString(18, this.duetOriginPhotoId);
        }

        if (this.duetSungPart != null && this.duetSungPart.length > 0) {
            for(i = 0; i < this.duetSungPart.length; ++i) {
                PhotoRecord$RecordPart element = this.duetSungPart[i];
                if (element != null) {
                    output.writeMessage(19, element);
                }
            }
        }

        if (this.duet != 0) {
            // computeSerializedSize uses the matching unsigned size method; the two must agree, or
            // the reported size differs from the bytes written whenever the value is negative.
            output.writeUInt32(20, this.duet);
        }

        // Appends whatever the base class contributes after all known fields.
        super.writeTo(output);
    }

    /**
     * Sums the encoded size of every field that writeTo would emit, tag bytes included, starting
     * from the base class total; for example recordMode 1 adds two bytes, one for tag 8 and one
     * for the value.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.recordMode != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.recordMode);
        }

        if (this.recordRange != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.recordRange);
        }

        if (this.volume != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.volume);
        }

        if (this.voiceEffect != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.voiceEffect);
        }

        if (this.voiceChange != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.voiceChange);
        }

        if (this.noiseReductionSwitch) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.noiseReductionSwitch);
        }

        if (this.humanvoiceAdjust != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.humanvoiceAdjust);
        }

        if (!this.musicId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.musicId);
        }

        if (this.musicType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.musicType);
        }

        if (this.realStart != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(10, this.realStart);
        }

        if (this.realEnd != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(11, this.realEnd);
        }

        if (this.singStart != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(12, this.singStart);
        }

        if (this.singEnd != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(13, this.singEnd);
        }

        if (this.separate != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.separate);
        }

        // computeMessageSize counts the tag, the length prefix and the nested body, so each
        // repeated element adds all three.
        int i;
        if (this.originalPart != null && this.originalPart.length > 0) {
            for(i = 0; i < this.originalPart.length; ++i) {
                PhotoVideoInfo$Karaoke.OriginalPart element = this.originalPart[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(15, element);
                }
            }
        }

        if (this.recordPart != null && this.recordPart.length > 0) {
            for(i = 0; i < this.recordPart.length; ++i) {
                PhotoRecord$RecordPart element = this.recordPart[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(16, element);
                }
            }
        }

        if (this.pitch != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.pitch);
        }

        if (!this.duetOriginPhotoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(18, this.duetOriginPhotoId);
        }

        if (this.duetSungPart != null && this.duetSungPart.length > 0) {
            for(i = 0; i < this.duetSungPart.length; ++i) {
                PhotoRecord$RecordPart element = this.duetSungPart[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(19, element);
                }
            }
        }

        if (this.duet != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(20, this.duet);
        }

        return size;
    }

    /**
     * Reads tag after tag and dispatches on the full tag value, which is the field number times
     * eight plus the wire type; field 3 with length-delimited type 2, for example, gives 26.
     * Scalars are overwritten, nested messages are merged into and repeated fields are appended
     * to, so calling this on a filled instance combines old and new data.
     */
    @Override
    public PhotoVideoInfo$Karaoke mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            boolean parsed;
            int value;
            int arrayLength;
            switch(tag) {
            // A zero tag means the input, up to its current limit, is used up.
            case 0:
                return this;
            // Tag 8 is field 1 as a varint; a value outside 0 to 2 is still read, which keeps the
            // stream aligned, but the field is left unchanged.
            case 8:
                value = input.readInt32();
                switch(value) {
                case 0:
                case 1:
                case 2:
                    this.recordMode = value;
                    break;
                default:
                    break;
                }
                break;
            // Field 2; values outside 0 to 3 are consumed and dropped as above.
            case 16:
                value = input.readInt32();
                switch(value) {
                case 0:
                case 1:
                case 2:
                case 3:
                    this.recordRange = value;
                default:
                    break;
                }
                break;
            // A second occurrence of field 3 merges into the existing Volume rather than replacing
            // it, so it overwrites only the subfields it carries.
            case 26:
                if (this.volume == null) {
                    this.volume = new PhotoVideoInfo$Karaoke.Volume();
                }

                input.readMessage(this.volume);
                break;
            // Field 4; 0 to 18 are stored, other values are dropped.
            case 32:
                value = input.readInt32();
                switch(value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                    this.voiceEffect = value;
                default:
                    break;
                }
                break;
            // Field 5; 0 to 14 are stored, other values are dropped.
            case 40:
                value = input.readInt32();
                switch(value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    this.voiceChange = value;
                default:
                    break;
                }
                break;
            case 48:
                this.noiseReductionSwitch = input.readBool();
                break;
            // Field 7 uses the same create-if-null-then-merge steps as field 3.
            case 58:
                if (this.humanvoiceAdjust == null) {
                    this.humanvoiceAdjust = new PhotoVideoInfo$Karaoke.HumanvoiceAdjust();
                }

                input.readMessage(this.humanvoiceAdjust);
                break;
            case 66:
                this.musicId = input.readString();
                break;
            // Field 9; 0 to 9 are stored, other values are dropped.
            case 72:
                value = input.readInt32();
                switch(value) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    this.musicType = value;
                default:
                    break;
                }
                break;
            // Tags 80, 88, 96 and 104 are fields 10 to 13 as varints, stored without range checks.
            case 80:
                this.realStart = input.readInt64();
                break;
            case 88:
                this.realEnd = input.readInt64();
                break;
            case 96:
                this.singStart = input.readInt64();
                break;
            case 104:
                this.singEnd = input.readInt64();
                break;
            case 112:
                this.separate = input.readInt32();
                break;
            // Tag 122 is field 15 length-delimited (15 × 8 + 2). The whole run of consecutive
            // field-15 entries is read at once and appended after any elements already present.
            case 122: {
                // The library counts how many field-15 entries follow back to back and returns the
                // stream to where it was, so the loop below knows how many to read.
                arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                value = this.originalPart == null ? 0 : this.originalPart.length;
                // For example, 2 existing elements and a run of 3 give a new array of 5, with
                // indices 2 to 4 to fill.
                PhotoVideoInfo$Karaoke.OriginalPart[] newArray = new PhotoVideoInfo$Karaoke.OriginalPart[value + arrayLength];
                if (value != 0) {
                    System.arraycopy(this.originalPart, 0, newArray, 0, value);
                }

                // Each element but the last is followed by a readTag that consumes the next
                // entry's tag; in the example, indices 2 and 3 take this path.
                for(; value < newArray.length - 1; ++value) {
                    newArray[value] = new PhotoVideoInfo$Karaoke.OriginalPart();
                    input.readMessage(newArray[value]);
                    input.readTag();
                }

                // The last element is read without consuming a further tag, so the readTag at the
                // top of the outer loop picks up whatever follows the run.
                newArray[value] = new PhotoVideoInfo$Karaoke.OriginalPart();
                input.readMessage(newArray[value]);
                // The field is replaced only after every read has succeeded; if a read throws, the
                // field keeps its old array.
                this.originalPart = newArray;
                break;
            }
            // Tag 130 is field 16 (16 × 8 + 2); it uses the same count, copy and read-run steps as
            // field 15.
            case 130: {
                arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                value = this.recordPart == null ? 0 : this.recordPart.length;
                PhotoRecord$RecordPart[] newArray = new PhotoRecord$RecordPart[value + arrayLength];
                if (value != 0) {
                    System.arraycopy(this.recordPart, 0, newArray, 0, value);
                }

                for(; value < newArray.length - 1; ++value) {
                    newArray[value] = new PhotoRecord$RecordPart();
                    input.readMessage(newArray[value]);
                    input.readTag();
                }

                newArray[value] = new PhotoRecord$RecordPart();
                input.readMessage(newArray[value]);
                this.recordPart = newArray;
                break;
            }
            // Field 17 as a varint, stored with no range check.
            case 136:
                this.pitch = input.readInt32();
                break;
            case 146:
                this.duetOriginPhotoId = input.readString();
                break;
            // Tag 154 is field 19 (19 × 8 + 2), appended with the same run reading.
            case 154: {
                arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 154);
                value = this.duetSungPart == null ? 0 : this.duetSungPart.length;
                PhotoRecord$RecordPart[] newArray = new PhotoRecord$RecordPart[value + arrayLength];
                if (value != 0) {
                    System.arraycopy(this.duetSungPart, 0, newArray, 0, value);
                }

                for(; value < newArray.length - 1; ++value) {
                    newArray[value] = new PhotoRecord$RecordPart();
                    input.readMessage(newArray[value]);
                    input.readTag();
                }

                newArray[value] = new PhotoRecord$RecordPart();
                input.readMessage(newArray[value]);
                this.duetSungPart = newArray;
                break;
            }
            // Tag 160 is field 20 read as an unsigned varint, matching writeUInt32.
            case 160:
                this.duet = input.readUInt32();
                break;
            // Any other tag is skipped, including a known field number arriving with a different
            // wire type; when the library reports a tag that cannot be skipped, parsing stops and
            // returns what has been read so far.
            default:
                parsed = WireFormatNano.parseUnknownField(input, tag);
                if (!parsed) {
                    return this;
                }
            }
        }
    }

    /**
     * Parses into a fresh instance, so no earlier values are merged in.
     */
    public static PhotoVideoInfo$Karaoke parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new PhotoVideoInfo$Karaoke()).mergeFrom(input);
    }

    /**
     * Uses the base class helper, which reads the whole array and reports malformed input as
     * InvalidProtocolBufferNanoException rather than a plain IOException.
     */
    public static PhotoVideoInfo$Karaoke parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoVideoInfo$Karaoke(), data);
    }

    /**
     * Pair of int32 values carried in field 7 of the outer message; fields 1 and 2 are written
     * only when non-zero and read back without range checks.
     */
    public static final class HumanvoiceAdjust extends MessageNano {
        private static volatile PhotoVideoInfo$Karaoke.HumanvoiceAdjust[] _emptyArray;
        public int defaultOffset;
        public int adjustOffset;

        /**
         * Same lazily shared zero-length array scheme as the outer emptyArray.
         */
        public static PhotoVideoInfo$Karaoke.HumanvoiceAdjust[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoVideoInfo$Karaoke.HumanvoiceAdjust[0];
                    }
                }
            }

            return _emptyArray;
        }

        public HumanvoiceAdjust() {
            this.clear();
        }

        /**
         * Both offsets return to zero, which writeTo treats as absent, and the cached size is
         * marked unknown.
         */
        public PhotoVideoInfo$Karaoke.HumanvoiceAdjust clear() {
            this.defaultOffset = 0;
            this.adjustOffset = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes at most two varint fields, defaultOffset first.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.defaultOffset != 0) {
                output.writeInt32(1, this.defaultOffset);
            }

            if (this.adjustOffset != 0) {
                output.writeInt32(2, this.adjustOffset);
            }

            super.writeTo(output);
        }

        /**
         * Must apply the same non-zero tests as writeTo; for example adjustOffset -1 adds eleven
         * bytes, one for the tag and ten for the sign-extended varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.defaultOffset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.defaultOffset);
            }

            if (this.adjustOffset != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.adjustOffset);
            }

            return size;
        }

        /**
         * Tags 8 and 16 are fields 1 and 2 as varints; other tags are skipped, and a zero tag or
         * an unskippable tag ends the message.
         */
        @Override
        public PhotoVideoInfo$Karaoke.HumanvoiceAdjust mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.defaultOffset = input.readInt32();
                    break;
                case 16:
                    this.adjustOffset = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Fresh instance, so the result holds only what this input carries.
         */
        public static PhotoVideoInfo$Karaoke.HumanvoiceAdjust parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new PhotoVideoInfo$Karaoke.HumanvoiceAdjust()).mergeFrom(input);
        }

        /**
         * Reads the whole array, signalling malformed bytes with the checked nano exception.
         */
        public static PhotoVideoInfo$Karaoke.HumanvoiceAdjust parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoVideoInfo$Karaoke.HumanvoiceAdjust(), data);
        }
    }

    /**
     * Carried in field 3 of the outer message; record and accompany are int32 fields 1 and 2,
     * omitted when zero and stored on read without range checks.
     */
    public static final class Volume extends MessageNano {
        private static volatile PhotoVideoInfo$Karaoke.Volume[] _emptyArray;
        public int record;
        public int accompany;

        /**
         * Shares one zero-length array across callers, created under the library-wide lock.
         */
        public static PhotoVideoInfo$Karaoke.Volume[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoVideoInfo$Karaoke.Volume[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Volume() {
            this.clear();
        }

        /**
         * Zeroes both values and marks the cached size as unknown.
         */
        public PhotoVideoInfo$Karaoke.Volume clear() {
            this.record = 0;
            this.accompany = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Field 1 precedes field 2, matching the order computeSerializedSize assumes for its
         * total.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.record != 0) {
                output.writeInt32(1, this.record);
            }

            if (this.accompany != 0) {
                output.writeInt32(2, this.accompany);
            }

            super.writeTo(output);
        }

        /**
         * For example record 100 adds two bytes and accompany 0 adds nothing, giving 2 plus the
         * base class total.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.record != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.record);
            }

            if (this.accompany != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.accompany);
            }

            return size;
        }

        /**
         * Overwrites record and accompany as their tags appear; a later occurrence of either tag
         * replaces the earlier value.
         */
        @Override
        public PhotoVideoInfo$Karaoke.Volume mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.record = input.readInt32();
                    break;
                case 16:
                    this.accompany = input.readInt32();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Fresh instance per call.
         */
        public static PhotoVideoInfo$Karaoke.Volume parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new PhotoVideoInfo$Karaoke.Volume()).mergeFrom(input);
        }

        /**
         * Byte-array entry point through the base class helper.
         */
        public static PhotoVideoInfo$Karaoke.Volume parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoVideoInfo$Karaoke.Volume(), data);
        }
    }

    /**
     * Element type of the repeated field 15: start and duration are signed 64-bit fields 1 and 2,
     * and mode is field 3 with a checked range on read.
     */
    public static final class OriginalPart extends MessageNano {
        private static volatile PhotoVideoInfo$Karaoke.OriginalPart[] _emptyArray;
        public long start;
        public long duration;
        public int mode;

        /**
         * Lazily created shared zero-length array, used by the outer clear as the default for
         * originalPart.
         */
        public static PhotoVideoInfo$Karaoke.OriginalPart[] emptyArray() {
            if (_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PhotoVideoInfo$Karaoke.OriginalPart[0];
                    }
                }
            }

            return _emptyArray;
        }

        public OriginalPart() {
            this.clear();
        }

        /**
         * Zeroes all three fields, so a cleared element writes no fields of its own.
         */
        public PhotoVideoInfo$Karaoke.OriginalPart clear() {
            this.start = 0L;
            this.duration = 0L;
            this.mode = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes start, duration and mode in field order, skipping zero values.
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (this.start != 0L) {
                output.writeInt64(1, this.start);
            }

            if (this.duration != 0L) {
                output.writeInt64(2, this.duration);
            }

            if (this.mode != 0) {
                output.writeInt32(3, this.mode);
            }

            super.writeTo(output);
        }

        /**
         * Mirrors writeTo's tests; for example start 1000 adds three bytes, one for tag 8 and two
         * for the varint.
         */
        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (this.start != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.start);
            }

            if (this.duration != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.duration);
            }

            if (this.mode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.mode);
            }

            return size;
        }

        @Override
        public PhotoVideoInfo$Karaoke.OriginalPart mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while(true) {
                int tag = input.readTag();
                switch(tag) {
                case 0:
                    return this;
                case 8:
                    this.start = input.readInt64();
                    break;
                case 16:
                    this.duration = input.readInt64();
                    break;
                // Tag 24 is field 3 as a varint; only 0, 1 or 2 are stored, and any other value is
                // read and dropped, leaving mode unchanged.
                case 24:
                    int value = input.readInt32();
                    switch(value) {
                    case 0:
                    case 1:
                    case 2:
                        this.mode = value;
                    default:
                        break;
                    }
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }
        }

        /**
         * Parses into a new element, so no earlier values carry over.
         */
        public static PhotoVideoInfo$Karaoke.OriginalPart parseFrom(CodedInputByteBufferNano input) throws IOException {
            return (new PhotoVideoInfo$Karaoke.OriginalPart()).mergeFrom(input);
        }

        /**
         * Byte-array overload backed by the base class merge helper.
         */
        public static PhotoVideoInfo$Karaoke.OriginalPart parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PhotoVideoInfo$Karaoke.OriginalPart(), data);
        }
    }
}

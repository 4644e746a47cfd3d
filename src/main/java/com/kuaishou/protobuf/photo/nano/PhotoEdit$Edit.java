/*
 * Gathers an edit's settings into one protobuf nano message. These are integer and boolean
 * options, a beauty level, a music name and two volumes, three optional nested messages (music,
 * filter, cover), and six repeated lists of bubbles, effects, cut ranges, magic-finger entries,
 * audio tracks and frame texts. Serialization hands each nested value to its own class through
 * writeMessage and readMessage, so a whole tree of these messages is written or read in one call.
 * clear() leaves every list as the shared empty array of its type, and writeTo and
 * computeSerializedSize skip defaults using matching tests. mergeFrom appends to lists, merges
 * into nested objects, and drops integer values outside three fixed sets.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoEdit$Edit extends MessageNano {
    private static volatile PhotoEdit$Edit[] _emptyArray;
    public float beautyValue;
    public int bgmMusicVolum;
    /**
     * Repeated fields are non-null after clear(), but they are public and may be set to null.
     * writeTo, computeSerializedSize and mergeFrom all check for null before using them.
     */
    public PhotoEdit$Bubble[] bubble;
    public String backgroundMusic;
    public PhotoEdit$Cover cover;
    public PhotoEdit$Range[] cutRange;
    public PhotoEdit$Effect[] effect;
    public int decodeType;
    public PhotoEdit$Audio[] editAudio;
    public boolean editBeauty;
    public PhotoMusic$Music editMusic;
    public PhotoEdit$EditFilter editerFilter;
    public PhotoEdit$FrameTextInfo[] frameTextInfo;
    public int editorVersion;
    public int recordMusicVolum;
    public PhotoEdit$MagicFinger[] magicFinger;
    public int editVoiceChange;
    public boolean usePresetMusic;

    /**
     * Construction runs clear(), so a new object has the same defaults that writeTo treats as
     * absent.
     */
    public PhotoEdit$Edit() {
        clear();
    }

    /**
     * Double-checked lazy creation. The unlocked test is cheap, the volatile field makes a
     * published array visible to other threads, and the recheck under the library-wide lock keeps
     * a second thread from creating another.
     */
    public static PhotoEdit$Edit[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoEdit$Edit[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoEdit$Edit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Wraps the bytes in an input and parses them. Malformed or truncated data raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new PhotoEdit$Edit(), data);
    }

    public static PhotoEdit$Edit parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the current position until tag 0, which the input returns at end of data or
        // at the limit of an enclosing message.
        return new PhotoEdit$Edit().mergeFrom(input);
    }

    public PhotoEdit$Edit clear() {
        this.editorVersion = 0;
        this.decodeType = 0;
        this.editBeauty = false;
        this.beautyValue = 0.0f;
        this.backgroundMusic = "";
        this.bgmMusicVolum = 0;
        this.recordMusicVolum = 0;
        this.usePresetMusic = false;
        // Nested messages default to null. Once set, writeTo emits them even if every inner field
        // is at its default, in which case an empty record is written.
        this.editMusic = null;
        this.editerFilter = null;
        this.cover = null;
        // These defaults are the zero-length arrays shared through each type's emptyArray(), so
        // clearing allocates nothing, and mergeFrom builds a new array whenever it adds entries.
        this.frameTextInfo = PhotoEdit$FrameTextInfo.emptyArray();
        this.bubble = PhotoEdit$Bubble.emptyArray();
        this.effect = PhotoEdit$Effect.emptyArray();
        this.cutRange = PhotoEdit$Range.emptyArray();
        this.magicFinger = PhotoEdit$MagicFinger.emptyArray();
        this.editAudio = PhotoEdit$Audio.emptyArray();
        this.editVoiceChange = 0;
        // -1 marks any cached size as stale.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields go out in field-number order, 1 to 18. Zero ints, false booleans, positive-zero
        // floats, empty strings, null messages and null array slots are all left out.
        if (this.editorVersion != 0) {
            output.writeInt32(1, this.editorVersion);
        }
        if (this.decodeType != 0) {
            output.writeInt32(2, this.decodeType);
        }
        // A false boolean is not written, so false and absent decode to the same value.
        if (this.editBeauty) {
            output.writeBool(3, this.editBeauty);
        }
        // -0.0f has different bits from 0.0f, so it is written; only positive zero is skipped.
        if (Float.floatToIntBits(this.beautyValue) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(4, this.beautyValue);
        }
        // backgroundMusic must be non-null, because equals is called on it directly.
        if (!this.backgroundMusic.equals("")) {
            output.writeString(5, this.backgroundMusic);
        }
        if (this.bgmMusicVolum != 0) {
            output.writeInt32(6, this.bgmMusicVolum);
        }
        if (this.recordMusicVolum != 0) {
            output.writeInt32(7, this.recordMusicVolum);
        }
        if (this.usePresetMusic) {
            output.writeBool(8, this.usePresetMusic);
        }
        if (this.editMusic != null) {
            output.writeMessage(9, this.editMusic);
        }
        if (this.editerFilter != null) {
            output.writeMessage(10, this.editerFilter);
        }
        if (this.cover != null) {
            output.writeMessage(11, this.cover);
        }
        // Each non-null element becomes its own record under the list's field number (12 for frame
        // texts). Null slots are dropped, so a three-element list holding one null decodes as two
        // elements.
        if (this.frameTextInfo != null && this.frameTextInfo.length > 0) {
            for (int i = 0; i < this.frameTextInfo.length; i++) {
                PhotoEdit$FrameTextInfo element = this.frameTextInfo[i];
                // The same null-skipping loop serves every list field below, each with its own
                // field number.
                if (element != null) {
                    output.writeMessage(12, element);
                }
            }
        }
        if (this.bubble != null && this.bubble.length > 0) {
            for (int i2 = 0; i2 < this.bubble.length; i2++) {
                PhotoEdit$Bubble element2 = this.bubble[i2];
                if (element2 != null) {
                    output.writeMessage(13, element2);
                }
            }
        }
        if (this.effect != null && this.effect.length > 0) {
            for (int i3 = 0; i3 < this.effect.length; i3++) {
                PhotoEdit$Effect element3 = this.effect[i3];
                if (element3 != null) {
                    output.writeMessage(14, element3);
                }
            }
        }
        if (this.cutRange != null && this.cutRange.length > 0) {
            for (int i4 = 0; i4 < this.cutRange.length; i4++) {
                PhotoEdit$Range element4 = this.cutRange[i4];
                if (element4 != null) {
                    output.writeMessage(15, element4);
                }
            }
        }
        if (this.magicFinger != null && this.magicFinger.length > 0) {
            for (int i5 = 0; i5 < this.magicFinger.length; i5++) {
                PhotoEdit$MagicFinger element5 = this.magicFinger[i5];
                if (element5 != null) {
                    output.writeMessage(16, element5);
                }
            }
        }
        if (this.editAudio != null && this.editAudio.length > 0) {
            for (int i6 = 0; i6 < this.editAudio.length; i6++) {
                PhotoEdit$Audio element6 = this.editAudio[i6];
                if (element6 != null) {
                    output.writeMessage(17, element6);
                }
            }
        }
        // editVoiceChange is written as given even if it lies outside the 0 to 14 range that
        // mergeFrom keeps, so such a value is dropped on the next parse.
        if (this.editVoiceChange != 0) {
            output.writeInt32(18, this.editVoiceChange);
        }
        super.writeTo(output);
    }

    /**
     * This must use the same conditions as writeTo, field by field. A mismatch would make the
     * computed size disagree with the bytes written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.editorVersion != 0) {
            // Each compute call counts both the tag and the encoded value. For example, a nonzero
            // int at field 1 costs one tag byte plus its varint.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.editorVersion);
        }
        if (this.decodeType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.decodeType);
        }
        if (this.editBeauty) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.editBeauty);
        }
        if (Float.floatToIntBits(this.beautyValue) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(4, this.beautyValue);
        }
        if (!this.backgroundMusic.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.backgroundMusic);
        }
        if (this.bgmMusicVolum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.bgmMusicVolum);
        }
        if (this.recordMusicVolum != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, this.recordMusicVolum);
        }
        if (this.usePresetMusic) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.usePresetMusic);
        }
        if (this.editMusic != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.editMusic);
        }
        if (this.editerFilter != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(10, this.editerFilter);
        }
        if (this.cover != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(11, this.cover);
        }
        if (this.frameTextInfo != null && this.frameTextInfo.length > 0) {
            for (int i = 0; i < this.frameTextInfo.length; i++) {
                PhotoEdit$FrameTextInfo element = this.frameTextInfo[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(12, element);
                }
            }
        }
        if (this.bubble != null && this.bubble.length > 0) {
            for (int i2 = 0; i2 < this.bubble.length; i2++) {
                PhotoEdit$Bubble element2 = this.bubble[i2];
                if (element2 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(13, element2);
                }
            }
        }
        if (this.effect != null && this.effect.length > 0) {
            for (int i3 = 0; i3 < this.effect.length; i3++) {
                PhotoEdit$Effect element3 = this.effect[i3];
                if (element3 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(14, element3);
                }
            }
        }
        if (this.cutRange != null && this.cutRange.length > 0) {
            for (int i4 = 0; i4 < this.cutRange.length; i4++) {
                PhotoEdit$Range element4 = this.cutRange[i4];
                if (element4 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(15, element4);
                }
            }
        }
        if (this.magicFinger != null && this.magicFinger.length > 0) {
            for (int i5 = 0; i5 < this.magicFinger.length; i5++) {
                PhotoEdit$MagicFinger element5 = this.magicFinger[i5];
                if (element5 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(16, element5);
                }
            }
        }
        if (this.editAudio != null && this.editAudio.length > 0) {
            for (int i6 = 0; i6 < this.editAudio.length; i6++) {
                PhotoEdit$Audio element6 = this.editAudio[i6];
                if (element6 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(17, element6);
                }
            }
        }
        if (this.editVoiceChange != 0) {
            // The early return for the last field gives the same total as the final return.
            return size + CodedOutputByteBufferNano.computeInt32Size(18, this.editVoiceChange);
        }
        return size;
    }

    public PhotoEdit$Edit mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each case label is a wire tag: the field number shifted left by three, plus the wire
            // type. For example, 8 is field 1 as a varint, 37 is field 4 as 32-bit, and 74 is
            // field 9, length-delimited.
            switch (tag) {
                case 0:
                    return this;
                // editorVersion accepts only 0 to 3. Any other value is read and discarded,
                // leaving the field as it was; for example, a 7 on the wire keeps an earlier 2.
                case 8:
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.editorVersion = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 16:
                    // decodeType accepts only 0 to 2. The switch has no default, so other values
                    // fall out and are dropped the same way.
                    int value2 = input.readInt32();
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                            this.decodeType = value2;
                            break;
                    }
                    break;
                case 24:
                    // For every scalar and string field, a later record overwrites an earlier one.
                    this.editBeauty = input.readBool();
                    break;
                case 37:
                    this.beautyValue = input.readFloat();
                    break;
                case 42:
                    // Strings are read as UTF-8 and replace any earlier value.
                    this.backgroundMusic = input.readString();
                    break;
                case 48:
                    // Volumes are taken as any int32; unlike the enum-like fields, no range is
                    // checked here.
                    this.bgmMusicVolum = input.readInt32();
                    break;
                case 56:
                    this.recordMusicVolum = input.readInt32();
                    break;
                case 64:
                    this.usePresetMusic = input.readBool();
                    break;
                // An existing nested message is reused, so a second field-9 record merges into the
                // first. The filter and cover cases below behave the same way.
                case 74:
                    if (this.editMusic == null) {
                        this.editMusic = new PhotoMusic$Music();
                    }
                    // readMessage reads a length prefix and parses the nested message within that
                    // many bytes.
                    input.readMessage(this.editMusic);
                    break;
                case 82:
                    if (this.editerFilter == null) {
                        this.editerFilter = new PhotoEdit$EditFilter();
                    }
                    input.readMessage(this.editerFilter);
                    break;
                case 90:
                    if (this.cover == null) {
                        this.cover = new PhotoEdit$Cover();
                    }
                    input.readMessage(this.cover);
                    break;
                // Tag 98 is field 12, length-delimited. The run of consecutive frame-text records
                // is counted first, so the array grows only once.
                case 98:
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                    // A null array counts as empty, so appending works whether the field was
                    // cleared or set to null.
                    int i = this.frameTextInfo == null ? 0 : this.frameTextInfo.length;
                    // Example: with no existing entries and one record, i = 0 and newSize = 1. The
                    // loop below is then skipped and only the final read runs.
                    int newSize = arrayLength + i;
                    PhotoEdit$FrameTextInfo[] newArray = new PhotoEdit$FrameTextInfo[newSize];
                    // Copying is skipped when nothing was held; the old array itself is never
                    // written to.
                    if (i != 0) {
                        System.arraycopy(this.frameTextInfo, 0, newArray, 0, i);
                    }
                    // Every slot except the last is followed by readTag, which consumes the next
                    // identical tag that the count found.
                    while (i < newSize - 1) {
                        newArray[i] = new PhotoEdit$FrameTextInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last element is read without consuming a tag, so the outer readTag sees
                    // the tag after the run.
                    newArray[i] = new PhotoEdit$FrameTextInfo();
                    input.readMessage(newArray[i]);
                    // The new array is assigned only after all reads succeed. If a read throws,
                    // the field still holds the old array.
                    this.frameTextInfo = newArray;
                    break;
                // The bubble, effect, cut-range, magic-finger and audio cases repeat the same
                // append pattern with tags 106, 114, 122, 130 and 138, which are fields 13 to 17.
                case 106:
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                    int i2 = this.bubble == null ? 0 : this.bubble.length;
                    int newSize2 = arrayLength2 + i2;
                    PhotoEdit$Bubble[] newArray2 = new PhotoEdit$Bubble[newSize2];
                    if (i2 != 0) {
                        System.arraycopy(this.bubble, 0, newArray2, 0, i2);
                    }
                    while (i2 < newSize2 - 1) {
                        newArray2[i2] = new PhotoEdit$Bubble();
                        input.readMessage(newArray2[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = new PhotoEdit$Bubble();
                    input.readMessage(newArray2[i2]);
                    this.bubble = newArray2;
                    break;
                case 114:
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                    int i3 = this.effect == null ? 0 : this.effect.length;
                    int newSize3 = arrayLength3 + i3;
                    PhotoEdit$Effect[] newArray3 = new PhotoEdit$Effect[newSize3];
                    if (i3 != 0) {
                        System.arraycopy(this.effect, 0, newArray3, 0, i3);
                    }
                    while (i3 < newSize3 - 1) {
                        newArray3[i3] = new PhotoEdit$Effect();
                        input.readMessage(newArray3[i3]);
                        input.readTag();
                        i3++;
                    }
                    newArray3[i3] = new PhotoEdit$Effect();
                    input.readMessage(newArray3[i3]);
                    this.effect = newArray3;
                    break;
                case 122:
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                    int i4 = this.cutRange == null ? 0 : this.cutRange.length;
                    int newSize4 = arrayLength4 + i4;
                    PhotoEdit$Range[] newArray4 = new PhotoEdit$Range[newSize4];
                    if (i4 != 0) {
                        System.arraycopy(this.cutRange, 0, newArray4, 0, i4);
                    }
                    while (i4 < newSize4 - 1) {
                        newArray4[i4] = new PhotoEdit$Range();
                        input.readMessage(newArray4[i4]);
                        input.readTag();
                        i4++;
                    }
                    newArray4[i4] = new PhotoEdit$Range();
                    input.readMessage(newArray4[i4]);
                    this.cutRange = newArray4;
                    break;
                case 130:
                    int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    int i5 = this.magicFinger == null ? 0 : this.magicFinger.length;
                    int newSize5 = arrayLength5 + i5;
                    PhotoEdit$MagicFinger[] newArray5 = new PhotoEdit$MagicFinger[newSize5];
                    if (i5 != 0) {
                        System.arraycopy(this.magicFinger, 0, newArray5, 0, i5);
                    }
                    while (i5 < newSize5 - 1) {
                        newArray5[i5] = new PhotoEdit$MagicFinger();
                        input.readMessage(newArray5[i5]);
                        input.readTag();
                        i5++;
                    }
                    newArray5[i5] = new PhotoEdit$MagicFinger();
                    input.readMessage(newArray5[i5]);
                    this.magicFinger = newArray5;
                    break;
                case 138:
                    int arrayLength6 = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                    int i6 = this.editAudio == null ? 0 : this.editAudio.length;
                    int newSize6 = arrayLength6 + i6;
                    PhotoEdit$Audio[] newArray6 = new PhotoEdit$Audio[newSize6];
                    if (i6 != 0) {
                        System.arraycopy(this.editAudio, 0, newArray6, 0, i6);
                    }
                    while (i6 < newSize6 - 1) {
                        newArray6[i6] = new PhotoEdit$Audio();
                        input.readMessage(newArray6[i6]);
                        input.readTag();
                        i6++;
                    }
                    newArray6[i6] = new PhotoEdit$Audio();
                    input.readMessage(newArray6[i6]);
                    this.editAudio = newArray6;
                    break;
                // Tag 144 is field 18 as a varint. Only 0 to 14 are kept; any other value is
                // discarded.
                case 144:
                    int value3 = input.readInt32();
                    switch (value3) {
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
                            this.editVoiceChange = value3;
                            break;
                        default:
                            break;
                    }
                    break;
                // Unknown tags are skipped. An end-group tag makes parseUnknownField return false,
                // which ends the parse.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}

/*
 * Holds a repeated enum-style list `adType` (field 1) whose accepted values are 0 through 10.
 * Serialization always writes the list unpacked, with one tag per element. `mergeFrom` accepts
 * both the unpacked (tag 8) and packed (tag 10) encodings and appends to any values already
 * present. Both parse paths skip values outside 0 to 10, so the array can end up shorter than the
 * number of elements on the wire.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoAdInfo$AdTypes extends MessageNano {
    private static volatile PhotoAdInfo$AdTypes[] _emptyArray;
    /**
     * Not null after clear; it starts as the runtime's shared empty int array, which parsing
     * replaces with a new array rather than writing into it.
     */
    public int[] adType;

    public PhotoAdInfo$AdTypes() {
        clear();
    }

    public static PhotoAdInfo$AdTypes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoAdInfo$AdTypes[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoAdInfo$AdTypes parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoAdInfo$AdTypes(), data);
    }

    public PhotoAdInfo$AdTypes clear() {
        // Reuses the runtime's shared empty array instead of allocating a new one on every clear.
        adType = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Size is the sum of each value's varint size plus one tag byte per element, since tag 8
        // fits in one byte; for example, {1, 10} gives 2 data bytes plus 2 tag bytes, or 4.
        if (this.adType != null && this.adType.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.adType.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.adType[i]);
            }
            size += dataSize;
            size += 1 * this.adType.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.adType != null && this.adType.length > 0) {
            for (int i = 0; i < this.adType.length; i++) {
                // Each element gets its own tag, matching the unpacked layout that
                // computeSerializedSize counted.
                output.writeInt32(1, this.adType[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public PhotoAdInfo$AdTypes mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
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
                // Tag 8 is field 1 as a varint, the unpacked form.
                case 8: {
                    // unpacked repeated enum; unknown values are dropped
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 8);
                    int[] newArray = new int[arrayLength];
                    // byteCopyedCount counts accepted values and is also the next free slot in
                    // newArray, so accepted values stay contiguous at the front.
                    int byteCopyedCount = 0;
                    for (int i = 0; i < arrayLength; i++) {
                        if (i != 0) {
                            input.readTag();
                        }
                        int enumValue = input.readInt32();
                        switch (enumValue) {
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
                                newArray[byteCopyedCount] = enumValue;
                                byteCopyedCount++;
                                break;
                            default:
                                break;
                        }
                    }
                    // When every value was rejected, adType is left untouched.
                    if (byteCopyedCount != 0) {
                        int currentArrayOldLength = adType == null ? 0 : adType.length;
                        // Nothing to append to and nothing rejected, so newArray already has
                        // exactly the right contents and is used directly.
                        if (currentArrayOldLength == 0 && byteCopyedCount == arrayLength) {
                            adType = newArray;
                            break;
                        } else {
                            // Otherwise the old values and the accepted new ones are joined; for
                            // example, old {1, 2} plus wire {3, 99, 4} gives byteCopyedCount 2 and
                            // the result {1, 2, 3, 4}.
                            arrayLength = currentArrayOldLength + byteCopyedCount;
                            int[] newArray2 = new int[arrayLength];
                            if (currentArrayOldLength != 0) {
                                System.arraycopy(adType, 0, newArray2, 0, currentArrayOldLength);
                            }
                            System.arraycopy(newArray, 0, newArray2, currentArrayOldLength, byteCopyedCount);
                            adType = newArray2;
                        }
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited: the packed form, a byte length followed by
                // raw varints.
                case 10: {
                    // packed repeated enum: count valid values, then rewind and copy them
                    int length = input.readRawVarint32();
                    // pushLimit restricts reads to the packed payload, so getBytesUntilLimit
                    // reaches 0 at its end; the outer limit is kept for popLimit.
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts accepted values, so the result array can be sized
                    // exactly.
                    while (input.getBytesUntilLimit() > 0) {
                        int enumValue = input.readInt32();
                        switch (enumValue) {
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
                                arrayLength++;
                                break;
                            default:
                                break;
                        }
                    }
                    // If nothing was accepted, the first pass has already consumed the whole
                    // payload, so no rewind or copy is needed.
                    if (arrayLength != 0) {
                        // The second pass re-reads the same bytes from startPos and copies
                        // accepted values after the existing ones; currentArrayOldLength doubles
                        // as the write index.
                        input.rewindToPosition(startPos);
                        int currentArrayOldLength = adType == null ? 0 : adType.length;
                        int[] newArray = new int[arrayLength + currentArrayOldLength];
                        if (currentArrayOldLength != 0) {
                            System.arraycopy(adType, 0, newArray, 0, currentArrayOldLength);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            int enumValue = input.readInt32();
                            switch (enumValue) {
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
                                    newArray[currentArrayOldLength++] = enumValue;
                                    break;
                                default:
                                    break;
                            }
                        }
                        adType = newArray;
                    }
                    // Restores the outer limit once either pass has consumed the payload, so the
                    // loop continues with the next tag.
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static PhotoAdInfo$AdTypes parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PhotoAdInfo$AdTypes().mergeFrom(input);
    }
}

/*
 * Holds a list of makeup adjustment items and an enable flag, encoded as a nano protocol buffer
 * message. Items are field 1, each written as a nested length-delimited message, and the flag is
 * field 2 as a varint. Null entries in the item array are skipped both when sizing and when
 * writing. Parsing appends newly read items to any items already held rather than replacing them.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AdjustMakeupConfig extends MessageNano {
    private static volatile AdjustMakeupConfig[] _emptyArray;
    public AdjustMakeupItem[] adjustItems;
    public boolean enableAdjustMakeup;

    public static AdjustMakeupConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AdjustMakeupConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public AdjustMakeupConfig() {
        clear();
    }

    public AdjustMakeupConfig clear() {
        // Starts from the shared empty item array rather than null, so a cleared message has zero
        // items; sizing and writing also accept null.
        this.adjustItems = AdjustMakeupItem.emptyArray();
        this.enableAdjustMakeup = false;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.adjustItems != null && this.adjustItems.length > 0) {
            for (int i = 0; i < this.adjustItems.length; i++) {
                AdjustMakeupItem element = this.adjustItems[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.enableAdjustMakeup) {
            // Written only when true, matching the check in writeTo so the cached size equals the
            // bytes written.
            return size + CodedOutputByteBufferNano.computeBoolSize(2, this.enableAdjustMakeup);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.adjustItems != null && this.adjustItems.length > 0) {
            for (int i = 0; i < this.adjustItems.length; i++) {
                AdjustMakeupItem element = this.adjustItems[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.enableAdjustMakeup) {
            output.writeBool(2, this.enableAdjustMakeup);
        }
        super.writeTo(output);
    }

    @Override
    public AdjustMakeupConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Counts how many field-1 records follow back to back, starting with this one,
                    // so the array grows once per run instead of once per item; the count is kept
                    // in the tag variable.
                    tag = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    // New items go after the existing ones: with 2 items held and 3 consecutive
                    // records, newArray has 5 slots, the loop fills indices 2 and 3, and index 4
                    // is filled after it.
                    int i = this.adjustItems == null ? 0 : this.adjustItems.length;
                    AdjustMakeupItem[] newArray = new AdjustMakeupItem[(tag + i)];
                    if (i != 0) {
                        System.arraycopy(this.adjustItems, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new AdjustMakeupItem();
                        input.readMessage(newArray[i]);
                        // Consumes the tag that precedes the next item of the run; the last item
                        // is read after the loop so the tag following the run is left for the
                        // outer switch.
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new AdjustMakeupItem();
                    input.readMessage(newArray[i]);
                    this.adjustItems = newArray;
                    break;
                case 16:
                    this.enableAdjustMakeup = input.readBool();
                    break;
                default:
                    // Unrecognized tags are skipped; a false result means an end-group tag closed
                    // this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    public static AdjustMakeupConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException on malformed bytes.
        return MessageNano.mergeFrom(new AdjustMakeupConfig(), data);
    }

    public static AdjustMakeupConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AdjustMakeupConfig().mergeFrom(input);
    }
}

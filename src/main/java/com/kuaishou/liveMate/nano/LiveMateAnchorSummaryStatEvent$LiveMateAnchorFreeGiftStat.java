/*
 * Holds one optional boolean flag as a protocol buffer nano message and converts it to and from
 * the wire format. The flag travels as field 1 with varint encoding. When it is false nothing is
 * written, so a reader gets the default false back. A true flag encodes as the two bytes 0x08
 * 0x01.
 */
package com.kuaishou.liveMate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat extends MessageNano {
    private static volatile LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat[] _emptyArray;
    public boolean isShieldKshellGiftMessage;

    /**
     * Lazily creates one shared zero-length array with double-checked locking. The volatile field
     * makes the published array visible to other threads, and every later call returns the same
     * instance.
     */
    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat[0];
                }
            }
        }
        return _emptyArray;
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat() {
        clear();
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat clear() {
        this.isShieldKshellGiftMessage = false;
        // Setting cachedSize to -1 marks the cached size as unknown, so the next size query
        // recomputes it instead of reusing a length from before the reset.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.isShieldKshellGiftMessage) {
            output.writeBool(1, this.isShieldKshellGiftMessage);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.isShieldKshellGiftMessage) {
            return size + CodedOutputByteBufferNano.computeBoolSize(1, this.isShieldKshellGiftMessage);
        }
        return size;
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A zero tag means the input is exhausted. Tag 8 is field 1 (1 << 3) with wire type 0,
            // a varint.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.isShieldKshellGiftMessage = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat) MessageNano.mergeFrom(new LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat(), data);
    }

    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat().mergeFrom(input);
    }
}

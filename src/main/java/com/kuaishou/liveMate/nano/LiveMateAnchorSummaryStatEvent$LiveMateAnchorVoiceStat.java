/*
 * Carries voice comment statistics, a boolean flag and an unsigned 64-bit counter, as a protocol
 * buffer nano message. Field 1 (tag 8) and field 2 (tag 16) are both varints and are skipped when
 * false or zero. A default instance therefore serializes to zero bytes, and a nested reference to
 * it costs only its tag and a zero length.
 */
package com.kuaishou.liveMate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat extends MessageNano {
    private static volatile LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat[] _emptyArray;
    public long receivedVoiceCommentCount;
    public boolean voiceCommentEnabel;

    /**
     * Lazily builds one shared zero-length array, guarded by the library's common lazy-init lock
     * and published through the volatile field.
     */
    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat[0];
                }
            }
        }
        return _emptyArray;
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat() {
        clear();
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat clear() {
        this.voiceCommentEnabel = false;
        this.receivedVoiceCommentCount = 0;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.voiceCommentEnabel) {
            output.writeBool(1, this.voiceCommentEnabel);
        }
        if (this.receivedVoiceCommentCount != 0) {
            output.writeUInt64(2, this.receivedVoiceCommentCount);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        // The base class adds nothing here because unknown fields are not retained. With the flag
        // true and a count of 300 the total is 2 + 3 = 5 bytes, since 300 needs a two-byte varint.
        int size = super.computeSerializedSize();
        if (this.voiceCommentEnabel) {
            size += CodedOutputByteBufferNano.computeBoolSize(1, this.voiceCommentEnabel);
        }
        if (this.receivedVoiceCommentCount != 0) {
            return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.receivedVoiceCommentCount);
        }
        return size;
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Reading stops at the end of input, or at an end-group tag when parseUnknownField
            // returns false. Other unknown tags are skipped without being kept.
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.voiceCommentEnabel = input.readBool();
            } else if (tag == 16) {
                this.receivedVoiceCommentCount = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat) MessageNano.mergeFrom(new LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat(), data);
    }

    /**
     * Reads from the stream's current position until it ends, so the stream must hold only this
     * message's bytes.
     */
    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat().mergeFrom(input);
    }
}

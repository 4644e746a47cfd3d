/*
 * Describes one anchor session summary as a protocol buffer nano message: a stream id, two
 * unsigned 64-bit durations, an unsigned 32-bit value, and optional nested voice and free gift
 * messages. writeTo and computeSerializedSize walk the fields in the same order with the same skip
 * rules, so the reported size matches the bytes written. mergeFrom reverses this and creates
 * nested messages only when their tags appear.
 */
package com.kuaishou.liveMate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent extends MessageNano {
    private static volatile LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent[] _emptyArray;
    public int displayMessageTypes;
    /**
     * Null means absent and is skipped on write. A non-null but empty instance is still written as
     * field 6 with zero length, two bytes in total, and mergeFrom recreates it, so null and empty
     * stay distinguishable.
     */
    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat freeGiftStat;
    public String liveStreamId;
    /**
     * This is written as uint64 although a Java long is signed. A negative value is still nonzero,
     * takes a ten-byte varint, and reads back as the same long.
     */
    public long totalDuration;
    public long totalSpeechSynthesisDuration;
    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat voiceStat;

    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent[0];
                }
            }
        }
        return _emptyArray;
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent() {
        clear();
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent clear() {
        // The default is the empty string, not null. writeTo and computeSerializedSize call equals
        // on this field, so they need it to be non-null.
        this.liveStreamId = "";
        this.totalDuration = 0;
        this.totalSpeechSynthesisDuration = 0;
        this.voiceStat = null;
        this.displayMessageTypes = 0;
        this.freeGiftStat = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Each field is written only when it differs from its default, in ascending field order.
        // For example, liveStreamId "abc" costs 1 tag byte, 1 length byte and 3 bytes of text, 5
        // in all.
        if (!this.liveStreamId.equals("")) {
            output.writeString(1, this.liveStreamId);
        }
        if (this.totalDuration != 0) {
            output.writeUInt64(2, this.totalDuration);
        }
        if (this.totalSpeechSynthesisDuration != 0) {
            output.writeUInt64(3, this.totalSpeechSynthesisDuration);
        }
        if (this.voiceStat != null) {
            output.writeMessage(4, this.voiceStat);
        }
        if (this.displayMessageTypes != 0) {
            output.writeUInt32(5, this.displayMessageTypes);
        }
        if (this.freeGiftStat != null) {
            output.writeMessage(6, this.freeGiftStat);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.liveStreamId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.liveStreamId);
        }
        if (this.totalDuration != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.totalDuration);
        }
        if (this.totalSpeechSynthesisDuration != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.totalSpeechSynthesisDuration);
        }
        if (this.voiceStat != null) {
            // A nested message costs its tag, a length varint and its own size. A voiceStat with
            // the flag true and count 1 adds 1 + 1 + 4 = 6 bytes.
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.voiceStat);
        }
        if (this.displayMessageTypes != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.displayMessageTypes);
        }
        if (this.freeGiftStat != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(6, this.freeGiftStat);
        }
        return size;
    }

    public LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left three bits plus the wire type. Here 10 is
            // field 1 length-delimited, 16 and 24 are fields 2 and 3 as varints, 34 and 50 are
            // fields 4 and 6 length-delimited, and 40 is field 5 as a varint.
            if (tag == 10) {
                this.liveStreamId = input.readString();
            } else if (tag == 16) {
                this.totalDuration = input.readUInt64();
            } else if (tag == 24) {
                this.totalSpeechSynthesisDuration = input.readUInt64();
            } else if (tag == 34) {
                // An existing nested instance is reused, so a repeated field 4 merges into the
                // first one rather than replacing it. Scalar fields simply keep the last value
                // read.
                if (this.voiceStat == null) {
                    this.voiceStat = new LiveMateAnchorSummaryStatEvent$LiveMateAnchorVoiceStat();
                }
                input.readMessage(this.voiceStat);
            } else if (tag == 40) {
                this.displayMessageTypes = input.readUInt32();
            } else if (tag == 50) {
                if (this.freeGiftStat == null) {
                    this.freeGiftStat = new LiveMateAnchorSummaryStatEvent$LiveMateAnchorFreeGiftStat();
                }
                input.readMessage(this.freeGiftStat);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance. Malformed input surfaces as
        // InvalidProtocolBufferNanoException.
        return (LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent) MessageNano.mergeFrom(new LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent(), data);
    }

    public static LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LiveMateAnchorSummaryStatEvent$LiveMateAnchorSummaryEvent().mergeFrom(input);
    }
}

/*
 * Describes a live-stream clip: the stream id, the stream's user id, a type code and a score held
 * as a double. It is encoded and decoded with the nano protobuf runtime. The size and write passes
 * check the same defaults in the same field order, so the counted size matches the bytes written.
 * The score is compared by raw bit pattern rather than with ==. mergeFrom dispatches on wire tags,
 * keeps type codes only in the range it accepts, and skips tags it does not know.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoLiveClip$LiveClip extends MessageNano {
    private static volatile PhotoLiveClip$LiveClip[] _emptyArray;
    public long liveStreamId;
    public long liveStreamUserId;
    public double musicStationScore;
    public int type;

    public static PhotoLiveClip$LiveClip[] emptyArray() {
        // Double-checked creation under the runtime lock: one shared empty array for this type.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoLiveClip$LiveClip[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoLiveClip$LiveClip parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoLiveClip$LiveClip(), data);
    }

    public PhotoLiveClip$LiveClip() {
        clear();
    }

    public PhotoLiveClip$LiveClip clear() {
        this.liveStreamId = 0;
        this.liveStreamUserId = 0;
        this.type = 0;
        this.musicStationScore = 0.0d;
        // -1 invalidates any cached size, so the next size request recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long liveStreamId = this.liveStreamId;
        if (liveStreamId != 0) {
            // Both ids are unsigned varints. An id of 1 costs 2 bytes with its tag, while a
            // negative long is read as a large unsigned value and costs 11.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, liveStreamId);
        }
        long liveStreamUserId = this.liveStreamUserId;
        if (liveStreamUserId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, liveStreamUserId);
        }
        int type = this.type;
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, type);
        }
        // Comparing bit patterns means -0.0 is still written, because its bits differ from 0.0,
        // and so is NaN; only positive zero is omitted. A written double costs 9 bytes: one tag
        // byte and eight fixed bytes.
        return Double.doubleToLongBits(this.musicStationScore) != Double.doubleToLongBits(0.0d) ? size + CodedOutputByteBufferNano.computeDoubleSize(4, this.musicStationScore) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long liveStreamId = this.liveStreamId;
        if (liveStreamId != 0) {
            output.writeUInt64(1, liveStreamId);
        }
        long liveStreamUserId = this.liveStreamUserId;
        if (liveStreamUserId != 0) {
            output.writeUInt64(2, liveStreamUserId);
        }
        int type = this.type;
        if (type != 0) {
            output.writeInt32(3, type);
        }
        // Same bit-pattern test as the size pass, so the two passes agree on whether the score is
        // present.
        if (Double.doubleToLongBits(this.musicStationScore) != Double.doubleToLongBits(0.0d)) {
            output.writeDouble(4, this.musicStationScore);
        }
        super.writeTo(output);
    }

    public static PhotoLiveClip$LiveClip parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoLiveClip$LiveClip().mergeFrom(input);
    }

    @Override
    public PhotoLiveClip$LiveClip mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 16 and 24 are fields 1 to 3 as varints. Tag 33 is field 4 with wire type 1,
            // a fixed 64-bit value, which is how the double arrives.
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 8) {
                    this.liveStreamId = input.readUInt64();
                } else if (tag == 16) {
                    this.liveStreamUserId = input.readUInt64();
                } else if (tag == 24) {
                    int value = input.readInt32();
                    // Type codes other than 0, 1 or 2 are read and discarded, leaving type
                    // unchanged.
                    if (value == 0 || value == 1 || value == 2) {
                        this.type = value;
                    }
                } else if (tag != 33) {
                    // Unknown tags are skipped. A false result from the skip stops parsing and
                    // returns the clip as read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.musicStationScore = input.readDouble();
                }
            } else {
                return this;
            }
        }
    }
}

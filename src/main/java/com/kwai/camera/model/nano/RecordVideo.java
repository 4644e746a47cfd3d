/*
 * Carries a recorded video's path, duration and orientation as a protobuf nano message. writeTo
 * and computeSerializedSize emit only fields that differ from the defaults set by clear(): empty
 * path, zero duration and zero orientation. mergeFrom reads field 1 as a string and fields 2 and 3
 * as int32 varints, checking orientation against a fixed range before storing it.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecordVideo extends MessageNano {
    private static volatile RecordVideo[] _emptyArray;
    public int duration;
    public int orientation;
    public String path;


    public static RecordVideo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecordVideo[0];
                }
            }
        }
        return _emptyArray;
    }

    public RecordVideo() {
        clear();
    }

    public RecordVideo clear() {
        path = "";
        duration = 0;
        orientation = 0;
        // Marks the cached size stale so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // path must be non-null or equals throws. A written path costs a tag byte, a length
        // varint, then its UTF-8 bytes; for example "a.mp4" costs 1 + 1 + 5 = 7 bytes.
        if (!this.path.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.path);
        }
        // Negative durations are still written: int32 negatives are sign-extended to a 10-byte
        // varint, so -1 costs 11 bytes with its tag.
        if (this.duration != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.duration);
        }
        if (this.orientation != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.orientation);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.path.equals("")) {
            output.writeString(1, this.path);
        }
        if (this.duration != 0) {
            output.writeInt32(2, this.duration);
        }
        if (this.orientation != 0) {
            output.writeInt32(3, this.orientation);
        }
        super.writeTo(output);
    }

    public RecordVideo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 length-delimited, 16 is field 2 varint and 24 is field 3 varint; 0
            // ends the input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                case 10:
                    this.path = input.readString();
                    break;
                case 16:
                    this.duration = input.readInt32();
                    break;
                case 24:
                    // Only 0 through 3 are stored. Any other value, such as 5, is read and
                    // discarded, leaving orientation as it was before this tag.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.orientation = value;
                            break;
                        default:
                            break;
                    }
            }
        }
    }

    public static RecordVideo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecordVideo(), data);
    }

    public static RecordVideo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new RecordVideo().mergeFrom(input);
    }
}

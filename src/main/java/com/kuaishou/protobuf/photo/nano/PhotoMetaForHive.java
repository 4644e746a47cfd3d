/*
 * Holds up to six optional sub-messages describing a photo and converts them to and from the
 * protocol buffer wire format using the nano runtime. computeSerializedSize and writeTo walk the
 * same fields, 3 through 8, in the same order. Both skip null members, so the size they report
 * matches the bytes written. mergeFrom reads tags until the input ends and fills or extends the
 * matching sub-message, while clear resets every member to null. The static parseFrom methods
 * build a fresh instance and hand it to mergeFrom, and emptyArray lazily shares one zero-length
 * array.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoMetaForHive extends MessageNano {
    private static volatile PhotoMetaForHive[] _emptyArray;
    public Common common;
    public PhotoEdit$Edit edit;
    public PhotoLiveClip$LiveClip liveClip;
    public PhotoRecord$Record record;
    public PhotoShare$Share share;
    public PhotoVideoInfo$VideoInfo videoInfo;

    /**
     * Sums the base size with the encoded length of each non-null sub-message; a null member
     * contributes nothing and is absent from the output.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.common != null) {
            // Each present sub-message costs a tag byte, a length varint and its own bytes: a
            // common that encodes to 10 bytes adds 1 + 1 + 10 = 12.
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.common);
        }
        if (this.videoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.videoInfo);
        }
        if (this.record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.record);
        }
        if (this.edit != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.edit);
        }
        if (this.share != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.share);
        }
        if (this.liveClip != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(8, this.liveClip);
        }
        return size;
    }

    /**
     * Each tag packs field number and wire type as field * 8 + type, so 26, 34, 42, 50, 58 and 66
     * are fields 3 to 8 carried as length-delimited type 2; tag 0 means the input is exhausted.
     */
    public PhotoMetaForHive mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 26) {
                // An existing sub-message is reused rather than replaced, so when the same field
                // appears twice its contents are merged into one object, as protobuf merge rules
                // require.
                if (this.common == null) {
                    this.common = new Common();
                }
                input.readMessage(this.common);
            } else if (tag == 34) {
                if (this.videoInfo == null) {
                    this.videoInfo = new PhotoVideoInfo$VideoInfo();
                }
                input.readMessage(this.videoInfo);
            } else if (tag == 42) {
                if (this.record == null) {
                    this.record = new PhotoRecord$Record();
                }
                input.readMessage(this.record);
            } else if (tag == 50) {
                if (this.edit == null) {
                    this.edit = new PhotoEdit$Edit();
                }
                input.readMessage(this.edit);
            } else if (tag == 58) {
                if (this.share == null) {
                    this.share = new PhotoShare$Share();
                }
                input.readMessage(this.share);
            } else if (tag != 66) {
                // Fields with any other tag are skipped; parseUnknownField returns false on an
                // end-group tag, which ends this message.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                if (this.liveClip == null) {
                    this.liveClip = new PhotoLiveClip$LiveClip();
                }
                input.readMessage(this.liveClip);
            }
        }
    }

    /**
     * Drops every sub-message and sets cachedSize to -1 so the next size request recomputes it
     * instead of reusing a stale value.
     */
    public PhotoMetaForHive clear() {
        this.common = null;
        this.videoInfo = null;
        this.record = null;
        this.edit = null;
        this.share = null;
        this.liveClip = null;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending number order to match computeSerializedSize; the base-class call
     * comes last so anything it emits follows the known fields.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.common != null) {
            output.writeMessage(3, this.common);
        }
        if (this.videoInfo != null) {
            output.writeMessage(4, this.videoInfo);
        }
        if (this.record != null) {
            output.writeMessage(5, this.record);
        }
        if (this.edit != null) {
            output.writeMessage(6, this.edit);
        }
        if (this.share != null) {
            output.writeMessage(7, this.share);
        }
        if (this.liveClip != null) {
            output.writeMessage(8, this.liveClip);
        }
        super.writeTo(output);
    }

    /**
     * Double-checked locking on the shared nano lock: the volatile field makes the zero-length
     * array visible to other threads, and it is created at most once.
     */
    public static PhotoMetaForHive[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoMetaForHive[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete byte array into a new instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static PhotoMetaForHive parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoMetaForHive(), data);
    }

    public static PhotoMetaForHive parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoMetaForHive().mergeFrom(input);
    }
}

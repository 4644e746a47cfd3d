/*
 * Groups a photo's metadata into optional sub-messages (common info, video info, record, edit,
 * share and live clip) plus a repeated list of further PhotoMeta values in inherit, so the
 * structure can nest to any depth. An absent sub-message is null, and an empty inherit is the
 * shared empty array. The size and write passes emit only what is present, using field numbers 3
 * through 9. mergeFrom creates each sub-message the first time it sees it and merges later
 * occurrences into the same object. inherit entries are appended to the existing array rather than
 * replacing it.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoMeta extends MessageNano {
    private static volatile PhotoMeta[] _emptyArray;
    public Common common;
    public PhotoEdit$Edit edit;
    /**
     * Holds the shared empty array after clear(). Null entries placed here by callers are skipped
     * when sizing and writing.
     */
    public PhotoMeta[] inherit;
    public PhotoLiveClip$LiveClip liveClip;
    public PhotoRecord$Record record;
    public PhotoShare$Share share;
    public PhotoVideoInfo$VideoInfo videoInfo;

    public static PhotoMeta[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoMeta[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PhotoMeta parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoMeta(), data);
    }

    public PhotoMeta() {
        clear();
    }

    public PhotoMeta clear() {
        this.common = null;
        this.videoInfo = null;
        this.record = null;
        this.edit = null;
        this.share = null;
        this.liveClip = null;
        // A cleared message gets a zero-length list instead of null, with no new allocation.
        this.inherit = emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        Common common = this.common;
        if (common != null) {
            // Each sub-message costs its tag, a length varint and its own serialized size, which
            // the child computes itself. A present but all-default child still costs 2 bytes: one
            // tag byte and a zero length.
            size += CodedOutputByteBufferNano.computeMessageSize(3, common);
        }
        PhotoVideoInfo$VideoInfo videoInfo = this.videoInfo;
        if (videoInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, videoInfo);
        }
        PhotoRecord$Record record = this.record;
        if (record != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, record);
        }
        PhotoEdit$Edit edit = this.edit;
        if (edit != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, edit);
        }
        PhotoShare$Share share = this.share;
        if (share != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, share);
        }
        PhotoMeta[] inherit = this.inherit;
        // Each non-null element is sized as its own field-8 entry, not packed. Three elements
        // therefore mean three tag-plus-length headers.
        if (inherit != null && inherit.length > 0) {
            int i = 0;
            while (true) {
                PhotoMeta[] elements = this.inherit;
                if (i >= elements.length) {
                    break;
                }
                PhotoMeta element = elements[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                }
                i++;
            }
        }
        PhotoLiveClip$LiveClip liveClip = this.liveClip;
        return liveClip != null ? size + CodedOutputByteBufferNano.computeMessageSize(9, liveClip) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        Common common = this.common;
        if (common != null) {
            // Order and null checks match computeSerializedSize, so the total counted there equals
            // the bytes written here.
            output.writeMessage(3, common);
        }
        PhotoVideoInfo$VideoInfo videoInfo = this.videoInfo;
        if (videoInfo != null) {
            output.writeMessage(4, videoInfo);
        }
        PhotoRecord$Record record = this.record;
        if (record != null) {
            output.writeMessage(5, record);
        }
        PhotoEdit$Edit edit = this.edit;
        if (edit != null) {
            output.writeMessage(6, edit);
        }
        PhotoShare$Share share = this.share;
        if (share != null) {
            output.writeMessage(7, share);
        }
        // Emits one field-8 entry per non-null element, in array order.
        PhotoMeta[] inherit = this.inherit;
        if (inherit != null && inherit.length > 0) {
            int i = 0;
            while (true) {
                PhotoMeta[] elements = this.inherit;
                if (i >= elements.length) {
                    break;
                }
                PhotoMeta element = elements[i];
                if (element != null) {
                    output.writeMessage(8, element);
                }
                i++;
            }
        }
        PhotoLiveClip$LiveClip liveClip = this.liveClip;
        if (liveClip != null) {
            output.writeMessage(9, liveClip);
        }
        super.writeTo(output);
    }

    public static PhotoMeta parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoMeta().mergeFrom(input);
    }

    @Override
    public PhotoMeta mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                if (tag == 26) {
                    // A sub-message is created only when first seen. A second field-3 entry merges
                    // into the same Common, so scalar fields from the later entry win and fields
                    // it lacks remain.
                    if (this.common == null) {
                        this.common = new Common();
                    }
                    input.readMessage(this.common);
                } else if (tag != 34) {
                    if (tag != 42) {
                        if (tag == 50) {
                            if (this.edit == null) {
                                this.edit = new PhotoEdit$Edit();
                            }
                            input.readMessage(this.edit);
                        } else if (tag == 58) {
                            if (this.share == null) {
                                this.share = new PhotoShare$Share();
                            }
                            input.readMessage(this.share);
                        } else if (tag == 66) {
                            // Counts the field-8 entries that follow back to back from here,
                            // including the one whose tag was just read, without consuming them.
                            // This lets the array be sized once per run.
                            int length = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                            PhotoMeta[] inherit = this.inherit;
                            int i;
                            if (inherit == null) {
                                i = 0;
                            } else {
                                i = inherit.length;
                            }
                            // New entries go after the existing ones. Example: inherit holds 2
                            // entries and 3 consecutive entries follow. Then i starts at 2 and
                            // total is 5; the loop fills indexes 2 and 3, and the final read below
                            // fills index 4.
                            int total = length + i;
                            PhotoMeta[] newArray = new PhotoMeta[total];
                            if (i != 0) {
                                System.arraycopy(this.inherit, 0, newArray, 0, i);
                            }
                            while (true) {
                                // i is the current element index
                                if (i >= total - 1) {
                                    break;
                                } else {
                                    newArray[i] = new PhotoMeta();
                                    input.readMessage(newArray[i]);
                                    // Consumes the tag of the next entry in the run, which the
                                    // count above guarantees is another field-8 tag.
                                    input.readTag();
                                    i++;
                                }
                            }
                            // The last entry of the run is read without consuming the tag after
                            // it, so the outer loop's readTag sees the next field. With a run of
                            // one, the loop body never runs and only this read happens.
                            newArray[i] = new PhotoMeta();
                            input.readMessage(newArray[i]);
                            this.inherit = newArray;
                        } else if (tag != 74) {
                            // Any tag not handled above, including fields 1 and 2, is skipped. A
                            // false result from the skip ends parsing.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // The live clip is created on first sight and merged into on later
                            // field-9 entries, like the other sub-messages.
                            if (this.liveClip == null) {
                                this.liveClip = new PhotoLiveClip$LiveClip();
                            }
                            input.readMessage(this.liveClip);
                        }
                    } else {
                        if (this.record == null) {
                            this.record = new PhotoRecord$Record();
                        }
                        input.readMessage(this.record);
                    }
                } else {
                    if (this.videoInfo == null) {
                        this.videoInfo = new PhotoVideoInfo$VideoInfo();
                    }
                    input.readMessage(this.videoInfo);
                }
            } else {
                return this;
            }
        }
    }
}

/*
 * Carries ten scalar fields describing a piece of music and encodes them with the nano protocol
 * buffer runtime. The constructor calls clear, which sets every string to empty and every number
 * to zero. Serialization relies on that, since computeSerializedSize and writeTo call equals on
 * each string and omit any field still at its default. Both methods test the same fields, 1
 * through 10, in the same order, so the computed size matches the written bytes. mergeFrom
 * dispatches on wire tags and keeps only in-range values for type.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoMusic$Music extends MessageNano {
    private static volatile PhotoMusic$Music[] _emptyArray;
    /**
     * String fields must stay non-null: computeSerializedSize and writeTo call equals on them, so
     * a null here throws NullPointerException.
     */
    public String artist;
    public long channelId;
    public String expTag;
    public String id;
    public String name;
    public String tagSourcePhotoId;
    /**
     * Only values 0 through 9 are ever stored by mergeFrom; code that assigns the field directly
     * is not limited this way.
     */
    public int type;
    public String url;
    public long usedDuration;
    public long usedStart;

    /**
     * Adds the encoded size of each field that differs from its default; empty strings and zeros
     * are left out, so a fresh instance adds nothing to the base size.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.id.equals("")) {
            // A string field costs a tag byte, a length varint and its UTF-8 bytes: an id of "abc"
            // adds 1 + 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id);
        }
        if (!this.name.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (!this.url.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.url);
        }
        if (!this.artist.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.artist);
        }
        if (this.type != 0) {
            // Encoded as a varint; a negative int32 is sign-extended to ten bytes, though
            // mergeFrom never stores one.
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.type);
        }
        if (this.channelId != 0) {
            // Any nonzero long, negative included, is written; a negative value takes the full ten
            // varint bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.channelId);
        }
        if (this.usedStart != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.usedStart);
        }
        if (this.usedDuration != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(8, this.usedDuration);
        }
        if (!this.tagSourcePhotoId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.tagSourcePhotoId);
        }
        if (!this.expTag.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(10, this.expTag);
        }
        return size;
    }

    /**
     * Reads tag after tag until tag 0 marks the end. Tags 10, 18, 26, 34, 74 and 82 are
     * length-delimited strings for fields 1 to 4, 9 and 10, and 40, 48, 56 and 64 are varints for
     * fields 5 to 8. A later occurrence of a field overwrites the earlier value.
     */
    public PhotoMusic$Music mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.id = input.readString();
                    break;
                case 18:
                    this.name = input.readString();
                    break;
                case 26:
                    this.url = input.readString();
                    break;
                case 34:
                    this.artist = input.readString();
                    break;
                case 40:
                    // The value is read even when it is rejected, so the stream stays positioned
                    // at the next tag.
                    int value = input.readInt32();
                    switch (value) {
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
                            this.type = value;
                            break;
                        // Out-of-range values such as 12 are dropped, and type keeps whatever it
                        // held before, which is zero for a fresh instance.
                        default:
                            break;
                    }
                    break;
                case 48:
                    this.channelId = input.readInt64();
                    break;
                case 56:
                    this.usedStart = input.readInt64();
                    break;
                case 64:
                    this.usedDuration = input.readInt64();
                    break;
                case 74:
                    this.tagSourcePhotoId = input.readString();
                    break;
                case 82:
                    this.expTag = input.readString();
                    break;
                default:
                    // Unrecognized fields are skipped; a false result, which parseUnknownField
                    // gives for an end-group tag, stops parsing.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Restores every field to the default that serialization treats as absent and invalidates the
     * cached size; the constructor depends on this to make the strings non-null.
     */
    public PhotoMusic$Music clear() {
        this.id = "";
        this.name = "";
        this.url = "";
        this.artist = "";
        this.type = 0;
        this.channelId = 0;
        this.usedStart = 0;
        this.usedDuration = 0;
        this.tagSourcePhotoId = "";
        this.expTag = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes the same fields under the same conditions and in the same order as
     * computeSerializedSize; any divergence would make the pre-computed length of an enclosing
     * message wrong.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!this.id.equals("")) {
            output.writeString(1, this.id);
        }
        if (!this.name.equals("")) {
            output.writeString(2, this.name);
        }
        if (!this.url.equals("")) {
            output.writeString(3, this.url);
        }
        if (!this.artist.equals("")) {
            output.writeString(4, this.artist);
        }
        if (this.type != 0) {
            output.writeInt32(5, this.type);
        }
        if (this.channelId != 0) {
            output.writeInt64(6, this.channelId);
        }
        if (this.usedStart != 0) {
            output.writeInt64(7, this.usedStart);
        }
        if (this.usedDuration != 0) {
            output.writeInt64(8, this.usedDuration);
        }
        if (!this.tagSourcePhotoId.equals("")) {
            output.writeString(9, this.tagSourcePhotoId);
        }
        if (!this.expTag.equals("")) {
            output.writeString(10, this.expTag);
        }
        super.writeTo(output);
    }

    /**
     * Lazily creates one shared zero-length array under the nano lock, with volatile ensuring
     * other threads see it once set.
     */
    public static PhotoMusic$Music[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoMusic$Music[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Builds a fresh, cleared instance and merges the whole byte array into it.
     */
    public static PhotoMusic$Music parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoMusic$Music(), data);
    }

    public static PhotoMusic$Music parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoMusic$Music().mergeFrom(input);
    }

    /**
     * Calling clear here is what gives the string fields their empty, non-null starting values.
     */
    public PhotoMusic$Music() {
        clear();
    }
}

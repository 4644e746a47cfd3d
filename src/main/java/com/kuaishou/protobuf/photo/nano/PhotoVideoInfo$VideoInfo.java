/*
 * A mutable protocol-buffer (nano runtime) message holding metadata about one captured or uploaded
 * video: string, number and flag fields plus nested sub-messages. clear() sets every field to its
 * default and is called by the constructor. writeTo and computeSerializedSize visit the same
 * thirty fields in the same order and skip any field equal to its default. mergeFrom reads tagged
 * fields from a stream into this instance until the input ends, and the static parseFrom helpers
 * run it on a new object. Because default-valued fields are never written, a field set to its
 * default reads back the same as one that was never set.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Fields are public and unsynchronized, so callers assign them directly. String fields must be
 * non-null before writeTo or computeSerializedSize is called, because both call equals on each of
 * them.
 */
public final class PhotoVideoInfo$VideoInfo extends MessageNano {
    /**
     * Lazily created and shared zero-length array; volatile makes the double-checked locking in
     * emptyArray publish the array correctly across threads.
     */
    private static volatile PhotoVideoInfo$VideoInfo[] _emptyArray;
    public String activity;
    public String album;
    public PhotoVideoInfo$Atlas atlas;
    public long createTime;
    public PhotoVideoInfo$Encode encode;
    public String encodeCrc;
    public PhotoVideoInfo$ExifInfo exif;
    public String filePath;
    public PhotoVideoInfo$FollowShoot followShoot;
    public boolean glass;
    public boolean hasSound;
    public boolean importedVideo;
    public PhotoVideoInfo$Karaoke karaoke;
    public boolean localAlbumImportedVideo;
    public boolean longVideo;
    public String meta;
    public int musicSource;
    public PhotoVideoInfo$Origin origin;
    public int payPhoto;
    public PhotoVideoInfo$PhotoMovie photoMovie;
    public boolean pipelineUpload;
    public int rotationDegree;
    public PhotoVideoInfo$SameFrame sameFrame;
    public float speedRate;
    public String taskId;
    public PhotoVideoInfo$ThirdParty thirdParty;
    public String title;
    public String uploadCrc;
    public int videoCombination;
    public String wishWord;

    /**
     * Returns one shared empty array for use as a default in place of a null array. The second
     * null check inside the lock stops two threads that both saw null from each creating their own
     * array.
     */
    public static PhotoVideoInfo$VideoInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoVideoInfo$VideoInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Runs clear() so that every String field starts as "" rather than null, which the serializing
     * methods rely on.
     */
    public PhotoVideoInfo$VideoInfo() {
        clear();
    }

    /**
     * Resets the instance to protobuf defaults and returns this so calls can be chained. Nested
     * messages become null rather than empty instances, so after a clear they are neither written
     * nor counted in the size.
     */
    public PhotoVideoInfo$VideoInfo clear() {
        this.meta = "";
        this.createTime = 0;
        this.filePath = "";
        this.album = "";
        this.exif = null;
        this.origin = null;
        this.encode = null;
        this.encodeCrc = "";
        this.uploadCrc = "";
        this.pipelineUpload = false;
        this.rotationDegree = 0;
        this.speedRate = 0.0f;
        this.title = "";
        this.taskId = "";
        this.importedVideo = false;
        this.glass = false;
        this.longVideo = false;
        this.hasSound = false;
        this.videoCombination = 0;
        this.sameFrame = null;
        this.photoMovie = null;
        this.atlas = null;
        this.thirdParty = null;
        this.activity = "";
        this.musicSource = 0;
        this.karaoke = null;
        this.followShoot = null;
        this.payPhoto = 0;
        this.localAlbumImportedVideo = false;
        this.wishWord = "";
        // -1 marks the size cached by MessageNano as stale, so the next getSerializedSize
        // recomputes it after the fields were reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes each field only when it differs from its default, in ascending field-number order.
     * The checks and order must stay in step with computeSerializedSize: the size of a nested
     * message, taken from its computed size, becomes its length prefix, so any mismatch corrupts
     * the output.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields 1 to 4 use a tag of one byte, because the field number times 8 plus the wire type
        // is below 128 for them.
        if (!this.meta.equals("")) {
            output.writeString(1, this.meta);
        }
        if (this.createTime != 0) {
            // Written as a varint, so a negative createTime always takes ten bytes, while small
            // positive values take one or two.
            output.writeInt64(2, this.createTime);
        }
        if (!this.filePath.equals("")) {
            output.writeString(3, this.filePath);
        }
        if (!this.album.equals("")) {
            output.writeString(4, this.album);
        }
        if (this.exif != null) {
            output.writeMessage(5, this.exif);
        }
        if (this.origin != null) {
            output.writeMessage(6, this.origin);
        }
        if (this.encode != null) {
            output.writeMessage(7, this.encode);
        }
        if (!this.encodeCrc.equals("")) {
            output.writeString(8, this.encodeCrc);
        }
        if (!this.uploadCrc.equals("")) {
            output.writeString(9, this.uploadCrc);
        }
        if (this.pipelineUpload) {
            output.writeBool(10, this.pipelineUpload);
        }
        if (this.rotationDegree != 0) {
            // writeInt32 sign-extends negative values, so a rotationDegree of -90 is written as a
            // ten-byte varint rather than a short one.
            output.writeInt32(11, this.rotationDegree);
        }
        // Compares bit patterns instead of using !=, so -0.0f (bits 0x80000000) and NaN are still
        // written; only positive zero is treated as the default and skipped.
        if (Float.floatToIntBits(this.speedRate) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(12, this.speedRate);
        }
        if (!this.title.equals("")) {
            output.writeString(13, this.title);
        }
        if (!this.taskId.equals("")) {
            output.writeString(14, this.taskId);
        }
        if (this.importedVideo) {
            output.writeBool(15, this.importedVideo);
        }
        if (this.glass) {
            output.writeBool(16, this.glass);
        }
        if (this.longVideo) {
            output.writeBool(17, this.longVideo);
        }
        if (this.hasSound) {
            output.writeBool(18, this.hasSound);
        }
        if (this.videoCombination != 0) {
            output.writeInt32(19, this.videoCombination);
        }
        if (this.sameFrame != null) {
            output.writeMessage(20, this.sameFrame);
        }
        if (this.photoMovie != null) {
            output.writeMessage(21, this.photoMovie);
        }
        if (this.atlas != null) {
            output.writeMessage(22, this.atlas);
        }
        if (this.thirdParty != null) {
            output.writeMessage(23, this.thirdParty);
        }
        if (!this.activity.equals("")) {
            output.writeString(24, this.activity);
        }
        if (this.musicSource != 0) {
            output.writeInt32(25, this.musicSource);
        }
        if (this.karaoke != null) {
            output.writeMessage(26, this.karaoke);
        }
        if (this.followShoot != null) {
            output.writeMessage(27, this.followShoot);
        }
        if (this.payPhoto != 0) {
            output.writeInt32(28, this.payPhoto);
        }
        if (this.localAlbumImportedVideo) {
            output.writeBool(29, this.localAlbumImportedVideo);
        }
        if (!this.wishWord.equals("")) {
            output.writeString(30, this.wishWord);
        }
        // Lets the base class add any output it is responsible for after the known fields.
        super.writeTo(output);
    }

    /**
     * Adds up the exact byte count writeTo would produce, including tag and length prefixes,
     * starting from whatever the base class reports. Its conditions mirror writeTo one for one.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.meta.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.meta);
        }
        if (this.createTime != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.createTime);
        }
        if (!this.filePath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.filePath);
        }
        if (!this.album.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.album);
        }
        if (this.exif != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.exif);
        }
        if (this.origin != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.origin);
        }
        if (this.encode != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.encode);
        }
        if (!this.encodeCrc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.encodeCrc);
        }
        if (!this.uploadCrc.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.uploadCrc);
        }
        if (this.pipelineUpload) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.pipelineUpload);
        }
        if (this.rotationDegree != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.rotationDegree);
        }
        if (Float.floatToIntBits(this.speedRate) != Float.floatToIntBits(0.0f)) {
            size += CodedOutputByteBufferNano.computeFloatSize(12, this.speedRate);
        }
        if (!this.title.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.title);
        }
        if (!this.taskId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.taskId);
        }
        if (this.importedVideo) {
            size += CodedOutputByteBufferNano.computeBoolSize(15, this.importedVideo);
        }
        if (this.glass) {
            size += CodedOutputByteBufferNano.computeBoolSize(16, this.glass);
        }
        if (this.longVideo) {
            size += CodedOutputByteBufferNano.computeBoolSize(17, this.longVideo);
        }
        if (this.hasSound) {
            size += CodedOutputByteBufferNano.computeBoolSize(18, this.hasSound);
        }
        if (this.videoCombination != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, this.videoCombination);
        }
        if (this.sameFrame != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.sameFrame);
        }
        if (this.photoMovie != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.photoMovie);
        }
        if (this.atlas != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.atlas);
        }
        if (this.thirdParty != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(23, this.thirdParty);
        }
        if (!this.activity.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(24, this.activity);
        }
        if (this.musicSource != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, this.musicSource);
        }
        if (this.karaoke != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(26, this.karaoke);
        }
        if (this.followShoot != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(27, this.followShoot);
        }
        if (this.payPhoto != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(28, this.payPhoto);
        }
        if (this.localAlbumImportedVideo) {
            size += CodedOutputByteBufferNano.computeBoolSize(29, this.localAlbumImportedVideo);
        }
        // The last field returns its sum directly; when wishWord is empty, the running total is
        // returned unchanged below.
        if (!this.wishWord.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(30, this.wishWord);
        }
        return size;
    }

    /**
     * Reads tags until the end of input and fills in this instance without clearing it first, so
     * parsing onto an existing object merges. A scalar or string that appears again replaces the
     * earlier value, while a repeated nested message is merged into the instance already there.
     */
    public PhotoVideoInfo$VideoInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is (fieldNumber << 3) | wireType. For example 10 = (1 << 3) | 2 is field 1,
            // length-delimited, and 16 = (2 << 3) | 0 is field 2, varint.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, which ends a normal parse.
                case 0:
                    return this;
                case 10:
                    this.meta = input.readString();
                    break;
                case 16:
                    this.createTime = input.readInt64();
                    break;
                case 26:
                    this.filePath = input.readString();
                    break;
                case 34:
                    this.album = input.readString();
                    break;
                // Tag 42 = (5 << 3) | 2. The nested message is created only when absent, so data
                // from several occurrences is combined into one object.
                case 42:
                    if (this.exif == null) {
                        this.exif = new PhotoVideoInfo$ExifInfo();
                    }
                    input.readMessage(this.exif);
                    break;
                case 50:
                    if (this.origin == null) {
                        this.origin = new PhotoVideoInfo$Origin();
                    }
                    input.readMessage(this.origin);
                    break;
                case 58:
                    if (this.encode == null) {
                        this.encode = new PhotoVideoInfo$Encode();
                    }
                    input.readMessage(this.encode);
                    break;
                case 66:
                    this.encodeCrc = input.readString();
                    break;
                case 74:
                    this.uploadCrc = input.readString();
                    break;
                case 80:
                    this.pipelineUpload = input.readBool();
                    break;
                case 88:
                    this.rotationDegree = input.readInt32();
                    break;
                // 101 = (12 << 3) | 5: wire type 5 is a fixed 32-bit value, which matches a float
                // field.
                case 101:
                    this.speedRate = input.readFloat();
                    break;
                case 106:
                    this.title = input.readString();
                    break;
                case 114:
                    this.taskId = input.readString();
                    break;
                case 120:
                    this.importedVideo = input.readBool();
                    break;
                // Field 16 and above have tags of 128 or more (16 << 3 = 128), so from here on
                // each tag takes two varint bytes.
                case 128:
                    this.glass = input.readBool();
                    break;
                case 136:
                    this.longVideo = input.readBool();
                    break;
                case 144:
                    this.hasSound = input.readBool();
                    break;
                // Field 19 is read as a varint, but only 0, 1 and 2 are stored. Any other value is
                // read and dropped, so videoCombination keeps whatever it held before.
                case 152:
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.videoCombination = value;
                            break;
                        default:
                            break;
                    }
                    break;
                case 162:
                    if (this.sameFrame == null) {
                        this.sameFrame = new PhotoVideoInfo$SameFrame();
                    }
                    input.readMessage(this.sameFrame);
                    break;
                case 170:
                    if (this.photoMovie == null) {
                        this.photoMovie = new PhotoVideoInfo$PhotoMovie();
                    }
                    input.readMessage(this.photoMovie);
                    break;
                case 178:
                    if (this.atlas == null) {
                        this.atlas = new PhotoVideoInfo$Atlas();
                    }
                    input.readMessage(this.atlas);
                    break;
                case 186:
                    if (this.thirdParty == null) {
                        this.thirdParty = new PhotoVideoInfo$ThirdParty();
                    }
                    input.readMessage(this.thirdParty);
                    break;
                case 194:
                    this.activity = input.readString();
                    break;
                // Tag 200 = (25 << 3) | 0. musicSource accepts only 0 through 8; for example a
                // value of 9 is consumed from the stream and ignored, leaving the field unchanged.
                case 200:
                    int value2 = input.readInt32();
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                            this.musicSource = value2;
                            break;
                        default:
                            break;
                    }
                    break;
                case 210:
                    if (this.karaoke == null) {
                        this.karaoke = new PhotoVideoInfo$Karaoke();
                    }
                    input.readMessage(this.karaoke);
                    break;
                case 218:
                    if (this.followShoot == null) {
                        this.followShoot = new PhotoVideoInfo$FollowShoot();
                    }
                    input.readMessage(this.followShoot);
                    break;
                // Tag 224 = field 28. payPhoto stores only 0 or 1; for example 2 is consumed and
                // dropped.
                case 224:
                    int value3 = input.readInt32();
                    switch (value3) {
                        case 0:
                        case 1:
                            this.payPhoto = value3;
                            break;
                        default:
                            break;
                    }
                    break;
                case 232:
                    this.localAlbumImportedVideo = input.readBool();
                    break;
                // 242 = (30 << 3) | 2, the highest field number this message reads.
                case 242:
                    this.wishWord = input.readString();
                    break;
                // Covers tags for fields not listed above, and known field numbers that arrive
                // with a different wire type.
                default:
                    // parseUnknownField skips over the field's data so reading can continue. When
                    // it returns false, for example at an end-group tag, parsing stops and returns
                    // the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a complete byte array into a new, cleared instance. A malformed encoding surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static PhotoVideoInfo$VideoInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoVideoInfo$VideoInfo(), data);
    }

    /**
     * Reads from an already positioned stream into a new instance, stopping at the end of input or
     * at a tag that parseUnknownField rejects.
     */
    public static PhotoVideoInfo$VideoInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PhotoVideoInfo$VideoInfo().mergeFrom(input);
    }
}

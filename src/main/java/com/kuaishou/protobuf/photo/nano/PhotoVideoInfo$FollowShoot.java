/*
 * Holds a small protobuf nano message with one string id and two flags, and converts it to and
 * from the wire format. clear() sets the defaults, and both computeSerializedSize() and writeTo()
 * skip any field still at its default, so the computed size matches the bytes written. mergeFrom()
 * reads tags until end of input, overwriting fields as they arrive. The parseFrom() helpers run it
 * on a fresh instance.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.MessageNano;

public final class PhotoVideoInfo$FollowShoot extends
    MessageNano {
  /**
   * Volatile so that a thread which sees it non-null also sees the finished array.
   */
  private static volatile com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot[] _emptyArray;
  // 原视频的 photo id
  public java.lang.String followShootOriginPhotoId;
  // 是否含有歌词
  public boolean hasLrc;
  // 是否展示过原视频
  public boolean hasShownOriginPhoto;

  public static com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
        // Second check under the lock keeps two threads that both passed the first check from each
        // creating an array.
        if (_emptyArray == null) {
          _emptyArray = new com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot[0];
        }
      }
    }
    return _emptyArray;
  }

  public PhotoVideoInfo$FollowShoot() {
    // clear() sets the string to "" rather than null, which the equals("") checks in the size and
    // write methods rely on.
    clear();
  }

  public com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot clear() {
    followShootOriginPhotoId = "";
    hasLrc = false;
    hasShownOriginPhoto = false;
    // -1 marks the cached size as unknown, so the next size query recomputes it.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (!this.followShootOriginPhotoId.equals("")) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeStringSize(1, this.followShootOriginPhotoId);
    }
    if (this.hasLrc != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(2, this.hasLrc);
    }
    if (this.hasShownOriginPhoto != false) {
      size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeBoolSize(3, this.hasShownOriginPhoto);
    }
    return size;
  }

  @Override
  public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!this.followShootOriginPhotoId.equals("")) {
      output.writeString(1, this.followShootOriginPhotoId);
    }
    if (this.hasLrc != false) {
      output.writeBool(2, this.hasLrc);
    }
    if (this.hasShownOriginPhoto != false) {
      output.writeBool(3, this.hasShownOriginPhoto);
    }
    super.writeTo(output);
  }

  @Override
  public com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot mergeFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // A tag is the field number shifted left three bits plus the wire type: 10 = field 1
      // length-delimited (1<<3|2), 16 = field 2 varint, 24 = field 3 varint.
      int tag = input.readTag();
      switch (tag) {
        // Tag 0 means the input is exhausted.
        case 0:
          return this;
        default: {
          // Other tags are skipped, and parsing stops early if parseUnknownField returns false.
          if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // If a field appears twice, the later value overwrites the earlier one.
          this.followShootOriginPhotoId = input.readString();
          break;
        }
        case 16: {
          this.hasLrc = input.readBool();
          break;
        }
        case 24: {
          this.hasShownOriginPhoto = input.readBool();
          break;
        }
      }
    }
  }

  public static com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot parseFrom(
      byte[] data)
      throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    // Malformed bytes surface as InvalidProtocolBufferNanoException.
    return com.google.protobuf.nano.MessageNano.mergeFrom(new com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot(), data);
  }

  public static com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot parseFrom(
          com.google.protobuf.nano.CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new com.kuaishou.protobuf.photo.nano.PhotoVideoInfo$FollowShoot().mergeFrom(input);
  }
}

/*
 * Holds a video's width, height, duration and file length as a protobuf nano message and converts
 * it to and from the wire format. The constructor runs clear, which sets every field to zero.
 * computeSerializedSize and writeTo apply the same non-zero checks in the same order, so the
 * reported size matches the bytes written. mergeFrom reads tags until input ends and overwrites
 * each field it meets, and both parseFrom methods merge into a fresh instance.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoVideoInfo$Origin extends MessageNano {
  /**
   * Shared zero-length array, built once under the library lock; volatile lets the unlocked first
   * check see a fully built array.
   */
  private static volatile PhotoVideoInfo$Origin[] _emptyArray;
  public int width;
  public int height;
  public long duration;
  public long fileLength;

  public static PhotoVideoInfo$Origin[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PhotoVideoInfo$Origin[0];
        }
      }
    }
    return _emptyArray;
  }

  public PhotoVideoInfo$Origin() {
    clear();
  }

  public static PhotoVideoInfo$Origin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PhotoVideoInfo$Origin(), data);
  }

  public PhotoVideoInfo$Origin clear() {
    width = 0;
    height = 0;
    duration = 0;
    fileLength = 0;
    // -1 marks the cached serialized size as stale, so the next size query recomputes it instead
    // of reusing a value from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (width != 0) {
      // Tag byte plus varint value: for example, width 1920 costs 1 + 2 = 3 bytes, while a
      // negative int32 is sign-extended and costs 1 + 10.
      size += CodedOutputByteBufferNano.computeInt32Size(1, width);
    }
    if (height != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, height);
    }
    if (duration != 0) {
      size += CodedOutputByteBufferNano.computeInt64Size(3, duration);
    }
    if (fileLength != 0) {
      size += CodedOutputByteBufferNano.computeInt64Size(4, fileLength);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (width != 0) {
      output.writeInt32(1, width);
    }
    if (height != 0) {
      output.writeInt32(2, height);
    }
    if (duration != 0) {
      output.writeInt64(3, duration);
    }
    if (fileLength != 0) {
      output.writeInt64(4, fileLength);
    }
    super.writeTo(output);
  }

  @Override
  public PhotoVideoInfo$Origin mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Each tag is the field number times 8 plus wire type 0 (varint), so fields 1 to 4 arrive
        // as 8, 16, 24 and 32; a repeated field overwrites the earlier value.
        case 8: {
          width = input.readInt32();
          break;
        }
        case 16: {
          height = input.readInt32();
          break;
        }
        case 24: {
          duration = input.readInt64();
          break;
        }
        case 32: {
          fileLength = input.readInt64();
          break;
        }
      }
    }
  }

  public static PhotoVideoInfo$Origin parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new PhotoVideoInfo$Origin().mergeFrom(input);
  }
}

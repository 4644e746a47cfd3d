/*
 * Holds a width and height pair as a protobuf nano message with two int32 fields, 1 for width and
 * 2 for height. clear() zeros both, and zero values are omitted when sizing and writing, so a 0 by
 * 0 size encodes as no bytes at all.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Size extends MessageNano {
  private static volatile Size[] _emptyArray;
  public int width;
  public int height;

  public static Size[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Size[0];
        }
      }
    }
    return _emptyArray;
  }

  public Size() {
    clear();
  }

  public Size clear() {
    width = 0;
    height = 0;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // For example, width 640 needs a 2-byte varint plus a tag byte, so 3 bytes; height 480
    // likewise, making 640x480 a 6-byte message.
    if (width != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, width);
    }
    if (height != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(2, height);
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
    super.writeTo(output);
  }

  @Override
  public Size mergeFrom(CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Tag 8 is width and 16 is height, both varints; a tag missing from the input leaves that
      // dimension at its prior value, which is 0 on a new instance.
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
        case 8: {
          width = input.readInt32();
          break;
        }
        case 16: {
          height = input.readInt32();
          break;
        }
      }
    }
  }

  public static Size parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Size(), data);
  }

  public static Size parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new Size().mergeFrom(input);
  }
}

/*
 * Carries a count and a theme string as a protobuf nano message with field numbers 1 and 2. Fields
 * left at 0 or the empty string are neither counted by computeSerializedSize nor written by
 * writeTo, so a cleared instance adds no field bytes of its own. mergeFrom reads tags until end of
 * input and lets the last occurrence of a field win.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoVideoInfo$PhotoMovie extends MessageNano {
  private static volatile PhotoVideoInfo$PhotoMovie[] _emptyArray;
  public int count;
  public String theme;

  public static PhotoVideoInfo$PhotoMovie[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PhotoVideoInfo$PhotoMovie[0];
        }
      }
    }
    return _emptyArray;
  }

  public PhotoVideoInfo$PhotoMovie() {
    clear();
  }

  public static PhotoVideoInfo$PhotoMovie parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PhotoVideoInfo$PhotoMovie(), data);
  }

  public PhotoVideoInfo$PhotoMovie clear() {
    count = 0;
    // theme starts as an empty string rather than null because the size and write checks call
    // equals on it; a null theme makes serialization throw.
    theme = "";
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (count != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, count);
    }
    if (!theme.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, theme);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (count != 0) {
      output.writeInt32(1, count);
    }
    if (!theme.equals("")) {
      output.writeString(2, theme);
    }
    super.writeTo(output);
  }

  @Override
  public PhotoVideoInfo$PhotoMovie mergeFrom(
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
        case 8: {
          count = input.readInt32();
          break;
        }
        // 18 is field 2 with wire type 2 (length-delimited), so the string arrives as a length
        // prefix followed by its UTF-8 bytes.
        case 18: {
          theme = input.readString();
          break;
        }
      }
    }
  }

  public static PhotoVideoInfo$PhotoMovie parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new PhotoVideoInfo$PhotoMovie().mergeFrom(input);
  }
}

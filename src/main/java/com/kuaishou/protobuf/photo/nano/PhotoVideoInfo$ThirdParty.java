/*
 * Holds two strings, source and appIdFromShare, as a protobuf nano message with fields 1 and 2,
 * both length-delimited. Empty strings are the defaults and are left out of both the size count
 * and the output, so a message with both empty writes no field bytes. mergeFrom accepts tags 10
 * and 18 and returns at end of input or on an end-group tag.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoVideoInfo$ThirdParty extends MessageNano {
  private static volatile PhotoVideoInfo$ThirdParty[] _emptyArray;
  public String source;
  public String appIdFromShare;

  /**
   * Returns one lazily created zero-length array shared by all callers; the lock is taken only
   * while the field is still null.
   */
  public static PhotoVideoInfo$ThirdParty[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PhotoVideoInfo$ThirdParty[0];
        }
      }
    }
    return _emptyArray;
  }

  public PhotoVideoInfo$ThirdParty() {
    clear();
  }

  public static PhotoVideoInfo$ThirdParty parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PhotoVideoInfo$ThirdParty(), data);
  }

  public PhotoVideoInfo$ThirdParty clear() {
    source = "";
    appIdFromShare = "";
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // String size is the tag byte, a varint length and the UTF-8 bytes: for example, source "abc"
    // adds 1 + 1 + 3 = 5.
    if (!source.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, source);
    }
    if (!appIdFromShare.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, appIdFromShare);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!source.equals("")) {
      output.writeString(1, source);
    }
    if (!appIdFromShare.equals("")) {
      output.writeString(2, appIdFromShare);
    }
    super.writeTo(output);
  }

  @Override
  public PhotoVideoInfo$ThirdParty mergeFrom(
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
        // 10 is field 1 with wire type 2; a second occurrence replaces the first string rather
        // than appending to it.
        case 10: {
          source = input.readString();
          break;
        }
        case 18: {
          appIdFromShare = input.readString();
          break;
        }
      }
    }
  }

  public static PhotoVideoInfo$ThirdParty parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new PhotoVideoInfo$ThirdParty().mergeFrom(input);
  }
}

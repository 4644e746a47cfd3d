/*
 * Carries two boolean flags, `triggerH265` (field 1) and `skipAsyncTranscode` (field 2), as a
 * protobuf nano message. Both default to false, and false flags are left out of sizing and output,
 * so an all-false instance serializes to zero bytes. `mergeFrom` sets each flag from the last
 * matching tag and skips every other tag.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class InnerUploadInfo extends MessageNano {
  /**
   * Shared zero-length array, created once under double-checked locking so only one instance is
   * kept.
   */
  private static volatile InnerUploadInfo[] _emptyArray;
  public boolean triggerH265;

  public boolean skipAsyncTranscode;

  public InnerUploadInfo() {
    clear();
  }

  public static InnerUploadInfo[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new InnerUploadInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static InnerUploadInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new InnerUploadInfo(), data);
  }

  public InnerUploadInfo clear() {
    triggerH265 = false;
    skipAsyncTranscode = false;
    // -1 tells the runtime the cached size no longer matches the fields.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.triggerH265 != false) {
      // Each true flag costs two bytes: one tag byte and one varint byte.
      size += CodedOutputByteBufferNano.computeBoolSize(1, this.triggerH265);
    }
    if (this.skipAsyncTranscode != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(2, this.skipAsyncTranscode);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.triggerH265 != false) {
      output.writeBool(1, this.triggerH265);
    }
    if (this.skipAsyncTranscode != false) {
      output.writeBool(2, this.skipAsyncTranscode);
    }
    super.writeTo(output);
  }

  @Override
  public InnerUploadInfo mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised tags are skipped; a false result stops parsing and returns the flags read
          // so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 as a varint; any nonzero varint reads as true.
        case 8: {
          triggerH265 = input.readBool();
          break;
        }
        // Tag 16 is field 2 as a varint; a later occurrence overwrites an earlier one.
        case 16: {
          skipAsyncTranscode = input.readBool();
          break;
        }
      }
    }
  }

  public static InnerUploadInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new InnerUploadInfo().mergeFrom(input);
  }
}

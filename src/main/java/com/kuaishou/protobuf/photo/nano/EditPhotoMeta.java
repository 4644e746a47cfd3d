/*
 * Wraps an optional nested PhotoMeta message (field 1) with an unsigned `editVersion` (field 2). A
 * null `photoMeta` means the field is absent, so it is neither sized nor written. `mergeFrom`
 * reuses an existing nested instance, so repeated occurrences of field 1 merge into one object
 * instead of replacing it.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EditPhotoMeta extends MessageNano {
  /**
   * Lazily created shared zero-length array, published through a volatile field under the runtime
   * lock.
   */
  private static volatile EditPhotoMeta[] _emptyArray;
  public PhotoMeta photoMeta;

  public int editVersion;

  public EditPhotoMeta() {
    clear();
  }

  public static EditPhotoMeta[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new EditPhotoMeta[0];
        }
      }
    }
    return _emptyArray;
  }

  public static EditPhotoMeta parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new EditPhotoMeta(), data);
  }

  public EditPhotoMeta clear() {
    photoMeta = null;
    editVersion = 0;
    // Resetting cachedSize to -1 forces the next size query to recompute after fields change.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.photoMeta != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, this.photoMeta);
    }
    if (this.editVersion != 0) {
      // Written as uint32, so a negative int is encoded as its unsigned 32-bit value and takes
      // five varint bytes.
      size += CodedOutputByteBufferNano.computeUInt32Size(2, this.editVersion);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.photoMeta != null) {
      output.writeMessage(1, this.photoMeta);
    }
    if (this.editVersion != 0) {
      output.writeUInt32(2, this.editVersion);
    }
    super.writeTo(output);
  }

  @Override
  public EditPhotoMeta mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unrecognised tags are skipped by the runtime; a false result stops parsing and returns
          // what was read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 as a length-delimited message; reading into the existing photoMeta
        // merges the new bytes into it instead of discarding earlier data.
        case 10: {
          if (photoMeta == null) {
            photoMeta = new PhotoMeta();
          }
          input.readMessage(photoMeta);
          break;
        }
        case 16: {
          // Tag 16 is field 2 as a varint; the last occurrence wins.
          editVersion = input.readUInt32();
          break;
        }
      }
    }
  }

  public static EditPhotoMeta parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new EditPhotoMeta().mergeFrom(input);
  }
}

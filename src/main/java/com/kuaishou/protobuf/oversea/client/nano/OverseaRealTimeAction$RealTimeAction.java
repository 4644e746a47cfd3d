/*
 * Records one set of actions on a photo: a signed 64-bit id in field 1, four boolean flags in
 * fields 2 to 5, and an unsigned duration in field 6. A false flag or a zero number is left out of
 * the output, and parsing starts from clear's defaults, so an absent field reads back as false or
 * zero. computeSerializedSize and writeTo must test the same conditions in the same order, or the
 * computed length will not match the bytes written. Parsing goes through mergeFrom, either on a
 * fresh instance from parseFrom or on an existing one, whose unmatched fields are kept.
 */
package com.kuaishou.protobuf.oversea.client.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OverseaRealTimeAction$RealTimeAction extends MessageNano {
  /**
   * Shared zero-length array, built at most once through volatile double-checked locking.
   */
  private static volatile OverseaRealTimeAction$RealTimeAction[] _emptyArray;
  public long photoId;
  public boolean hasClick;
  public boolean hasLike;
  public boolean hasFollow;
  public boolean hasForward;
  public long playedDuration;

  public OverseaRealTimeAction$RealTimeAction() {
    clear();
  }

  public static OverseaRealTimeAction$RealTimeAction[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OverseaRealTimeAction$RealTimeAction[0];
        }
      }
    }
    return _emptyArray;
  }

  public static OverseaRealTimeAction$RealTimeAction parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OverseaRealTimeAction$RealTimeAction(), data);
  }

  public OverseaRealTimeAction$RealTimeAction clear() {
    // These defaults are exactly the values the size and write methods omit. Setting cachedSize to
    // -1 invalidates any length the base class cached.
    photoId = 0L;
    hasClick = false;
    hasLike = false;
    hasFollow = false;
    hasForward = false;
    playedDuration = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (this.photoId != 0L) {
      // Int64 sign-extends the value, so a negative photoId always costs ten bytes of varint,
      // while 1 costs one.
      size += CodedOutputByteBufferNano.computeInt64Size(1, this.photoId);
    }
    if (this.hasClick) {
      // A true flag costs one tag byte plus one value byte. For example, with only hasClick and
      // hasLike set and both numbers zero, the message is 4 bytes.
      size += CodedOutputByteBufferNano.computeBoolSize(2, this.hasClick);
    }
    if (this.hasLike) {
      size += CodedOutputByteBufferNano.computeBoolSize(3, this.hasLike);
    }
    if (this.hasFollow) {
      size += CodedOutputByteBufferNano.computeBoolSize(4, this.hasFollow);
    }
    if (this.hasForward) {
      size += CodedOutputByteBufferNano.computeBoolSize(5, this.hasForward);
    }
    if (this.playedDuration != 0L) {
      // playedDuration is written as unsigned, unlike photoId. A negative value still takes ten
      // bytes and reads back unchanged through readUInt64.
      size += CodedOutputByteBufferNano.computeUInt64Size(6, this.playedDuration);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    // Fields are written in field-number order, mirroring the checks in computeSerializedSize.
    if (this.photoId != 0L) {
      output.writeInt64(1, this.photoId);
    }
    if (this.hasClick) {
      output.writeBool(2, this.hasClick);
    }
    if (this.hasLike) {
      output.writeBool(3, this.hasLike);
    }
    if (this.hasFollow) {
      output.writeBool(4, this.hasFollow);
    }
    if (this.hasForward) {
      output.writeBool(5, this.hasForward);
    }
    if (this.playedDuration != 0L) {
      output.writeUInt64(6, this.playedDuration);
    }
    super.writeTo(output);
  }

  public static OverseaRealTimeAction$RealTimeAction parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new OverseaRealTimeAction$RealTimeAction().mergeFrom(input);
  }

  @Override
  public OverseaRealTimeAction$RealTimeAction mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 8 is field 1 as a varint, and each following field adds 8 (16, 24, 32, 40, 48). A
        // repeated tag overwrites the earlier value.
        case 8: {
          this.photoId = input.readInt64();
          break;
        }
        case 16: {
          // readBool yields true for any nonzero varint, not only for 1.
          this.hasClick = input.readBool();
          break;
        }
        case 24: {
          this.hasLike = input.readBool();
          break;
        }
        case 32: {
          this.hasFollow = input.readBool();
          break;
        }
        case 40: {
          this.hasForward = input.readBool();
          break;
        }
        case 48: {
          this.playedDuration = input.readUInt64();
          break;
        }
        default: {
          // Unrecognised tags are skipped. A false result, from an end-group tag, ends the parse
          // with what has been read.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}

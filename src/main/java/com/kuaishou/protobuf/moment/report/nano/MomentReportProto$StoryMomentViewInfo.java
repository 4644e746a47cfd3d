/*
 * Holds one viewed story moment as a string in field 1 and three 64-bit numbers in fields 2 to 4,
 * encoded as unsigned varints. A field still at the default set by clear is left out of the
 * output. Parsing starts from those same defaults, so a field that is absent reads back as its
 * default. computeSerializedSize and writeTo apply identical checks in the same order, so the
 * computed length always matches the bytes written.
 */
package com.kuaishou.protobuf.moment.report.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MomentReportProto$StoryMomentViewInfo extends MessageNano {
  /**
   * One shared zero-length array, created at most once through volatile double-checked locking.
   */
  private static volatile MomentReportProto$StoryMomentViewInfo[] _emptyArray;
  public String momentId;
  public long authorId;
  public long momentCreateTime;
  public long viewedListMaxViewTime;

  public MomentReportProto$StoryMomentViewInfo() {
    clear();
  }

  public static MomentReportProto$StoryMomentViewInfo[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MomentReportProto$StoryMomentViewInfo[0];
        }
      }
    }
    return _emptyArray;
  }

  public static MomentReportProto$StoryMomentViewInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MomentReportProto$StoryMomentViewInfo(), data);
  }

  public MomentReportProto$StoryMomentViewInfo clear() {
    // These values are the baseline for the omit checks in computeSerializedSize and writeTo.
    // Resetting cachedSize forces the length to be recomputed.
    momentId = "";
    authorId = 0L;
    momentCreateTime = 0L;
    viewedListMaxViewTime = 0L;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // equals is called on momentId here and in writeTo, so it must not be null; clear never leaves
    // it null.
    if (!this.momentId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(1, this.momentId);
    }
    if (this.authorId != 0L) {
      // UInt64 encoding treats the long as unsigned, so a negative value takes ten bytes, while
      // 300 takes two.
      size += CodedOutputByteBufferNano.computeUInt64Size(2, this.authorId);
    }
    if (this.momentCreateTime != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(3, this.momentCreateTime);
    }
    if (this.viewedListMaxViewTime != 0L) {
      size += CodedOutputByteBufferNano.computeUInt64Size(4, this.viewedListMaxViewTime);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (!this.momentId.equals("")) {
      output.writeString(1, this.momentId);
    }
    if (this.authorId != 0L) {
      output.writeUInt64(2, this.authorId);
    }
    if (this.momentCreateTime != 0L) {
      output.writeUInt64(3, this.momentCreateTime);
    }
    if (this.viewedListMaxViewTime != 0L) {
      output.writeUInt64(4, this.viewedListMaxViewTime);
    }
    super.writeTo(output);
  }

  public static MomentReportProto$StoryMomentViewInfo parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new MomentReportProto$StoryMomentViewInfo().mergeFrom(input);
  }

  @Override
  public MomentReportProto$StoryMomentViewInfo mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // A tag is the field number times 8 plus the wire type. So 10 is field 1,
        // length-delimited, and 16, 24 and 32 are fields 2 to 4 as varints. A repeated tag
        // overwrites the earlier value.
        case 10: {
          this.momentId = input.readString();
          break;
        }
        case 16: {
          // readUInt64 returns the raw 64 bits, so a value above Long.MAX_VALUE reads back as a
          // negative long.
          this.authorId = input.readUInt64();
          break;
        }
        case 24: {
          this.momentCreateTime = input.readUInt64();
          break;
        }
        case 32: {
          this.viewedListMaxViewTime = input.readUInt64();
          break;
        }
        default: {
          // Unrecognised tags are skipped. A false result, from an end-group tag, ends the parse
          // with the fields read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}

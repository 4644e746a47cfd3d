/*
 * Wraps a repeated list of StoryMomentViewInfo messages, stored as field 1, and converts it to and
 * from the protobuf nano wire format. The MessageNano base calls computeSerializedSize to get the
 * length and writeTo to emit the bytes. Parsing goes through parseFrom, which runs mergeFrom on a
 * fresh instance. Each element is written as its own length-delimited record, so the size and
 * write methods must walk the array in the same way.
 */
package com.kuaishou.protobuf.moment.report.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class MomentReportProto$StoryMomentReport extends MessageNano {
  /**
   * One zero-length array shared by all callers. It is volatile and double-checked under the
   * library lock, so it is created at most once.
   */
  private static volatile MomentReportProto$StoryMomentReport[] _emptyArray;
  public MomentReportProto$StoryMomentViewInfo[] viewInfos;

  public MomentReportProto$StoryMomentReport() {
    clear();
  }

  public static MomentReportProto$StoryMomentReport[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new MomentReportProto$StoryMomentReport[0];
        }
      }
    }
    return _emptyArray;
  }

  public static MomentReportProto$StoryMomentReport parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new MomentReportProto$StoryMomentReport(), data);
  }

  public MomentReportProto$StoryMomentReport clear() {
    // A shared empty array instead of null, so a cleared report writes no bytes. Setting
    // cachedSize to -1 drops any size the base class cached earlier.
    viewInfos = MomentReportProto$StoryMomentViewInfo.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (viewInfos != null && viewInfos.length > 0) {
      for (int i = 0; i < viewInfos.length; i++) {
        MomentReportProto$StoryMomentViewInfo element = viewInfos[i];
        // Null slots are skipped here and in writeTo alike, so the computed size matches the bytes
        // actually written.
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(1, element);
        }
      }
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (viewInfos != null && viewInfos.length > 0) {
      for (int i = 0; i < viewInfos.length; i++) {
        MomentReportProto$StoryMomentViewInfo element = viewInfos[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  public static MomentReportProto$StoryMomentReport parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new MomentReportProto$StoryMomentReport().mergeFrom(input);
  }

  @Override
  public MomentReportProto$StoryMomentReport mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // Tag 10 is field 1 with the length-delimited wire type. The library counts how many
        // tag-10 records follow back to back, and those records are appended after the elements
        // already held. For example, with 2 held and 3 incoming, newArray gets 5 slots and slots 2
        // to 4 are parsed.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = viewInfos == null ? 0 : viewInfos.length;
          MomentReportProto$StoryMomentViewInfo[] newArray =
              new MomentReportProto$StoryMomentViewInfo[i + arrayLength];
          if (i != 0) {
            System.arraycopy(viewInfos, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new MomentReportProto$StoryMomentViewInfo();
            input.readMessage(newArray[i]);
            // Consumes the tag of the next record that was already counted, so the following
            // readMessage starts at that record's body.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new MomentReportProto$StoryMomentViewInfo();
          // The last record's following tag is left for the outer loop's readTag, which picks the
          // next field.
          input.readMessage(newArray[i]);
          viewInfos = newArray;
          break;
        }
        default: {
          // Unknown fields are skipped. A false result, from an end-group tag, stops parsing and
          // keeps what was read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}

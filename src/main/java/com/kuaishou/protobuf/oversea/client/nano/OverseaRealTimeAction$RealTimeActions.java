/*
 * Wraps a repeated list of RealTimeAction messages, stored as field 1, and converts it to and from
 * the protobuf nano wire format. Each non-null element becomes a separate length-delimited record
 * tagged 10. computeSerializedSize and writeTo walk the array in the same way, so the two agree.
 * mergeFrom appends parsed elements to the array instead of replacing it, so merging two inputs
 * into one instance concatenates their actions.
 */
package com.kuaishou.protobuf.oversea.client.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OverseaRealTimeAction$RealTimeActions extends MessageNano {
  /**
   * Zero-length array shared by all callers and created at most once under the library lock;
   * volatile makes the published reference visible to other threads.
   */
  private static volatile OverseaRealTimeAction$RealTimeActions[] _emptyArray;
  public OverseaRealTimeAction$RealTimeAction[] realTimeAction;

  public OverseaRealTimeAction$RealTimeActions() {
    clear();
  }

  public static OverseaRealTimeAction$RealTimeActions[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new OverseaRealTimeAction$RealTimeActions[0];
        }
      }
    }
    return _emptyArray;
  }

  public static OverseaRealTimeAction$RealTimeActions parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new OverseaRealTimeAction$RealTimeActions(), data);
  }

  public OverseaRealTimeAction$RealTimeActions clear() {
    // The shared empty array stands in for no actions, so nothing is written. Resetting cachedSize
    // discards any length cached by the base class.
    realTimeAction = OverseaRealTimeAction$RealTimeAction.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (realTimeAction != null && realTimeAction.length > 0) {
      for (int i = 0; i < realTimeAction.length; i++) {
        OverseaRealTimeAction$RealTimeAction element = realTimeAction[i];
        // A null slot contributes no bytes, here and in writeTo alike, so the size and the output
        // stay consistent.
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
    if (realTimeAction != null && realTimeAction.length > 0) {
      for (int i = 0; i < realTimeAction.length; i++) {
        OverseaRealTimeAction$RealTimeAction element = realTimeAction[i];
        if (element != null) {
          output.writeMessage(1, element);
        }
      }
    }
    super.writeTo(output);
  }

  public static OverseaRealTimeAction$RealTimeActions parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new OverseaRealTimeAction$RealTimeActions().mergeFrom(input);
  }

  @Override
  public OverseaRealTimeAction$RealTimeActions mergeFrom(
          CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        // The library counts how many consecutive tag-10 records follow without consuming them,
        // and the array is grown once to fit them. For example, if 1 action is held and 4 records
        // follow, newArray has 5 slots, slot 0 is copied, and slots 1 to 4 are parsed.
        case 10: {
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
          int i = realTimeAction == null ? 0 : realTimeAction.length;
          OverseaRealTimeAction$RealTimeAction[] newArray =
              new OverseaRealTimeAction$RealTimeAction[i + arrayLength];
          if (i != 0) {
            System.arraycopy(realTimeAction, 0, newArray, 0, i);
          }
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new OverseaRealTimeAction$RealTimeAction();
            input.readMessage(newArray[i]);
            // Skips the tag in front of the next counted record, which is known to be 10.
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new OverseaRealTimeAction$RealTimeAction();
          // The tag after the last record is not read here; the outer loop reads it to choose the
          // next field.
          input.readMessage(newArray[i]);
          realTimeAction = newArray;
          break;
        }
        default: {
          // Unknown fields are skipped. A false result, from an end-group tag, stops parsing and
          // keeps the elements read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
      }
    }
  }
}

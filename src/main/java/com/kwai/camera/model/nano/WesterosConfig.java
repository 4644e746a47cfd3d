/*
 * Protocol-buffer nano message holding six optional sub-messages and one int field. Fields are
 * public and are read or set directly. computeSerializedSize and writeTo handle fields 1 to 7 in
 * the same order with the same null and zero checks, and must stay in step so the precomputed size
 * matches the bytes written. mergeFrom reads tags until input ends, fills or merges into the
 * matching field and skips unknown ones. The static parseFrom methods run it on a fresh cleared
 * instance.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class WesterosConfig extends MessageNano {
  /**
   * Shared zero-length array created on first use under the library's lazy-init lock; volatile so
   * the double-checked null test in emptyArray sees a fully published array.
   */
  private static volatile WesterosConfig[] _emptyArray;
  public CaptureConfig captureConfig;
  public SwitchControlConfig switchControlConfig;
  public FunctionControlConfig functionControl;
  public FaceMagicAdjustConfig faceMagicAdjustConfig;
  public KDaenerysConfig daenerysConfig;
  /**
   * Field 6; mergeFrom only ever stores 0 or 1, and 0 is the default, which is never written to
   * the wire.
   */
  public int westerosType;
  public FaceMagicControl faceMagicControl;

  public static WesterosConfig[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new WesterosConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  public WesterosConfig() {
    clear();
  }

  /**
   * Resets every field to its default and sets cachedSize to -1 so the next size query recomputes
   * instead of reusing a stale length; returns this for chaining.
   */
  public WesterosConfig clear() {
    captureConfig = null;
    switchControlConfig = null;
    functionControl = null;
    faceMagicAdjustConfig = null;
    daenerysConfig = null;
    westerosType = 0;
    faceMagicControl = null;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (captureConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(1, captureConfig);
    }
    if (switchControlConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(2, switchControlConfig);
    }
    if (functionControl != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, functionControl);
    }
    if (faceMagicAdjustConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, faceMagicAdjustConfig);
    }
    if (daenerysConfig != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, daenerysConfig);
    }
    if (westerosType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(6, westerosType);
    }
    if (faceMagicControl != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, faceMagicControl);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws java.io.IOException {
    if (captureConfig != null) {
      output.writeMessage(1, captureConfig);
    }
    if (switchControlConfig != null) {
      output.writeMessage(2, switchControlConfig);
    }
    if (functionControl != null) {
      output.writeMessage(3, functionControl);
    }
    if (faceMagicAdjustConfig != null) {
      output.writeMessage(4, faceMagicAdjustConfig);
    }
    if (daenerysConfig != null) {
      output.writeMessage(5, daenerysConfig);
    }
    if (westerosType != 0) {
      output.writeInt32(6, westerosType);
    }
    if (faceMagicControl != null) {
      output.writeMessage(7, faceMagicControl);
    }
    super.writeTo(output);
  }

  @Override
  public WesterosConfig mergeFrom(
          CodedInputByteBufferNano input)
      throws java.io.IOException {
    while (true) {
      // Each tag is the field number shifted left three bits, OR the wire type: 10 is (1<<3)|2 for
      // length-delimited field 1, and 48 is (6<<3)|0 for varint field 6.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips an unrecognized field; a false result, as for an end-group tag, stops parsing
          // and returns what was read so far.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 10: {
          // A repeated occurrence merges into the existing sub-message rather than replacing it,
          // as protobuf does for singular message fields.
          if (captureConfig == null) {
            captureConfig = new CaptureConfig();
          }
          input.readMessage(captureConfig);
          break;
        }
        case 18: {
          if (switchControlConfig == null) {
            switchControlConfig = new SwitchControlConfig();
          }
          input.readMessage(switchControlConfig);
          break;
        }
        case 26: {
          if (functionControl == null) {
            functionControl = new FunctionControlConfig();
          }
          input.readMessage(functionControl);
          break;
        }
        case 34: {
          if (faceMagicAdjustConfig == null) {
            faceMagicAdjustConfig = new FaceMagicAdjustConfig();
          }
          input.readMessage(faceMagicAdjustConfig);
          break;
        }
        case 42: {
          if (daenerysConfig == null) {
            daenerysConfig = new KDaenerysConfig();
          }
          input.readMessage(daenerysConfig);
          break;
        }
        case 48: {
          int value = input.readInt32();
          // Only 0 and 1 are kept; any other value is consumed but dropped, and continue resumes
          // the outer read loop with westerosType unchanged, so reading 5 keeps the earlier value.
          switch (value) {
            case 0:
            case 1:
              westerosType = value;
              break;
            default:
              continue;
          }
          break;
        }
        case 58: {
          if (faceMagicControl == null) {
            faceMagicControl = new FaceMagicControl();
          }
          input.readMessage(faceMagicControl);
          break;
        }
      }
    }
  }

  public static WesterosConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    // Throws InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
    return MessageNano.mergeFrom(new WesterosConfig(), data);
  }

  public static WesterosConfig parseFrom(CodedInputByteBufferNano input)
      throws java.io.IOException {
    return new WesterosConfig().mergeFrom(input);
  }
}

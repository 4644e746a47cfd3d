/*
 * Holds a layout code, an origin photo id string, two int counters and three flags as a protobuf
 * nano message with fields 1 to 7. clear resets each field to 0, the empty string or false.
 * computeSerializedSize and writeTo skip fields at those defaults under matching conditions and in
 * matching order. mergeFrom overwrites fields from incoming tags and accepts only layout codes 0
 * to 5.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoVideoInfo$SameFrame extends MessageNano {
  private static volatile PhotoVideoInfo$SameFrame[] _emptyArray;
  /**
   * Only mergeFrom keeps this within 0 to 5; writeTo and computeSerializedSize send whatever value
   * has been assigned directly.
   */
  public int layoutType;
  public String sameFrameOriginPhotoId;
  public int joinVideoTimes;
  public int availableDepth;
  public boolean hasLrc;
  public boolean allow;
  public boolean recordAudioSwitch;

  public static PhotoVideoInfo$SameFrame[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new PhotoVideoInfo$SameFrame[0];
        }
      }
    }
    return _emptyArray;
  }

  public PhotoVideoInfo$SameFrame() {
    clear();
  }

  public static PhotoVideoInfo$SameFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new PhotoVideoInfo$SameFrame(), data);
  }

  public PhotoVideoInfo$SameFrame clear() {
    layoutType = 0;
    sameFrameOriginPhotoId = "";
    joinVideoTimes = 0;
    availableDepth = 0;
    hasLrc = false;
    allow = false;
    recordAudioSwitch = false;
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    if (layoutType != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, layoutType);
    }
    // An empty id counts as absent and is never written, so a reader sees the same empty string
    // after clear.
    if (!sameFrameOriginPhotoId.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, sameFrameOriginPhotoId);
    }
    if (joinVideoTimes != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(3, joinVideoTimes);
    }
    if (availableDepth != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(4, availableDepth);
    }
    if (hasLrc != false) {
      // A true bool costs one tag byte plus one value byte, so this adds 2; false fields add
      // nothing.
      size += CodedOutputByteBufferNano.computeBoolSize(5, hasLrc);
    }
    if (allow != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(6, allow);
    }
    if (recordAudioSwitch != false) {
      size += CodedOutputByteBufferNano.computeBoolSize(7, recordAudioSwitch);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (layoutType != 0) {
      output.writeInt32(1, layoutType);
    }
    if (!sameFrameOriginPhotoId.equals("")) {
      output.writeString(2, sameFrameOriginPhotoId);
    }
    if (joinVideoTimes != 0) {
      output.writeInt32(3, joinVideoTimes);
    }
    if (availableDepth != 0) {
      output.writeInt32(4, availableDepth);
    }
    if (hasLrc != false) {
      output.writeBool(5, hasLrc);
    }
    if (allow != false) {
      output.writeBool(6, allow);
    }
    if (recordAudioSwitch != false) {
      output.writeBool(7, recordAudioSwitch);
    }
    super.writeTo(output);
  }

  @Override
  public PhotoVideoInfo$SameFrame mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown tags are skipped; parseUnknownField returns false on an end-group tag, which
          // ends this message's loop.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        case 8: {
          // Values outside 0 to 5 are read and discarded, leaving layoutType unchanged: reading 9
          // into a freshly cleared message keeps 0, while reading 3 sets 3.
          int value = input.readInt32();
          switch (value) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
              layoutType = value;
              break;
          }
          break;
        }
        case 18: {
          sameFrameOriginPhotoId = input.readString();
          break;
        }
        case 24: {
          joinVideoTimes = input.readInt32();
          break;
        }
        case 32: {
          availableDepth = input.readInt32();
          break;
        }
        // Flag tags follow field times 8: field 5 gives 40, field 6 gives 48 and field 7 gives 56,
        // and each varint reads as true when non-zero.
        case 40: {
          hasLrc = input.readBool();
          break;
        }
        case 48: {
          allow = input.readBool();
          break;
        }
        case 56: {
          recordAudioSwitch = input.readBool();
          break;
        }
      }
    }
  }

  public static PhotoVideoInfo$SameFrame parseFrom(
      CodedInputByteBufferNano input) throws IOException {
    return new PhotoVideoInfo$SameFrame().mergeFrom(input);
  }
}

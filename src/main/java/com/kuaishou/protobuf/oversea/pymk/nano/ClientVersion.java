/*
 * Holds a client-version message with an enum-style int32 `type` (field 1) and a string `version`
 * (field 2), encoded with the protobuf nano runtime. The constructor calls `clear` to set the
 * defaults. `computeSerializedSize` and `writeTo` both skip fields that equal their defaults.
 * `mergeFrom` reads tags until the end of input and keeps only the listed `type` values.
 */
package com.kuaishou.protobuf.oversea.pymk.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClientVersion extends MessageNano {
  /**
   * Shared zero-length array, created once under the runtime's lazy-init lock with double-checked
   * locking; volatile makes the published reference visible to other threads.
   */
  private static volatile ClientVersion[] _emptyArray;
  public int type;

  public String version;

  public ClientVersion() {
    clear();
  }

  public static ClientVersion[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new ClientVersion[0];
        }
      }
    }
    return _emptyArray;
  }

  public static ClientVersion parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ClientVersion(), data);
  }

  public ClientVersion clear() {
    type = 0;
    version = "";
    // -1 marks the cached size as stale, so the runtime recomputes it after a reset.
    cachedSize = -1;
    return this;
  }

  @Override
  protected int computeSerializedSize() {
    int size = super.computeSerializedSize();
    // Default values are not written, so a zero type and an empty version encode to zero bytes.
    if (this.type != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(1, this.type);
    }
    if (!this.version.equals("")) {
      size += CodedOutputByteBufferNano.computeStringSize(2, this.version);
    }
    return size;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (this.type != 0) {
      output.writeInt32(1, this.type);
    }
    if (!this.version.equals("")) {
      output.writeString(2, this.version);
    }
    super.writeTo(output);
  }

  @Override
  public ClientVersion mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      int tag = input.readTag();
      switch (tag) {
        // readTag returns 0 at the end of input, which ends the merge.
        case 0:
          return this;
        default: {
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 8 is field 1 with varint wire type, (1 << 3) | 0.
        case 8: {
          int value = input.readInt32();
          // unknown enum values are ignored
          switch (value) {
            case 0:
            case 4000:
            case 5000:
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 2000:
            case 2001:
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 3000:
            case 3001:
            case 3002:
            case 3003:
              // An unlisted value leaves type at its earlier value rather than resetting it; for
              // example, reading 7 after 1000 keeps 1000.
              type = value;
              break;
          }
          break;
        }
        // Tag 18 is field 2, length-delimited, (2 << 3) | 2; a repeated occurrence overwrites the
        // earlier string.
        case 18: {
          version = input.readString();
          break;
        }
      }
    }
  }

  public static ClientVersion parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    return new ClientVersion().mergeFrom(input);
  }
}

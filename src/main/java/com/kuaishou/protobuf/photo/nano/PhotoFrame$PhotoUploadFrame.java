/*
 * Encodes one uploaded frame as two optional scalars, image bytes in field 1 and an unsigned time
 * offset in field 2. Default values (an empty byte array and 0) are left off the wire entirely,
 * and decoding restores them because clear sets the same defaults first. computeSerializedSize and
 * writeTo use the same default tests, so the size they predict matches the bytes written.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class PhotoFrame$PhotoUploadFrame extends MessageNano {
   private static volatile PhotoFrame$PhotoUploadFrame[] _emptyArray;
   public byte[] imageData;
   /**
    * Written with the unsigned 32-bit varint encoding, so a negative int is carried as its
    * unsigned bit pattern.
    */
   public int timeOffset;

   public PhotoFrame$PhotoUploadFrame() {
      this.clear();
   }

   public static PhotoFrame$PhotoUploadFrame[] emptyArray() {
      if (_emptyArray == null) {
         Object lock = InternalNano.LAZY_INIT_LOCK;
         synchronized (lock) {
            if (_emptyArray == null) {
               _emptyArray = new PhotoFrame$PhotoUploadFrame[0];
            }
         }
      }

      return _emptyArray;
   }

   public static PhotoFrame$PhotoUploadFrame parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PhotoFrame$PhotoUploadFrame(), data);
   }

   public PhotoFrame$PhotoUploadFrame clear() {
      // Defaults must match the "skip when default" tests below, or a round trip would change
      // values.
      this.imageData = WireFormatNano.EMPTY_BYTES;
      this.timeOffset = 0;
      this.cachedSize = -1;
      return this;
   }

   protected int computeSerializedSize() {
      int baseSize = super.computeSerializedSize();
      int size = baseSize;
      // Compares by contents, so any zero-length array counts as the default and is not written.
      if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
         size = baseSize + CodedOutputByteBufferNano.computeBytesSize(1, this.imageData);
      }

      // Field 2 is added only when non-zero; for example, a timeOffset of 0 leaves the size equal
      // to the image bytes alone.
      int result = this.timeOffset;
      if (result != 0) {
         result = size + CodedOutputByteBufferNano.computeUInt32Size(2, result);
      } else {
         result = size;
      }

      return result;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!Arrays.equals(this.imageData, WireFormatNano.EMPTY_BYTES)) {
         output.writeBytes(1, this.imageData);
      }

      int timeOffset = this.timeOffset;
      if (timeOffset != 0) {
         output.writeUInt32(2, timeOffset);
      }

      super.writeTo(output);
   }

   public static PhotoFrame$PhotoUploadFrame parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new PhotoFrame$PhotoUploadFrame()).mergeFrom(input);
   }

   public PhotoFrame$PhotoUploadFrame mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag == 0) {
            break;
         }

         // Tag 10 is field 1 length-delimited (image bytes); tag 16 is field 2 varint, (2 << 3) |
         // 0.
         if (tag != 10) {
            if (tag != 16) {
               if (!WireFormatNano.parseUnknownField(input, tag)) {
                  break;
               }
            } else {
               // A repeated occurrence overwrites the earlier value, so the last one in the stream
               // wins.
               this.timeOffset = input.readUInt32();
            }
         } else {
            // Replaces the whole array and does not append to it.
            this.imageData = input.readBytes();
         }
      }

      return this;
   }
}

/*
 * A message type with no fields of its own. Parsing reads the input and skips every field it
 * finds, and since no writeTo or computeSerializedSize override exists, the inherited versions
 * decide what gets written. Instances are therefore interchangeable apart from identity.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SimilarPhotoProto$SimilarPhoto extends MessageNano {
   /**
    * Shared zero-length array, built once under the library lock on first request.
    */
   private static volatile SimilarPhotoProto$SimilarPhoto[] _emptyArray;

   public SimilarPhotoProto$SimilarPhoto() {
      this.clear();
   }

   public static SimilarPhotoProto$SimilarPhoto[] emptyArray() {
      if (_emptyArray == null) {
         Object lock = InternalNano.LAZY_INIT_LOCK;
         synchronized (lock) {
            if (_emptyArray == null) {
               _emptyArray = new SimilarPhotoProto$SimilarPhoto[0];
            }
         }
      }

      return _emptyArray;
   }

   public static SimilarPhotoProto$SimilarPhoto parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new SimilarPhotoProto$SimilarPhoto(), data);
   }

   public SimilarPhotoProto$SimilarPhoto clear() {
      // With no fields to reset, clear only marks the cached size as stale.
      this.cachedSize = -1;
      return this;
   }

   public static SimilarPhotoProto$SimilarPhoto parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new SimilarPhotoProto$SimilarPhoto()).mergeFrom(input);
   }

   /**
    * Tags are read one after another and each field is skipped until the stream ends (tag 0) or
    * parseUnknownField returns false on an end-group tag.
    */
   public SimilarPhotoProto$SimilarPhoto mergeFrom(CodedInputByteBufferNano input) throws IOException {
      boolean keepReading;
      int tag;
      do {
         tag = input.readTag();
         if (tag == 0) {
            keepReading = false;
         } else {
            // Skipping moves the stream past each field's body, so the next readTag lands on the
            // following field.
            keepReading = WireFormatNano.parseUnknownField(input, tag);
         }
      } while(keepReading);

      return this;
   }
}

/*
 * Holds a repeated list of photo upload frame messages as field 1 and converts it to and from the
 * protobuf nano wire format. Serialization calls computeSerializedSize and writeTo, which walk the
 * same array and skip the same null slots, so the size they predict matches the bytes they write.
 * Parsing goes through mergeFrom, which appends every field-1 entry to whatever frames the
 * instance already holds instead of replacing them. A cleared instance shares the zero-length
 * array that PhotoFrame$PhotoUploadFrame.emptyArray hands out.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoFrame$PhotoFrameUploadRequest extends MessageNano {
   /**
    * Zero-length array created once and then shared; volatile so that other threads see it fully
    * built after the locked check below.
    */
   private static volatile PhotoFrame$PhotoFrameUploadRequest[] _emptyArray;
   public PhotoFrame$PhotoUploadFrame[] frame;

   public PhotoFrame$PhotoFrameUploadRequest() {
      this.clear();
   }

   /**
    * Double-checked locking on the library's shared lock, so at most one array is created even
    * when threads race on first use.
    */
   public static PhotoFrame$PhotoFrameUploadRequest[] emptyArray() {
      if (_emptyArray == null) {
         Object lock = InternalNano.LAZY_INIT_LOCK;
         synchronized (lock) {
            if (_emptyArray == null) {
               _emptyArray = new PhotoFrame$PhotoFrameUploadRequest[0];
            }
         }
      }

      return _emptyArray;
   }

   public static PhotoFrame$PhotoFrameUploadRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PhotoFrame$PhotoFrameUploadRequest(), data);
   }

   public PhotoFrame$PhotoFrameUploadRequest clear() {
      // The shared empty array stands for "no frames", so code that reads frame never has to test
      // for null after clear.
      this.frame = PhotoFrame$PhotoUploadFrame.emptyArray();
      // A cachedSize of -1 marks the cached serialized size as stale, so the next size query
      // computes it again.
      this.cachedSize = -1;
      return this;
   }

   protected int computeSerializedSize() {
      int size = super.computeSerializedSize();
      // Each non-null element costs its tag, a length prefix and its own encoded size; null slots
      // add nothing and are also skipped by writeTo.
      if (this.frame != null && this.frame.length > 0) {
         for(int i = 0; i < this.frame.length; ++i) {
            PhotoFrame$PhotoUploadFrame element = this.frame[i];
            if (element != null) {
               size += CodedOutputByteBufferNano.computeMessageSize(1, element);
            }
         }
      }

      return size;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (this.frame != null && this.frame.length > 0) {
         for(int i = 0; i < this.frame.length; ++i) {
            PhotoFrame$PhotoUploadFrame element = this.frame[i];
            if (element != null) {
               output.writeMessage(1, element);
            }
         }
      }

      super.writeTo(output);
   }

   public static PhotoFrame$PhotoFrameUploadRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new PhotoFrame$PhotoFrameUploadRequest()).mergeFrom(input);
   }

   public PhotoFrame$PhotoFrameUploadRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag == 0) {
            break;
         }

         // Tag 10 is field 1 with the length-delimited wire type, (1 << 3) | 2.
         if (tag != 10) {
            // Other fields are skipped; a false result (an end-group tag) stops parsing at that
            // point.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
               break;
            }
         } else {
            // Counts how many tag-10 entries follow back to back from this point, so the array is
            // grown once per run rather than once per frame.
            int newLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
            PhotoFrame$PhotoUploadFrame[] frames = this.frame;
            int i;
            if (frames == null) {
               i = 0;
            } else {
               i = frames.length;
            }

            // Worked case: two frames already held and a run of three tag-10 entries gives
            // newLength 5; slots 0 and 1 are copied and slots 2 to 4 are parsed.
            newLength += i;
            frames = new PhotoFrame$PhotoUploadFrame[newLength];
            if (i != 0) {
               System.arraycopy(this.frame, 0, frames, 0, i);
            }

            PhotoFrame$PhotoUploadFrame element;
            for(; i < newLength - 1; ++i) {
               element = new PhotoFrame$PhotoUploadFrame();
               frames[i] = element;
               input.readMessage(element);
               // Consumes the repeated tag that sits between elements of the run, leaving the
               // stream at the next frame's length prefix.
               input.readTag();
            }

            // The last element is read without consuming a tag, so the outer loop's readTag sees
            // whatever follows the run.
            element = new PhotoFrame$PhotoUploadFrame();
            frames[i] = element;
            input.readMessage(element);
            this.frame = frames;
         }
      }

      return this;
   }
}

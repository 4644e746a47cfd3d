/*
 * Holds one optional string, text, as field 1, and converts it to and from the protobuf nano wire
 * format. An empty string is the default: clear sets it, and sizing and writing leave it off the
 * wire, so a decoded message without field 1 comes back with an empty string rather than null.
 * computeSerializedSize and writeTo apply the same emptiness test so that the size matches the
 * bytes written.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class StoryCommon$StoryStickerSimpleConfig extends MessageNano {
   private static volatile StoryCommon$StoryStickerSimpleConfig[] _emptyArray;
   /**
    * Expected to be non-null, because the sizing and writing methods call equals on it directly.
    */
   public String text;

   public StoryCommon$StoryStickerSimpleConfig() {
      this.clear();
   }

   public static StoryCommon$StoryStickerSimpleConfig[] emptyArray() {
      if (_emptyArray == null) {
         Object lock = InternalNano.LAZY_INIT_LOCK;
         synchronized (lock) {
            if (_emptyArray == null) {
               _emptyArray = new StoryCommon$StoryStickerSimpleConfig[0];
            }
         }
      }

      return _emptyArray;
   }

   public static StoryCommon$StoryStickerSimpleConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new StoryCommon$StoryStickerSimpleConfig(), data);
   }

   public StoryCommon$StoryStickerSimpleConfig clear() {
      // Set to the empty string instead of null so that the equals checks below have an object to
      // call.
      this.text = "";
      this.cachedSize = -1;
      return this;
   }

   protected int computeSerializedSize() {
      int baseSize = super.computeSerializedSize();
      int size = baseSize;
      // Only a non-empty string adds its tag, length prefix and UTF-8 bytes; for example, an empty
      // text leaves the size equal to the base size.
      if (!this.text.equals("")) {
         size = baseSize + CodedOutputByteBufferNano.computeStringSize(1, this.text);
      }

      return size;
   }

   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if (!this.text.equals("")) {
         output.writeString(1, this.text);
      }

      super.writeTo(output);
   }

   public static StoryCommon$StoryStickerSimpleConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new StoryCommon$StoryStickerSimpleConfig()).mergeFrom(input);
   }

   public StoryCommon$StoryStickerSimpleConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag == 0) {
            break;
         }

         // Tag 10 is field 1 with the length-delimited wire type; any other tag is skipped, and an
         // end-group tag stops the loop.
         if (tag != 10) {
            if (!WireFormatNano.parseUnknownField(input, tag)) {
               break;
            }
         } else {
            // A repeated field 1 replaces the earlier value, so the last string in the stream is
            // kept.
            this.text = input.readString();
         }
      }

      return this;
   }
}

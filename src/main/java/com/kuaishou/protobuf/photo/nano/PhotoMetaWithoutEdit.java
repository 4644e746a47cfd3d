/*
 * Groups optional sub-messages describing a photo (common data, video info, record, edit, share,
 * live clip, ad info) under field numbers 3 to 7, 9 and 10, and converts them to and from the
 * protobuf nano wire format. A null field means absent: clear nulls them all, sizing and writing
 * skip nulls, and mergeFrom creates an instance only when its tag first appears. Fields are
 * written in ascending field-number order. When a field shows up more than once while parsing, the
 * later data is merged into the same object rather than replacing it. computeSerializedSize and
 * writeTo must keep the same null checks so the predicted size matches the output.
 */
package com.kuaishou.protobuf.photo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PhotoMetaWithoutEdit extends MessageNano {
   private static volatile PhotoMetaWithoutEdit[] _emptyArray;
   /**
    * Each field is optional; a null value is neither counted nor written.
    */
   public PhotoAdInfo$AdInfo adInfo;
   public Common common;
   public PhotoEdit$Edit edit;
   public PhotoLiveClip$LiveClip liveClip;
   public PhotoRecord$Record record;
   public PhotoShare$Share share;
   public PhotoVideoInfo$VideoInfo videoInfo;

   public PhotoMetaWithoutEdit() {
      this.clear();
   }

   public static PhotoMetaWithoutEdit[] emptyArray() {
      if (_emptyArray == null) {
         Object lock = InternalNano.LAZY_INIT_LOCK;
         synchronized (lock) {
            if (_emptyArray == null) {
               _emptyArray = new PhotoMetaWithoutEdit[0];
            }
         }
      }

      return _emptyArray;
   }

   public static PhotoMetaWithoutEdit parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new PhotoMetaWithoutEdit(), data);
   }

   public PhotoMetaWithoutEdit clear() {
      // All sub-messages go back to null, so a reused instance carries no data from an earlier
      // parse into the next one.
      this.common = null;
      this.videoInfo = null;
      this.record = null;
      this.edit = null;
      this.share = null;
      this.liveClip = null;
      this.adInfo = null;
      // Forces the next size query to recompute instead of using a stale cached value.
      this.cachedSize = -1;
      return this;
   }

   protected int computeSerializedSize() {
      // size and total take turns as a running sum; each step adds tag, length prefix and body
      // size for a non-null field and otherwise carries the sum forward unchanged.
      int size = super.computeSerializedSize();
      Common common = this.common;
      int total = size;
      if (common != null) {
         // Worked case: only common and adInfo set, so the result is the base size plus
         // computeMessageSize(3, common) plus computeMessageSize(10, adInfo), and the other five
         // steps add nothing.
         total = size + CodedOutputByteBufferNano.computeMessageSize(3, common);
      }

      PhotoVideoInfo$VideoInfo videoInfo = this.videoInfo;
      size = total;
      if (videoInfo != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(4, videoInfo);
      }

      PhotoRecord$Record record = this.record;
      total = size;
      if (record != null) {
         total = size + CodedOutputByteBufferNano.computeMessageSize(5, record);
      }

      PhotoEdit$Edit edit = this.edit;
      size = total;
      if (edit != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(6, edit);
      }

      PhotoShare$Share share = this.share;
      total = size;
      if (share != null) {
         total = size + CodedOutputByteBufferNano.computeMessageSize(7, share);
      }

      PhotoLiveClip$LiveClip liveClip = this.liveClip;
      size = total;
      if (liveClip != null) {
         size = total + CodedOutputByteBufferNano.computeMessageSize(9, liveClip);
      }

      PhotoAdInfo$AdInfo adInfo = this.adInfo;
      total = size;
      if (adInfo != null) {
         total = size + CodedOutputByteBufferNano.computeMessageSize(10, adInfo);
      }

      return total;
   }

   /**
    * Writes in field-number order 3, 4, 5, 6, 7, 9, 10, the same order that the size computation
    * uses.
    */
   public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      Common common = this.common;
      if (common != null) {
         output.writeMessage(3, common);
      }

      PhotoVideoInfo$VideoInfo videoInfo = this.videoInfo;
      if (videoInfo != null) {
         output.writeMessage(4, videoInfo);
      }

      PhotoRecord$Record record = this.record;
      if (record != null) {
         output.writeMessage(5, record);
      }

      PhotoEdit$Edit edit = this.edit;
      if (edit != null) {
         output.writeMessage(6, edit);
      }

      PhotoShare$Share share = this.share;
      if (share != null) {
         output.writeMessage(7, share);
      }

      PhotoLiveClip$LiveClip liveClip = this.liveClip;
      if (liveClip != null) {
         output.writeMessage(9, liveClip);
      }

      PhotoAdInfo$AdInfo adInfo = this.adInfo;
      if (adInfo != null) {
         output.writeMessage(10, adInfo);
      }

      // Unknown-field data kept by the base class, if any, is written after the known fields.
      super.writeTo(output);
   }

   public static PhotoMetaWithoutEdit parseFrom(CodedInputByteBufferNano input) throws IOException {
      return (new PhotoMetaWithoutEdit()).mergeFrom(input);
   }

   public PhotoMetaWithoutEdit mergeFrom(CodedInputByteBufferNano input) throws IOException {
      while(true) {
         int tag = input.readTag();
         if (tag == 0) {
            break;
         }

         // Tags are (field << 3) | 2 for length-delimited messages: 26, 34, 42, 50, 58, 74 and 82
         // map to fields 3, 4, 5, 6, 7, 9 and 10.
         if (tag != 26) {
            if (tag != 34) {
               if (tag != 42) {
                  if (tag != 50) {
                     if (tag != 58) {
                        if (tag != 74) {
                           if (tag != 82) {
                              // Any other tag, including field 8, is skipped; a false result (an
                              // end-group tag) stops parsing.
                              if (!WireFormatNano.parseUnknownField(input, tag)) {
                                 break;
                              }
                           } else {
                              // The object is created lazily and reused, so a second occurrence of
                              // field 10 merges into the ad info already read.
                              if (this.adInfo == null) {
                                 this.adInfo = new PhotoAdInfo$AdInfo();
                              }

                              input.readMessage(this.adInfo);
                           }
                        } else {
                           if (this.liveClip == null) {
                              this.liveClip = new PhotoLiveClip$LiveClip();
                           }

                           input.readMessage(this.liveClip);
                        }
                     } else {
                        if (this.share == null) {
                           this.share = new PhotoShare$Share();
                        }

                        input.readMessage(this.share);
                     }
                  } else {
                     if (this.edit == null) {
                        this.edit = new PhotoEdit$Edit();
                     }

                     input.readMessage(this.edit);
                  }
               } else {
                  if (this.record == null) {
                     this.record = new PhotoRecord$Record();
                  }

                  input.readMessage(this.record);
               }
            } else {
               if (this.videoInfo == null) {
                  this.videoInfo = new PhotoVideoInfo$VideoInfo();
               }

               input.readMessage(this.videoInfo);
            }
         } else {
            // Same lazy create-then-merge pattern as the other fields, for field 3.
            if (this.common == null) {
               this.common = new Common();
            }

            input.readMessage(this.common);
         }
      }

      return this;
   }
}

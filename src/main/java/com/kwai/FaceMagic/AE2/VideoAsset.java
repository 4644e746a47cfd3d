/*
 * Wraps a native video asset whose only extra state here is a list of clipped ranges. cast
 * converts a generic Asset through AE2JNI and yields null for pointer 0. getClippedRanges returns
 * a RangeVec built with ownsNative false, or null, and setClippedRanges sends a RangeVec's
 * pointer. release deletes an owned native asset and then releases the Asset part.
 */
package com.kwai.FaceMagic.AE2;

public class VideoAsset extends Asset {
   private transient long nativePtr;
   private transient boolean ownsNative;

   protected VideoAsset(final long nativePtr, final boolean ownsNative) {
      // The parent gets an upcast pointer to the same native object, while this class keeps the
      // typed one for its own calls.
      super(AE2JNI.AE2VideoAsset_SWIGSmartPtrUpcast(nativePtr), true);
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   // returns null when the native side cannot cast the asset
   public static VideoAsset cast(final Asset asset) {
      long ptr = AE2JNI.AE2VideoAsset_castFrom(Asset.pointerOf(asset), asset);
      VideoAsset result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new VideoAsset(ptr, true);
      }

      return result;
   }

   @Override
   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2VideoAsset(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

      super.release();
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public RangeVec getClippedRanges() {
      long ptr = AE2JNI.AE2VideoAsset_clippedRanges_get(this.nativePtr, this);
      RangeVec result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new RangeVec(ptr, false);
      }

      return result;
   }

   public void setClippedRanges(final RangeVec ranges) {
      AE2JNI.AE2VideoAsset_clippedRanges_set(this.nativePtr, this, RangeVec.pointerOf(ranges), ranges);
   }

   public VideoAsset() {
      this(AE2JNI.new_AE2VideoAsset(), true);
   }
}

/*
 * Wraps a native group of masks. addMask sends a Mask's pointer to the native group. getMasks
 * returns a MaskPtrVec built with ownsNative false, so releasing that list only clears its pointer
 * and never deletes what it points to. release deletes only an owned group, then releases the
 * PropertyGroup part.
 */
package com.kwai.FaceMagic.AE2;

public class MaskGroup extends PropertyGroup {
   private transient long nativePtr;
   private transient boolean ownsNative;

   protected MaskGroup(final long nativePtr, final boolean ownsNative) {
      super(AE2JNI.AE2MaskGroup_SWIGSmartPtrUpcast(nativePtr), true);
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   @Override
   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2MaskGroup(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

      super.release();
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public void addMask(final Mask mask) {
      AE2JNI.AE2MaskGroup_addMask(this.nativePtr, this, Mask.pointerOf(mask), mask);
   }

   public MaskPtrVec getMasks() {
      return new MaskPtrVec(AE2JNI.AE2MaskGroup_masks(this.nativePtr, this), false);
   }

   public MaskGroup() {
      this(AE2JNI.new_AE2MaskGroup(), true);
   }
}

/*
 * Java wrapper around a native camera animation object, reached through AE2JNI calls keyed by a
 * raw pointer. The constructor hands an upcast pointer to PropertyGroup and keeps its own typed
 * pointer and ownership flag. release frees the native object only when owned, zeroes the pointer,
 * and then lets the parent release its part. The split-position accessors read and write one
 * boolean flag on the native object.
 */
package com.kwai.FaceMagic.AE2;

public class CameraAnimation extends PropertyGroup {
   private transient long nativePtr;
   private transient boolean ownsNative;

   protected CameraAnimation(final long nativePtr, final boolean ownsNative) {
      super(AE2JNI.AE2CameraAnimation_SWIGSmartPtrUpcast(nativePtr), true);
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   protected static long pointerOf(final CameraAnimation animation) {
      long ptr;
      if (animation == null) {
         ptr = 0L;
      } else {
         ptr = animation.nativePtr;
      }

      return ptr;
   }

   @Override
   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2CameraAnimation(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

      super.release();
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public boolean isSplitPosition() {
      return AE2JNI.AE2CameraAnimation_isSplitPosition(this.nativePtr, this);
   }

   public void setSplitPosition(final boolean splitPosition) {
      AE2JNI.AE2CameraAnimation_setSplitPosition(this.nativePtr, this, splitPosition);
   }

   public CameraAnimation() {
      this(AE2JNI.new_AE2CameraAnimation(), true);
   }
}

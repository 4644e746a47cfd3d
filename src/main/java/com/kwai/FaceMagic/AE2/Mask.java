/*
 * Wraps a native mask: a property group with a name, an invert flag, a mode enum and a feather
 * downsample ratio held as a Vec2. The mode crosses the boundary as an int through
 * AE2MaskMode.swigToEnum and swigValue. MaskGroup and MaskPtrVec pass Mask objects around by
 * pointer. release deletes only an owned native mask before releasing the PropertyGroup part.
 */
package com.kwai.FaceMagic.AE2;

public class Mask extends PropertyGroup {
   private transient long nativePtr;
   private transient boolean ownsNative;

   protected Mask(final long nativePtr, final boolean ownsNative) {
      super(AE2JNI.AE2Mask_SWIGSmartPtrUpcast(nativePtr), true);
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   /**
    * Returns 0 for null, letting addMask and the list setters pass a missing mask as a zero
    * pointer.
    */
   protected static long pointerOf(final Mask mask) {
      long ptr;
      if (mask == null) {
         ptr = 0L;
      } else {
         ptr = mask.nativePtr;
      }

      return ptr;
   }

   @Override
   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2Mask(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

      super.release();
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public Vec2 getFeatherDownsampleRatio() {
      return new Vec2(AE2JNI.AE2Mask_featherDownsampleRatio(this.nativePtr, this), false);
   }

   public boolean isInvertMask() {
      return AE2JNI.AE2Mask_invertMask(this.nativePtr, this);
   }

   public AE2MaskMode getMaskMode() {
      return AE2MaskMode.swigToEnum(AE2JNI.AE2Mask_maskMode(this.nativePtr, this));
   }

   public String getMaskName() {
      return AE2JNI.AE2Mask_maskName(this.nativePtr, this);
   }

   public void setFeatherDownsampleRatio(final Vec2 ratio) {
      AE2JNI.AE2Mask_setFeatherDownsampleRatio(this.nativePtr, this, Vec2.pointerOf(ratio), ratio);
   }

   public void setInvertMask(final boolean invert) {
      AE2JNI.AE2Mask_setInvertMask(this.nativePtr, this, invert);
   }

   public void setMaskMode(final AE2MaskMode mode) {
      // A null mode throws NullPointerException here, before native code is reached.
      AE2JNI.AE2Mask_setMaskMode(this.nativePtr, this, mode.swigValue());
   }

   public void setMaskName(final String name) {
      AE2JNI.AE2Mask_setMaskName(this.nativePtr, this, name);
   }

   public Mask() {
      this(AE2JNI.new_AE2Mask(), true);
   }
}

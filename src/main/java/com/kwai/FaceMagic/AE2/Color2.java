/*
 * Wraps a native RGBA colour of four floats, either created from Java or wrapped from an existing
 * pointer. Each getter reads one channel through AE2JNI. The ownership flag decides whether
 * release deletes the native colour; wrappers built with ownsNative false only drop their pointer,
 * leaving the native colour to whoever owns it.
 */
package com.kwai.FaceMagic.AE2;

public class Color2 {
   private transient long nativePtr;
   protected transient boolean ownsNative;

   protected Color2(final long nativePtr, final boolean ownsNative) {
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   /**
    * Returns 0 for null so callers can pass an absent colour straight to native setters.
    */
   protected static long pointerOf(final Color2 color) {
      long ptr;
      if (color == null) {
         ptr = 0L;
      } else {
         ptr = color.nativePtr;
      }

      return ptr;
   }

   public float getAlpha() {
      return AE2JNI.AE2Color_a(this.nativePtr, this);
   }

   public float getBlue() {
      return AE2JNI.AE2Color_b(this.nativePtr, this);
   }

   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2Color(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

   }

   public float getGreen() {
      return AE2JNI.AE2Color_g(this.nativePtr, this);
   }

   public float getRed() {
      return AE2JNI.AE2Color_r(this.nativePtr, this);
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public Color2(final float red, final float green, final float blue, final float alpha) {
      this(AE2JNI.new_AE2Color(red, green, blue, alpha), true);
   }
}

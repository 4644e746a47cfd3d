/*
 * Wraps a native colour asset holding a fill colour, a gradient flag, two gradient end colours and
 * a gradient radius. The colour getters return Color2 wrappers built with ownsNative false, or
 * null for a zero pointer, so releasing them never deletes the native colour. Setters send a
 * Color2 pointer together with the Java object to AE2JNI. cast converts a generic Asset on the
 * native side and wraps a non-zero result as owning.
 */
package com.kwai.FaceMagic.AE2;

public class ColorAsset extends Asset {
   private transient long nativePtr;
   private transient boolean ownsNative;

   /**
    * Keeps its own typed pointer while the Asset parent receives an upcast pointer; release needs
    * the typed one to delete this object before it calls the parent.
    */
   protected ColorAsset(final long nativePtr, final boolean ownsNative) {
      super(AE2JNI.AE2ColorAsset_SWIGSmartPtrUpcast(nativePtr), true);
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   // returns null when the native side cannot cast the asset
   public static ColorAsset cast(final Asset asset) {
      // Asset.pointerOf turns a null asset into 0, so a null argument reaches the native cast as a
      // zero pointer.
      long ptr = AE2JNI.AE2ColorAsset_castFrom(Asset.pointerOf(asset), asset);
      ColorAsset result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new ColorAsset(ptr, true);
      }

      return result;
   }

   public void setGradientEnd(final Color2 color) {
      AE2JNI.AE2ColorAsset_gradientEnd_set(this.nativePtr, this, Color2.pointerOf(color), color);
   }

   public void setGradientRad(final float rad) {
      AE2JNI.AE2ColorAsset_gradientRad_set(this.nativePtr, this, rad);
   }

   public void setGradientStart(final Color2 color) {
      AE2JNI.AE2ColorAsset_gradientStart_set(this.nativePtr, this, Color2.pointerOf(color), color);
   }

   @Override
   public synchronized void release() {
      // The zero check makes a second release, such as the one from finalize, skip the delete and
      // only call the parent.
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2ColorAsset(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

      super.release();
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public Color2 getFillColor() {
      long ptr = AE2JNI.AE2ColorAsset_fillColor_get(this.nativePtr, this);
      Color2 result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new Color2(ptr, false);
      }

      return result;
   }

   public boolean isGradient() {
      return AE2JNI.AE2ColorAsset_gradient_get(this.nativePtr, this);
   }

   public Color2 getGradientEnd() {
      long ptr = AE2JNI.AE2ColorAsset_gradientEnd_get(this.nativePtr, this);
      Color2 result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new Color2(ptr, false);
      }

      return result;
   }

   public float getGradientRad() {
      return AE2JNI.AE2ColorAsset_gradientRad_get(this.nativePtr, this);
   }

   public Color2 getGradientStart() {
      long ptr = AE2JNI.AE2ColorAsset_gradientStart_get(this.nativePtr, this);
      Color2 result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new Color2(ptr, false);
      }

      return result;
   }

   public void setFillColor(final Color2 color) {
      AE2JNI.AE2ColorAsset_fillColor_set(this.nativePtr, this, Color2.pointerOf(color), color);
   }

   public void setGradient(final boolean gradient) {
      AE2JNI.AE2ColorAsset_gradient_set(this.nativePtr, this, gradient);
   }

   public ColorAsset() {
      this(AE2JNI.new_AE2ColorAsset(), true);
   }
}

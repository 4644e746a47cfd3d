/*
 * Wraps a native lookup-table asset with a dimension, an intensity and a type. The type crosses
 * the boundary as an int: getLutType maps it back through AE2LutAssetType.swigToEnum, and
 * setLutType sends swigValue. cast converts a generic Asset on the native side and returns null
 * when that yields pointer 0. release deletes only an owned object, then releases the Asset part.
 */
package com.kwai.FaceMagic.AE2;

public class LutAsset extends Asset {
   private transient long nativePtr;
   private transient boolean ownsNative;

   protected LutAsset(final long nativePtr, final boolean ownsNative) {
      super(AE2JNI.AE2LutAsset_SWIGSmartPtrUpcast(nativePtr), true);
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   // returns null when the native side cannot cast the asset
   public static LutAsset cast(final Asset asset) {
      long ptr = AE2JNI.AE2LutAsset_castFrom(Asset.pointerOf(asset), asset);
      LutAsset result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new LutAsset(ptr, true);
      }

      return result;
   }

   @Override
   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2LutAsset(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

      super.release();
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public int getLutDimension() {
      return AE2JNI.AE2LutAsset_lutDimension_get(this.nativePtr, this);
   }

   public float getLutIntensity() {
      return AE2JNI.AE2LutAsset_lutIntensity_get(this.nativePtr, this);
   }

   public AE2LutAssetType getLutType() {
      return AE2LutAssetType.swigToEnum(AE2JNI.AE2LutAsset_lutType_get(this.nativePtr, this));
   }

   public void setLutDimension(final int dimension) {
      AE2JNI.AE2LutAsset_lutDimension_set(this.nativePtr, this, dimension);
   }

   public void setLutIntensity(final float intensity) {
      AE2JNI.AE2LutAsset_lutIntensity_set(this.nativePtr, this, intensity);
   }

   public void setLutType(final AE2LutAssetType type) {
      // A null type throws NullPointerException here, before any native call, because swigValue is
      // called on it.
      AE2JNI.AE2LutAsset_lutType_set(this.nativePtr, this, type.swigValue());
   }

   public LutAsset() {
      this(AE2JNI.new_AE2LutAsset(), true);
   }
}

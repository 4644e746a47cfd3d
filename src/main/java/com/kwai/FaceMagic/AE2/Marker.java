/*
 * Wraps a native marker holding a time, a duration and a comment string, each read and written
 * through AE2JNI with this object's pointer. The no-argument constructor creates and owns a new
 * native marker. The protected constructor can wrap an existing one without owning it, as
 * MarkerVec.get does, and release then only clears the pointer.
 */
package com.kwai.FaceMagic.AE2;

public class Marker {
   private transient long nativePtr;
   protected transient boolean ownsNative;

   protected Marker(final long nativePtr, final boolean ownsNative) {
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   /**
    * Gives 0 for a null marker so list methods can pass a missing element to native code.
    */
   protected static long pointerOf(final Marker marker) {
      long ptr;
      if (marker == null) {
         ptr = 0L;
      } else {
         ptr = marker.nativePtr;
      }

      return ptr;
   }

   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2Marker(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

   }

   public String getComment() {
      return AE2JNI.AE2Marker_comment_get(this.nativePtr, this);
   }

   public float getDuration() {
      return AE2JNI.AE2Marker_duration_get(this.nativePtr, this);
   }

   public float getTime() {
      return AE2JNI.AE2Marker_time_get(this.nativePtr, this);
   }

   public void setComment(final String comment) {
      AE2JNI.AE2Marker_comment_set(this.nativePtr, this, comment);
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public void setDuration(final float duration) {
      AE2JNI.AE2Marker_duration_set(this.nativePtr, this, duration);
   }

   public void setTime(final float time) {
      AE2JNI.AE2Marker_time_set(this.nativePtr, this, time);
   }

   public Marker() {
      this(AE2JNI.new_AE2Marker(), true);
   }
}

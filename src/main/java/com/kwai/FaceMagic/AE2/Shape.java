/*
 * Wraps a native shape described by three point lists: vertices, in tangents and out tangents.
 * Getters return PointVec wrappers built with ownsNative false, or null when the native pointer is
 * 0. Setters hand a PointVec's pointer, plus the Java object, to AE2JNI. release deletes the
 * native shape only when this wrapper owns it.
 */
package com.kwai.FaceMagic.AE2;

public class Shape {
   private transient long nativePtr;
   protected transient boolean ownsNative;

   protected Shape(final long nativePtr, final boolean ownsNative) {
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   /**
    * Null maps to 0 so a missing shape can be passed to native calls.
    */
   protected static long pointerOf(final Shape shape) {
      long ptr;
      if (shape == null) {
         ptr = 0L;
      } else {
         ptr = shape.nativePtr;
      }

      return ptr;
   }

   public synchronized void release() {
      // The zero check makes repeat calls harmless: the first clears the pointer, so a later
      // explicit or finalize call does nothing.
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2Shape(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

   }

   public PointVec getInTangents() {
      long ptr = AE2JNI.AE2Shape_inTangents_get(this.nativePtr, this);
      PointVec result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new PointVec(ptr, false);
      }

      return result;
   }

   public PointVec getOutTangents() {
      long ptr = AE2JNI.AE2Shape_outTangents_get(this.nativePtr, this);
      PointVec result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new PointVec(ptr, false);
      }

      return result;
   }

   public PointVec getVertices() {
      long ptr = AE2JNI.AE2Shape_vertices_get(this.nativePtr, this);
      PointVec result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new PointVec(ptr, false);
      }

      return result;
   }

   public void setInTangents(final PointVec tangents) {
      AE2JNI.AE2Shape_inTangents_set(this.nativePtr, this, PointVec.pointerOf(tangents), tangents);
   }

   @Override
   protected void finalize() {
      this.release();
   }

   public void setOutTangents(final PointVec tangents) {
      AE2JNI.AE2Shape_outTangents_set(this.nativePtr, this, PointVec.pointerOf(tangents), tangents);
   }

   public void setVertices(final PointVec vertices) {
      AE2JNI.AE2Shape_vertices_set(this.nativePtr, this, PointVec.pointerOf(vertices), vertices);
   }

   public Shape() {
      this(AE2JNI.new_AE2Shape(), true);
   }
}

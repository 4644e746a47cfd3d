/*
 * Exposes a native marker vector as a java.util.List. Each public List method delegates to a
 * private do* helper or straight to AE2JNI, so the contents live only on the native side, and
 * size, get and isEmpty query it on every call. Structural changes (both adds, remove,
 * removeRange) bump modCount so AbstractList iterators fail fast; set does not, since it changes
 * no size. Elements from get are non-owning Markers, while remove and set return owning ones.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class MarkerVec extends AbstractList<Marker> implements RandomAccess {
   private transient long nativePtr;
   protected transient boolean ownsNative;

   protected MarkerVec(final long nativePtr, final boolean ownsNative) {
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   /**
    * Inserts before index, shifting later elements; the two add overloads map onto distinct native
    * entry points.
    */
   private void doInsert(final int index, final Marker marker) {
      AE2JNI.AE2MarkerVec_doAdd__SWIG_1(this.nativePtr, this, index, Marker.pointerOf(marker), marker);
   }

   private void doAdd(final Marker marker) {
      AE2JNI.AE2MarkerVec_doAdd__SWIG_0(this.nativePtr, this, Marker.pointerOf(marker), marker);
   }

   private Marker doGet(final int index) {
      return new Marker(AE2JNI.AE2MarkerVec_doGet(this.nativePtr, this, index), false);
   }

   private Marker doRemoveAt(final int index) {
      return new Marker(AE2JNI.AE2MarkerVec_doRemove(this.nativePtr, this, index), true);
   }

   private void doRemoveRange(final int fromIndex, final int toIndex) {
      AE2JNI.AE2MarkerVec_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
   }

   private Marker doSet(final int index, final Marker marker) {
      return new Marker(AE2JNI.AE2MarkerVec_doSet(this.nativePtr, this, index, Marker.pointerOf(marker), marker), true);
   }

   private int doSize() {
      return AE2JNI.AE2MarkerVec_doSize(this.nativePtr, this);
   }

   @Override
   public void add(final int index, final Marker marker) {
      ++this.modCount;
      this.doInsert(index, marker);
   }

   @Override
   public boolean add(final Marker marker) {
      ++this.modCount;
      this.doAdd(marker);
      return true;
   }

   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2MarkerVec(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

   }

   @Override
   public void clear() {
      AE2JNI.AE2MarkerVec_clear(this.nativePtr, this);
   }

   @Override
   protected void finalize() {
      this.release();
   }

   @Override
   public boolean isEmpty() {
      return AE2JNI.AE2MarkerVec_isEmpty(this.nativePtr, this);
   }

   @Override
   public Marker get(int index) {
      return this.doGet(index);
   }

   @Override
   public Marker remove(int index) {
      ++this.modCount;
      return this.doRemoveAt(index);
   }

   @Override
   public Marker set(int index, Marker marker) {
      return this.doSet(index, marker);
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      ++this.modCount;
      this.doRemoveRange(fromIndex, toIndex);
   }

   @Override
   public int size() {
      return this.doSize();
   }
}

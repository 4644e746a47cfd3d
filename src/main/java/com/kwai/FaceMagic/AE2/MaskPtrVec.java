/*
 * Presents a native vector of mask pointers as a java.util.List of Mask, calling AE2JNI mostly
 * through private do* helpers. get, remove and set turn a zero pointer into null and otherwise
 * wrap the returned pointer in a new owning Mask. Structural changes increment modCount so
 * AbstractList iterators detect them, while set leaves it unchanged. The list's own ownership flag
 * controls whether release deletes the native vector.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class MaskPtrVec extends AbstractList<Mask> implements RandomAccess {
   private transient long nativePtr;
   protected transient boolean ownsNative;

   protected MaskPtrVec(final long nativePtr, final boolean ownsNative) {
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   private void doInsert(final int index, final Mask mask) {
      // A null mask is sent as pointer 0 via Mask.pointerOf.
      AE2JNI.AE2MaskPtrVec_doAdd__SWIG_1(this.nativePtr, this, index, Mask.pointerOf(mask), mask);
   }

   private void doAdd(final Mask mask) {
      AE2JNI.AE2MaskPtrVec_doAdd__SWIG_0(this.nativePtr, this, Mask.pointerOf(mask), mask);
   }

   private Mask doGet(final int index) {
      long ptr = AE2JNI.AE2MaskPtrVec_doGet(this.nativePtr, this, index);
      Mask result;
      // A zero pointer from native code becomes null rather than a wrapper around address 0.
      if (ptr == 0L) {
         result = null;
      } else {
         result = new Mask(ptr, true);
      }

      return result;
   }

   private Mask doRemoveAt(final int index) {
      long ptr = AE2JNI.AE2MaskPtrVec_doRemove(this.nativePtr, this, index);
      Mask result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new Mask(ptr, true);
      }

      return result;
   }

   private void doRemoveRange(final int fromIndex, final int toIndex) {
      AE2JNI.AE2MaskPtrVec_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
   }

   private Mask doSet(final int index, final Mask mask) {
      // Wraps the pointer the native set call hands back, which by the List contract is the
      // element previously at index.
      long ptr = AE2JNI.AE2MaskPtrVec_doSet(this.nativePtr, this, index, Mask.pointerOf(mask), mask);
      Mask result;
      if (ptr == 0L) {
         result = null;
      } else {
         result = new Mask(ptr, true);
      }

      return result;
   }

   private int doSize() {
      return AE2JNI.AE2MaskPtrVec_doSize(this.nativePtr, this);
   }

   @Override
   public void add(final int index, final Mask mask) {
      ++this.modCount;
      this.doInsert(index, mask);
   }

   @Override
   public boolean add(final Mask mask) {
      ++this.modCount;
      this.doAdd(mask);
      return true;
   }

   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2MaskPtrVec(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

   }

   @Override
   public void clear() {
      AE2JNI.AE2MaskPtrVec_clear(this.nativePtr, this);
   }

   @Override
   protected void finalize() {
      this.release();
   }

   @Override
   public boolean isEmpty() {
      return AE2JNI.AE2MaskPtrVec_isEmpty(this.nativePtr, this);
   }

   @Override
   public Mask get(int index) {
      return this.doGet(index);
   }

   @Override
   public Mask remove(int index) {
      ++this.modCount;
      return this.doRemoveAt(index);
   }

   @Override
   public Mask set(int index, Mask mask) {
      return this.doSet(index, mask);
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

/*
 * Exposes a native string vector as a java.util.List of String, where strings are passed and
 * returned as Java String values rather than as wrapped pointers. Public List methods route
 * through private do* helpers or call AE2JNI directly, so each size, get or isEmpty asks the
 * native side. add, remove and removeRange bump modCount for AbstractList's fail-fast iterators.
 * The public constructor creates and owns a new native vector; the protected one wraps an existing
 * pointer with the given ownership.
 */
package com.kwai.FaceMagic.AE2;

import java.util.AbstractList;
import java.util.RandomAccess;

public class StringVec extends AbstractList<String> implements RandomAccess {
   private transient long nativePtr;
   protected transient boolean ownsNative;

   protected StringVec(final long nativePtr, final boolean ownsNative) {
      this.ownsNative = ownsNative;
      this.nativePtr = nativePtr;
   }

   private void doInsert(final int index, final String value) {
      // Inserts value before index; the index is passed through unchecked on the Java side.
      AE2JNI.AE2StringVec_doAdd__SWIG_1(this.nativePtr, this, index, value);
   }

   private void doAdd(final String value) {
      AE2JNI.AE2StringVec_doAdd__SWIG_0(this.nativePtr, this, value);
   }

   private String doGet(final int index) {
      return AE2JNI.AE2StringVec_doGet(this.nativePtr, this, index);
   }

   private String doRemoveAt(final int index) {
      return AE2JNI.AE2StringVec_doRemove(this.nativePtr, this, index);
   }

   private void doRemoveRange(final int fromIndex, final int toIndex) {
      AE2JNI.AE2StringVec_doRemoveRange(this.nativePtr, this, fromIndex, toIndex);
   }

   private String doSet(final int index, final String value) {
      // Returns whatever string the native set call hands back, by the List contract the one
      // previously stored at index.
      return AE2JNI.AE2StringVec_doSet(this.nativePtr, this, index, value);
   }

   private int doSize() {
      return AE2JNI.AE2StringVec_doSize(this.nativePtr, this);
   }

   /**
    * Lets other wrappers pass a null StringVec to native code as pointer 0.
    */
   protected static long pointerOf(final StringVec vec) {
      long ptr;
      if (vec == null) {
         ptr = 0L;
      } else {
         ptr = vec.nativePtr;
      }

      return ptr;
   }

   @Override
   public void add(final int index, final String value) {
      ++this.modCount;
      this.doInsert(index, value);
   }

   @Override
   public boolean add(final String value) {
      ++this.modCount;
      this.doAdd(value);
      return true;
   }

   public synchronized void release() {
      if (this.nativePtr != 0L) {
         if (this.ownsNative) {
            this.ownsNative = false;
            AE2JNI.delete_AE2StringVec(this.nativePtr);
         }

         this.nativePtr = 0L;
      }

   }

   @Override
   public void clear() {
      AE2JNI.AE2StringVec_clear(this.nativePtr, this);
   }

   @Override
   protected void finalize() {
      this.release();
   }

   @Override
   public boolean isEmpty() {
      return AE2JNI.AE2StringVec_isEmpty(this.nativePtr, this);
   }

   @Override
   public String get(int index) {
      return this.doGet(index);
   }

   @Override
   public String remove(int index) {
      ++this.modCount;
      return this.doRemoveAt(index);
   }

   @Override
   public String set(int index, String value) {
      // Not a structural change, so modCount is left alone.
      return this.doSet(index, value);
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

   public StringVec() {
      this(AE2JNI.new_AE2StringVec__SWIG_0(), true);
   }
}

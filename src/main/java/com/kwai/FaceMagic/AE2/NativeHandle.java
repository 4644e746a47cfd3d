/*
 * Abstract holder of a raw native pointer; subclasses implement dispose, and pointerOf maps a null
 * handle to 0 for native calls.
 */
package com.kwai.FaceMagic.AE2;

public abstract class NativeHandle {
   private transient long nativePtr;

   protected NativeHandle(final long nativePtr) {
      this.nativePtr = nativePtr;
   }

   protected static long pointerOf(final NativeHandle handle) {
      long ptr;
      if (handle == null) {
         ptr = 0L;
      } else {
         ptr = handle.nativePtr;
      }

      return ptr;
   }

   public abstract void dispose();

   public static class Slot {
   }
}

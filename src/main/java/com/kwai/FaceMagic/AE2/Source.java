/*
 * Interface for anything that can hand out its NativeHandle through getHandle.
 */
package com.kwai.FaceMagic.AE2;

public interface Source {
   NativeHandle getHandle();
}

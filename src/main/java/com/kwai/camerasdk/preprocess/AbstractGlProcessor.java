/*
 * Base for GL processors that loads the native library when the class initializes and frees the
 * handle through the GL-specific native release, leaving handle creation to subclasses.
 */
package com.kwai.camerasdk.preprocess;

import androidx.annotation.Keep;

import com.kwai.camerasdk.utils.NativeLibraryLoader;

@Keep
public abstract class AbstractGlProcessor extends AbstractPreProcessor {
  static {
    NativeLibraryLoader.loadNativeLibrary();
  }

  @Override
  protected void releaseNativeResource() {
    nativeReleaseGlProcessor(nativeProcessor);
  }

  private native void nativeReleaseGlProcessor(long nativeGlProcessor);
}

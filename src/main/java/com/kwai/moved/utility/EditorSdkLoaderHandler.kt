package com.kwai.moved.utility

import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import com.velbeno.utility.LibraryLoader

/**
 * Serves as the editor SDK's native-library loading hook by passing each library name to
 * LibraryLoader.
 */
internal object EditorSdkLoaderHandler : EditorSDKSoLoader.Handler {

  override fun loadLibrary(libName: String?) {
    LibraryLoader.loadLibrary(libName)
  }
}

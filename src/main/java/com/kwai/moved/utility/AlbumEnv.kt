package com.kwai.moved.utility

import com.google.gson.Gson
import com.kwai.ksvideorendersdk.EditorSDKSoLoader
import com.velbeno.gifshow.album.impl.AlbumSdkInner

/**
 * store and access something global
 */
object AlbumEnv {

  @JvmStatic
  fun isTestEnvironment(): Boolean {
    // After the first known flavor, the result is cached and the flavor is not checked again.
    return testEnvCache ?: run {
      when (buildFlavor) {
        // flavor unknown: answer false without caching
        "UNKNOWN" -> false
        else -> run {
          // The match ignores case, so "TEST" and "Auto_Test" both count.
          val testEnv = buildFlavor.equals("test", ignoreCase = true)
              || buildFlavor.equals("test_google_play", ignoreCase = true)
              || buildFlavor.equals("auto_test", ignoreCase = true)
          testEnvCache = testEnv
          testEnv
        }
      }
    }
  }

  fun getGlobalGson(): Gson {
    return globalGsonLazy.value
  }

  fun getSEditorSDKSoLoaderHandler(): EditorSDKSoLoader.Handler {
    return editorSdkLoaderLazy.value
  }

  /**
   * Volatile so other threads see the cached result. Two threads racing here can only compute the
   * same value.
   */
  @Volatile
  private var testEnvCache: Boolean? = null

  /**
   * The host's build flavor, set by the host (AlbumEnv.setBuildFlavor from Java); until then
   * isTestEnvironment answers false.
   */
  @JvmStatic
  var buildFlavor: String = "UNKNOWN"

  /**
   * The Gson is taken from the preview config on first use and then reused.
   */
  private val globalGsonLazy: Lazy<Gson> = lazy {
    AlbumSdkInner.previewConfig.createGson()
  }

  private val editorSdkLoaderLazy: Lazy<EditorSDKSoLoader.Handler> = lazy {
    EditorSdkLoaderHandler
  }

}

/*
 * Forwards each native library load request to ReLinker with the application context, logging the
 * requested name and skipping null or empty names.
 */
package com.kwai.component.clip

import android.app.Application
import com.getkeepsafe.relinker.ReLinker
import com.kwai.nativecrop.nativeport.NativeLibraryLoader
import log.core.Logger2

class ReLinkerSoLoaderProxy(private val application: Application) : NativeLibraryLoader.SoLoader {

    override fun loadLibrary(libraryName: String?) {
        Logger2.debug("tester", "loadLibrary $libraryName")
        if (libraryName.isNullOrEmpty()) {
            return
        }
        ReLinker.loadLibrary(application, libraryName)
    }

}

package com.velbeno.gifshow.album

import android.app.Application
import android.util.Log

/** Without a host reporter, errors go to the system log. */
class DefaultCrashHandler : CrashHandler {
    override fun reportException(e: Throwable, application: Application?) {
        Log.e("KAlbum", "album error", e)
    }
}

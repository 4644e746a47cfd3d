package com.velbeno.gifshow.album

import android.util.Log

class DefaultCrashHandler : CrashHandler {
    override fun onException(e: Throwable) {
        Log.e("KAlbum", "album error", e)
    }
}

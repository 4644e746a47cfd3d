package com.velbeno.gifshow.album

/** Told of errors the album catches. */
interface CrashHandler {
    fun onException(e: Throwable)
}

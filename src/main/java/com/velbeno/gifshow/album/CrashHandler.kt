package com.velbeno.gifshow.album

import android.app.Application

/** Told of errors the album catches, to report them. */
interface CrashHandler {
    fun reportException(e: Throwable, application: Application?)
}

/*
 * Installs a logcat-backed sink into Logger2 when the app starts; Logger2 then hands each entry to
 * LogcatSink.write, which turns its level into a logcat priority.
 */
package com.kwai.inch.init

import android.content.Context
import android.os.HandlerThread
import android.util.Log
import com.drarotro.inch.init.InitModule
import log.core.LogSink
import log.core.Logger2

/**
 * Sets up the app logger (log.core.Logger2) at start, with a sink that writes to logcat.
 */
class LogInit : InitModule() {

    override fun onCreate() {
        Logger2.setup(LogcatSink(), application.packageName, application)
    }

    /** Logger2's levels (1 verbose, 2 info, 8 debug, 16 error) as logcat priorities. */
    class LogcatSink : LogSink {
        override fun start(handlerThread: HandlerThread?, processName: String?, context: Context?) {
            Log.i("Logger2", "log started in $processName")
        }

        override fun write(level: Int, tag: String?, message: String?, throwable: Throwable?,
                           timeMillis: Long, threadId: Long, threadName: String?) {
            // These are thresholds, so levels between the named ones round down: 4 gives INFO, 12
            // DEBUG, 16 or more ERROR, and 0 or 1 VERBOSE.
            val priority = when {
                level >= 16 -> Log.ERROR
                level >= 8 -> Log.DEBUG
                level >= 2 -> Log.INFO
                else -> Log.VERBOSE
            }
            val text = if (throwable == null) message.orEmpty() else message + '\n' + Log.getStackTraceString(throwable)
            // A null or empty tag falls back to Logger2, and the thread name leads each line.
            Log.println(priority, if (tag.isNullOrEmpty()) "Logger2" else tag, "[$threadName] $text")
        }
    }
}

/*
 * Installs a global RxJava error handler, so that errors with no subscriber left to receive them
 * no longer reach the thread's uncaught exception handler.
 */
package com.kwai.inch.init

import com.drarotro.inch.init.InitModule
import log.core.Logger2
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

class RxJavaErrorHandlerInitModule : InitModule() {
    override fun onCreate() {
        RxJavaPlugins.setErrorHandler(UndeliverableErrorLogger)
    }

    private object UndeliverableErrorLogger : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            // Only UndeliverableException is logged, and any other Throwable is passed on to the
            // thread's uncaught exception handler.
            if (e is UndeliverableException) {
                Logger2.error(
                    "RxJavaPlugins",
                    "UndeliverableException" + e.message
                )
            } else {
                val thread = Thread.currentThread()
                thread.uncaughtExceptionHandler?.uncaughtException(thread, e)
            }
        }
    }
}

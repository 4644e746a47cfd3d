/*
 * Records the first crash of the process for startup tracking. Before the application is created,
 * it replaces the default uncaught exception handler with a chained one. When an exception gets
 * past the configured filter, it times a CRASH event, stores the throwable and finishes the track
 * with reason CRASH. It then always passes the exception on to the handler that was installed
 * before it.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.MonitorConfig
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControlImpl

internal class CrashTracker : Tracker(), TrackControl {

    private val delegate = TrackControlImpl()

    override fun attach(control: TrackControl?) {
        delegate.attach(control)
    }

    override fun notifyTrack(notifyType: Int) {
        delegate.notifyTrack(notifyType)
    }

    override fun finishTrack(reason: String) {
        delegate.finishTrack(reason)
    }

    override fun resetTrack(mode: String): Boolean {
        return delegate.resetTrack(mode)
    }

    override fun onApplicationPreCreate() {
        super.onApplicationPreCreate()
        // The handler is constructed, and captures the current default, before
        // setDefaultUncaughtExceptionHandler runs, so previousHandler is the earlier handler and
        // never this one.
        Thread.setDefaultUncaughtExceptionHandler(
            ChainedUncaughtExceptionHandler(
                (monitorConfig as MonitorConfig).uncaughtExceptionFilter,
                { _, e ->
                    if (trackTime("CRASH") == true) {
                        trackEvent("THROWABLE", e)
                        finishTrack("CRASH")
                    }
                })
        )
    }

    // Reports the first unfiltered crash once, then always hands over to the previous default handler.
    private class ChainedUncaughtExceptionHandler(
        private val filter: (Thread, Throwable) -> Boolean,
        private val reporter: (Thread, Throwable) -> Unit
    ) : Thread.UncaughtExceptionHandler {

        private val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
        @Volatile
        private var reported = false

        override fun uncaughtException(t: Thread, e: Throwable) {
            try {
                // A filtered throwable skips reporting but still reaches the previous handler
                // through the finally block.
                if (filter.invoke(t, e)) {
                    return
                }
                if (reported) return
                reported = true
                reporter.invoke(t, e)
            } finally {
                previousHandler?.uncaughtException(t, e)
            }
        }
    }

}

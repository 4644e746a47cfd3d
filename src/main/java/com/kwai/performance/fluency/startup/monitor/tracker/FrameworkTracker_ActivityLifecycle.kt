/*
 * Chooses how Activity lifecycle events reach the FrameworkTracker and records that choice as an
 * ACTIVITY_LIFECYCLE_MONITOR_TYPE event. On Android Q and later it always registers application
 * lifecycle callbacks. Below Q it can instead put an Instrumentation wrapper in place by
 * reflection over ActivityThread, either at once or on the monitor thread, and falls back to
 * lifecycle callbacks when the reflection throws. The async path registers the callbacks first and
 * passes them to the wrapper, so events are tracked while the swap is still pending.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.annotation.SuppressLint
import android.app.Instrumentation
import android.os.Build
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.monitor.base.runOnMonitorThread

// Swaps the Instrumentation of the current ActivityThread for a tracking wrapper,
// unless the given callbacks have already been marked invalid.
@SuppressLint("PrivateApi")
private fun FrameworkTracker.replaceInstrumentation(activityLifecycleCallbacks: ActivityCallbacks? = null) {
    // The field is static, so it is read with a null receiver. A missing class or field throws
    // here, and the caller's runCatching catches it.
    val activityThreadClass = Class.forName("android.app.ActivityThread")
    val sCurrentActivityThreadField = activityThreadClass.getDeclaredField("sCurrentActivityThread")
    sCurrentActivityThreadField.isAccessible = true
    val sCurrentActivityThread = sCurrentActivityThreadField.get(null)
    val mInstrumentationField = activityThreadClass.getDeclaredField("mInstrumentation")
    mInstrumentationField.isAccessible = true
    // If the field holds something other than an Instrumentation, this cast throws and the caller
    // treats it as a failure.
    val mInstrumentation = mInstrumentationField.get(sCurrentActivityThread) as Instrumentation
    val wrapper = InstrumentationWrapper(mInstrumentation, this, activityLifecycleCallbacks)
    // The check runs after the wrapper is built but before it is installed. Callbacks that were
    // marked invalid while this ran on the monitor thread therefore leave the original
    // Instrumentation in place. With null callbacks, as on the synchronous path, the wrapper is
    // always installed.
    if (activityLifecycleCallbacks != null && activityLifecycleCallbacks.isInvalid()) {
        return
    }
    mInstrumentationField.set(sCurrentActivityThread, wrapper)
}

internal fun FrameworkTracker.registerActivityLifecycle(useInstrumentation: Boolean, async: Boolean) {
    // Android Q adds pre and post lifecycle callbacks, so no reflection is tried on these
    // releases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val activityLifecycleCallbacks = ActivityTrackLifecycleCallbacksAndroidQ(this)
        MonitorManager.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Callbacks")
    } else {
        if (useInstrumentation) {
            val activityLifecycleCallbacks = ActivityCallbacks(this)
            if (async) {
                trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "AsyncCallbacks")
                MonitorManager.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                // The callbacks are already registered, so a failed swap only has to be recorded.
                // The recorded type shows whether the wrapper was installed or skipped as invalid.
                runOnMonitorThread {
                    runCatching {
                        replaceInstrumentation(activityLifecycleCallbacks)
                        trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", if (activityLifecycleCallbacks.isInvalid()) "InvalidInstrumentation" else "AsyncInstrumentation", async = true)
                    }.onFailure {
                        trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "AsyncFallbackCallbacks", async = true)
                    }
                }
            } else {
                // The synchronous path passes no callbacks to the wrapper. Callbacks are
                // registered only if the swap throws.
                runCatching {
                    replaceInstrumentation()
                    trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Instrumentation")
                }.onFailure {
                    MonitorManager.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
                    trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "FallbackCallbacks")
                }
            }
        } else {
            // Without instrumentation, the below-Q path registers callbacks just as the Q path
            // does, but with the generic callback class.
            val activityLifecycleCallbacks = ActivityCallbacks(this)
            MonitorManager.application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            trackEvent("ACTIVITY_LIFECYCLE_MONITOR_TYPE", "Callbacks")
        }
    }
}

/*
 * Writes one log line for each Activity lifecycle step to the StartupReporter logger under the
 * LogTracker tag. This lets the order and timing of Activity transitions during startup be read
 * back later. Each line holds the Activity's nameOf text, the callback name after '#', and
 * SystemClock.elapsedRealtime() after ' -> '.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import com.kwai.performance.fluency.startup.monitor.StartupReporter
import com.kwai.performance.fluency.startup.monitor.utils.nameOf

/**
 * LogTracker registers this class when tracking starts and unregisters it when tracking finishes.
 * It holds no state, so a single instance serves every Activity.
 */
internal class ActivityStackLogCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * The platform calls this only on Android Q and later, and the same holds for
     * onActivityPostCreated. On older releases the create step shows up only through
     * onActivityCreated.
     */
    override fun onActivityPreCreated(activity: Activity, bundle: Bundle?) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityPreCreated -> " + SystemClock.elapsedRealtime()
        )
    }

    /**
     * For an Activity whose nameOf text is Main, created 81234 ms after boot, the line reads
     * Main#onActivityCreated -> 81234.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityCreated -> " + SystemClock.elapsedRealtime()
        )
    }

    override fun onActivityStarted(activity: Activity) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityStarted -> " + SystemClock.elapsedRealtime()
        )
    }

    override fun onActivityResumed(activity: Activity) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityResumed -> " + SystemClock.elapsedRealtime()
        )
    }

    override fun onActivityPaused(activity: Activity) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityPaused -> " + SystemClock.elapsedRealtime()
        )
    }

    override fun onActivityStopped(activity: Activity) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityStopped -> " + SystemClock.elapsedRealtime()
        )
    }

    /**
     * Saving instance state is deliberately left out of the log.
     */
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityDestroyed -> " + SystemClock.elapsedRealtime()
        )
    }

    override fun onActivityPostCreated(activity: Activity, bundle: Bundle?) {
        StartupReporter.logger.log(
            "LogTracker",
            activity.nameOf() + "#onActivityPostCreated -> " + SystemClock.elapsedRealtime()
        )
    }
}

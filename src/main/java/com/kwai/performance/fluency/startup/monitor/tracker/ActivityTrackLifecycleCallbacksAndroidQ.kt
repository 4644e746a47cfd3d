/*
 * Forwards activity lifecycle callbacks to a FrameworkTracker. It passes on onActivityCreated, the
 * pre- and post-hooks around create, start and resume, and the post-destroy hook. It drops the
 * plain start, resume, pause, stop, save-state and destroy callbacks. The pre- and post-hooks
 * exist only from Android Q (API 29), so they are called only there.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.annotation.Keep

@Keep
internal class ActivityTrackLifecycleCallbacksAndroidQ(private val tracker: FrameworkTracker) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityPostStarted(activity: Activity) {
        // The super call runs the interface's default method, which does nothing, so its order
        // against the tracker call has no effect.
        super.onActivityPostStarted(activity)
        tracker.onActivityPostStarted(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        tracker.onActivityCreated(activity, savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        //ignore
    }

    override fun onActivityResumed(activity: Activity) {
        //ignore
    }

    override fun onActivityPaused(activity: Activity) {
        //ignore
    }

    override fun onActivityStopped(activity: Activity) {
        //ignore
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        //ignore
    }

    override fun onActivityDestroyed(activity: Activity) {
        //ignore
    }
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        tracker.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        tracker.onActivityPostCreated(activity, savedInstanceState)
    }

    override fun onActivityPreStarted(activity: Activity) {
        super.onActivityPreStarted(activity)
        tracker.onActivityPreStarted(activity)
    }

    override fun onActivityPostResumed(activity: Activity) {
        super.onActivityPostResumed(activity)
        tracker.onActivityPostResumed(activity)
    }

    override fun onActivityPreResumed(activity: Activity) {
        super.onActivityPreResumed(activity)
        tracker.onActivityPreResumed(activity)
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        super.onActivityPostDestroyed(activity)
        tracker.onActivityPostDestroyed(activity)
    }
}

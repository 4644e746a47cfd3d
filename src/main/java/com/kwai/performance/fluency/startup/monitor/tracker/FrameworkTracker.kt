/*
 * Records app startup milestones by timing application and activity lifecycle callbacks and
 * attaching events such as the first created activity and the startup source. The application
 * callbacks run first: pre-attach resets a cold session, post-attach registers for activity
 * lifecycle callbacks, and post-create starts StartupController observation. The activity
 * callbacks keep two lists, one of every live activity and one of non-ignored activities, and only
 * the first non-ignored activity records stage times. When an activity is pre-created while no
 * activity is alive, a warm reset clears the activity-stage events. Tracking ends on the first
 * drawn frame, after a 30-second timeout, or when the application creates no activity, and
 * finishing cancels the pending timeout.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.kwai.performance.fluency.startup.monitor.StartupController
import com.kwai.performance.fluency.startup.monitor.StartupInfoCollector
import com.kwai.performance.fluency.startup.monitor.log.Logger
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControlImpl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackEventListener
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.fluency.startup.monitor.utils.FirstFrameView
import com.kwai.performance.fluency.startup.monitor.utils.describe
import com.kwai.performance.fluency.startup.monitor.utils.describeAll
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

internal class FrameworkTracker : Tracker(),
    TrackEventListener,
    TrackControl by TrackControlImpl() {

    companion object {
        private const val TAG = "FrameworkTracker"

        /**
         * 30 seconds is 30000 ms, the delay after which tracking is closed if nothing else has
         * finished it.
         */
        private val TIMEOUT_FINISH_TRACK = TimeUnit.SECONDS.toMillis(30)
    }

    private val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Records a TIMEOUT time and then finishes with the same reason. onFinishTrack removes this
     * runnable, so it does not fire after an earlier finish.
     */
    private val mTimeoutRunnable = object : Runnable {
        override fun run() {
            trackTime("TIMEOUT")
            finishTrack("TIMEOUT")
        }
    }

    /**
     * Holds only activities that the config does not ignore. Its size is what decides the
     * first-activity checks below.
     */
    private val mWithoutIgnoredActivityList = arrayListOf<Activity>()
    /**
     * Holds every created activity that has not been post-destroyed. When it is empty, no activity
     * is alive, and this triggers a warm reset in onActivityPreCreated.
     */
    private val mTotalActivityList = arrayListOf<Activity>()

    /**
     * Runs [block] only when this activity is the single tracked (non-ignored) activity.
     */
    private fun <R> Activity.runIfFirstActivity(
        block: Activity.() -> R
    ): R? {
        // Returns null unless the non-ignored list holds exactly one entry and this activity is
        // not ignored. For example, after A is created the list is [A], so A's later callbacks run
        // block. Once B is also created the size is 2, and neither activity's callbacks run block.
        return mWithoutIgnoredActivityList
            .takeIf { it.size == 1 }
            ?.let { this }
            ?.takeIf { !monitorConfig.isIgnoredActivity(it) }
            ?.let { block(it) }
    }

    /**
     * Runs [block] only when no non-ignored activity is tracked yet.
     */
    private fun <R> Activity.runIfNoneActivity(
        block: Activity.() -> R
    ): R? {
        // onActivityPreCreated calls this before onActivityCreated adds anything, so an empty list
        // means this activity is about to become the first tracked one.
        return mWithoutIgnoredActivityList
            .takeIf { it.isEmpty() }
            ?.let { this }
            ?.takeIf { !monitorConfig.isIgnoredActivity(it) }
            ?.let { block(it) }
    }

    fun timeoutFinishTrack() {
        mMainHandler.postDelayed(mTimeoutRunnable, TIMEOUT_FINISH_TRACK)
    }

    internal fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log(TAG, "call onActivityCreated(${activity.describe()})")
        // The activity is added before runIfFirstActivity is called, so the first non-ignored
        // activity sees a list size of 1 here.
        mTotalActivityList.add(activity)
        if (!monitorConfig.isIgnoredActivity(activity)) {
            mWithoutIgnoredActivityList.add(activity)
            Logger.log(TAG, "addActivity -> ${mWithoutIgnoredActivityList.describeAll()}")
        }

        activity.runIfFirstActivity {
            // The activity is held weakly, so the recorded event does not stop the activity from
            // being collected.
            trackEvent("FIRST_CREATED_ACTIVITY", WeakReference(this))
            timeoutFinishTrack()

            // A FirstFrameView is attached to the decor view, and its listener runs on the first
            // frame. The listener then detaches the view and records the fully drawn time.
            val firstFrameView = FirstFrameView(activity)
            (window.decorView as ViewGroup).addView(firstFrameView)
            firstFrameView.setOnFirstFrameListener {
                (window.decorView as ViewGroup).removeView(it)
                trackTime("FIRST_ACTIVITY_FULLY_DRAWN")
                // If the first activity is not the target page, tracking finishes. If it is the
                // target page, tracking finishes only when finishOnFullyDrawn is set; otherwise it
                // stays open until another finish or the timeout.
                if (!monitorConfig.isTargetPage(this)) {
                    finishTrack("OTHER_PAGE_CREATE_FINISH")
                } else if (monitorConfig.finishOnFullyDrawn) {
                    finishTrack("ACTIVITY_FULLY_DRAWN")
                }
            }
            Logger.log(TAG, "execute onActivityCreated(${activity.describe()})")
        }
    }

    internal fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log(TAG, "call onActivityPostCreated(${activity.describe()})")
        activity.runIfFirstActivity {
            trackTime("FIRST_ACTIVITY_POST_CREATE")
            Logger.log(TAG, "execute onActivityPostCreated(${activity.describe()})")
        }
    }

    internal fun onActivityPostDestroyed(activity: Activity) {
        Logger.log(TAG, "call onActivityPostDestroyed(${activity.describe()})")
        mTotalActivityList.remove(activity)
        if (!monitorConfig.isIgnoredActivity(activity)) {
            mWithoutIgnoredActivityList.remove(activity)
            Logger.log(TAG, "removeActivity -> ${mWithoutIgnoredActivityList.describeAll()}")
            // When the last non-ignored activity is destroyed, the app is marked as being in the
            // background and startup is marked finished.
            if (mWithoutIgnoredActivityList.isEmpty()) {
                StartupController.setAppInBackground(true)
                StartupController.setStartupFinished(true)
                Logger.log(TAG, "execute onActivityPostDestroyed(${activity.describe()})")
            }
        }
    }

    internal fun onActivityPostResumed(activity: Activity) {
        Logger.log(TAG, "call onActivityPostResumed(${activity.describe()})")
        activity.runIfFirstActivity {
            // FIRST_RESUMED_ACTIVITY is recorded only when trackTime reports that the resume time
            // was recorded.
            if (trackTime("FIRST_ACTIVITY_POST_RESUME")) {
                trackEvent("FIRST_RESUMED_ACTIVITY", WeakReference(this))
            }
            Logger.log(TAG, "execute onActivityPostResumed(${activity.describe()})")
        }
    }

    internal fun onActivityPostStarted(activity: Activity) {
        Logger.log(TAG, "call onActivityPostStarted(${activity.describe()})")
        activity.runIfFirstActivity {
            trackTime("FIRST_ACTIVITY_POST_START")
            Logger.log(TAG, "execute onActivityPostStarted(${activity.describe()})")
        }
    }

    internal fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.log(TAG, "call onActivityPreCreated(${activity.describe()})")
        // No live activity at pre-create means a new activity flow in an existing process. The
        // warm reset clears the activity events, then the collected startup info is recorded. A
        // null result from collect skips these events.
        if (mTotalActivityList.isEmpty()) {
            resetTrack("WARM")
            StartupInfoCollector
                .collect(
                    activity,
                    monitorConfig.startupSourceFilter,
                    monitorConfig.startupDetailsFilter
                )
                ?.also {
                    trackEvent("STARTUP_SOURCE", it.source)
                    trackEvent("STARTUP_DETAILS", it.details)
                    trackEvent("STARTUP_PUSH_ID", it.pushId)
                    notifyTrack(1)
                }
        }

        // Pre-create runs before the activity is added to the lists, so the first activity sees an
        // empty list here.
        activity.runIfNoneActivity {
            trackTime("FIRST_ACTIVITY_PRE_CREATE")
            Logger.log(TAG, "execute onActivityPreCreated(${activity.describe()})")
        }
    }

    internal fun onActivityPreResumed(activity: Activity) {
        Logger.log(TAG, "call onActivityPreResumed(${activity.describe()})")
        activity.runIfFirstActivity {
            trackTime("FIRST_ACTIVITY_PRE_RESUME")
            Logger.log(TAG, "execute onActivityPreResumed(${activity.describe()})")
        }
    }

    internal fun onActivityPreStarted(activity: Activity) {
        Logger.log(TAG, "call onActivityPreStarted(${activity.describe()})")
        activity.runIfFirstActivity {
            trackTime("FIRST_ACTIVITY_PRE_START")
            Logger.log(TAG, "execute onActivityPreStarted(${activity.describe()})")
        }
    }

    override fun onApplicationPostAttachContext() {
        trackTime("APPLICATION_POST_ATTACH_CONTEXT")
        // Activity callbacks reach this tracker only after this registration, so it must happen
        // before any activity is created.
        registerActivityLifecycle(
            this,
            monitorConfig.hookInstrumentation,
            monitorConfig.replaceInstrumentation
        )
    }

    override fun onApplicationPostCreate() {
        trackTime("APPLICATION_POST_CREATE")
        try {
            // Of the three callbacks, the first marks a first launch, the second marks startup
            // finished, and the third also ends tracking because the application created no
            // activity. Any throwable is printed and swallowed, so application creation continues.
            StartupController.startObserving(
                commonConfig.startupConfig(),
                {
                    StartupController.setFirstLaunch(true)
                },
                {
                    StartupController.setStartupFinished(true)
                },
                {
                    StartupController.setStartupFinished(true)
                    finishTrack("APPLICATION_CREATE_NONE_ACTIVITY")
                })
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onApplicationPreAttachContext() {
        // resetTrack returns whether the reset took effect. Only then are the pre-attach time and
        // a session id, the current wall-clock millis, recorded.
        resetTrack("COLD").takeIf { it }?.also {
            trackTime("APPLICATION_PRE_ATTACH_CONTEXT")
            trackEvent("SESSION_ID", System.currentTimeMillis())
        }
    }

    override fun onApplicationPreCreate() {
        trackTime("APPLICATION_PRE_CREATE")
    }

    override fun onFinishTrack(reason: String) {
        super.onFinishTrack(reason)

        Logger.log(TAG, "call onFinishTrack($reason)")
        // Cancels the pending timeout so that a finished track is not finished again as TIMEOUT.
        mMainHandler.removeCallbacks(mTimeoutRunnable)
    }

    override fun onResetTrack(mode: String) {
        super.onResetTrack(mode)

        Logger.log(TAG, "call onResetTrack($mode)")
        // A warm reset removes only the activity-stage, timeout and startup-source events. The
        // application-stage times recorded during the cold start are kept.
        if (mode == "WARM") {
            removeEvent("FIRST_ACTIVITY_PRE_CREATE")
            removeEvent("FIRST_ACTIVITY_POST_CREATE")
            removeEvent("FIRST_ACTIVITY_PRE_START")
            removeEvent("FIRST_ACTIVITY_POST_START")
            removeEvent("FIRST_ACTIVITY_PRE_RESUME")
            removeEvent("FIRST_ACTIVITY_POST_RESUME")
            removeEvent("FIRST_ACTIVITY_FULLY_DRAWN")
            removeEvent("TIMEOUT")
            removeEvent("FIRST_CREATED_ACTIVITY")
            removeEvent("FIRST_RESUMED_ACTIVITY")
            removeEvent("STARTUP_SOURCE")
            removeEvent("STARTUP_DETAILS")
            removeEvent("STARTUP_PUSH_ID")
        }
    }
}

/*
 * Gathers the startup milestones into one StartupEvent once tracking finishes and reports it.
 * While startup runs, it also logs every Activity lifecycle step through
 * ActivityStackLogCallbacks, which it registers at application pre-create and removes at finish.
 * onResetTrack sets the startup mode and onFinishTrack sets the finish reason. Both feed
 * createStartupEvent, which runs on the monitor thread. It reads each milestone from
 * StartupMonitor by key and derives a wall-clock start time and durations. It may also attach slow
 * stacks, write JSON files for cold starts and print a debug summary. The finished event is saved
 * as JSON under startupEvent and logged.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import android.os.SystemClock
import android.util.Log
import com.google.gson.Gson
import com.kwai.performance.fluency.startup.monitor.MonitorConfig
import com.kwai.performance.fluency.startup.monitor.StartupEvent
import com.kwai.performance.fluency.startup.monitor.StartupFileManager
import com.kwai.performance.fluency.startup.monitor.StartupMonitor
import com.kwai.performance.fluency.startup.monitor.StartupReporter
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackEventListener
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.MonitorBuildConfig
import com.kwai.performance.monitor.base.MonitorLogger
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.monitor.base.MonitorStorage
import com.kwai.performance.monitor.base.runOnMonitorThread
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LogTracker : Tracker(), TrackEventListener {

    /**
     * The mode stays COLD until onResetTrack supplies another one. A null mode falls into the
     * default branches below, like any value other than WARM or COLD.
     */
    private var mStartupMode: String? = "COLD"
    /**
     * onFinishTrack sets this just before the event is built, so the report carries the reason
     * from the latest finish.
     */
    private var mStartupFinishReason: String? = null

    /**
     * A single shared instance lets the unregister in onFinishTrack remove exactly the callbacks
     * added in onApplicationPreCreate.
     */
    private val mActivityStackLogLifecycle = ActivityStackLogCallbacks()

    override fun onApplicationPreCreate() {
        super.onApplicationPreCreate()
        MonitorManager.application.registerActivityLifecycleCallbacks(mActivityStackLogLifecycle)
    }

    override fun onFinishTrack(reason: String?) {
        super.onFinishTrack(reason)
        mStartupFinishReason = reason
        // Activity logging stops on the calling thread before the report is built, so lifecycle
        // steps after the finish are not logged.
        MonitorManager.application.unregisterActivityLifecycleCallbacks(mActivityStackLogLifecycle)
        // Building, serializing and saving all happen on the monitor thread. The event reads
        // mStartupMode and mStartupFinishReason when the task runs, not when it was scheduled.
        runOnMonitorThread {
            try {
                // The catch below absorbs any exception from createStartupEvent, including a
                // ClassCastException from mapToEvent or a failed file write. In that case nothing
                // is saved or logged for the run.
                val event: String = Gson().toJson(createStartupEvent())
                MonitorStorage.instance.save("startupEvent", event, true)
                MonitorLogger.d(TAG, event)
            } catch (error: Throwable) {
                // failures while building or saving the report are ignored
            }
        }
    }

    override fun onResetTrack(mode: String?) {
        super.onResetTrack(mode)
        mStartupMode = mode
    }

    /**
     * Each milestone is fetched from StartupMonitor.getEvent by its key and taken as whatever type
     * the receiving field or variable expects. Any null milestone makes every duration that uses
     * it come out as 0.
     */
    private fun createStartupEvent(): StartupEvent {
        val event = StartupEvent()
        event.finishReason = mStartupFinishReason
        event.startupMode = mStartupMode
        val sessionId: Long? = "SESSION_ID".mapToEvent()
        event.startupSource = "STARTUP_SOURCE".mapToEvent()
        event.startupDetails = "STARTUP_DETAILS".mapToEvent()
        event.premainTime = "PREMAIN".mapToEvent()
        event.applicationPreAttachContext = "APPLICATION_PRE_ATTACH_CONTEXT".mapToEvent()
        event.applicationPostAttachContext = "APPLICATION_POST_ATTACH_CONTEXT".mapToEvent()
        event.applicationPreCreate = "APPLICATION_PRE_CREATE".mapToEvent()
        event.applicationPostCreate = "APPLICATION_POST_CREATE".mapToEvent()
        event.firstActivityPreCreate = "FIRST_ACTIVITY_PRE_CREATE".mapToEvent()
        event.firstActivityPostCreate = "FIRST_ACTIVITY_POST_CREATE".mapToEvent()
        event.firstActivityPreStart = "FIRST_ACTIVITY_PRE_START".mapToEvent()
        event.firstActivityPostStart = "FIRST_ACTIVITY_POST_START".mapToEvent()
        event.firstActivityPreResume = "FIRST_ACTIVITY_PRE_RESUME".mapToEvent()
        event.firstActivityPostResume = "FIRST_ACTIVITY_POST_RESUME".mapToEvent()
        event.firstActivityFullyDrawn = "FIRST_ACTIVITY_FULLY_DRAWN".mapToEvent()
        event.cacheFeedPreRequest = "CACHE_FEED_PRE_REQUEST".mapToEvent()
        event.cacheFeedPostRequest = "CACHE_FEED_POST_REQUEST".mapToEvent()
        event.cacheFeedBind = "CACHE_FEED_BIND".mapToEvent()
        event.cacheFeedCoverPreRequest = "CACHE_FEED_COVER_PRE_REQUEST".mapToEvent()
        event.cacheFeedCoverPostRequest = "CACHE_FEED_COVER_POST_REQUEST".mapToEvent()
        event.networkFeedPreRequest = "NETWORK_FEED_PRE_REQUEST".mapToEvent()
        event.networkFeedPostRequest = "NETWORK_FEED_POST_REQUEST".mapToEvent()
        event.networkFeedBind = "NETWORK_FEED_BIND".mapToEvent()
        event.networkFeedCoverPreRequest = "NETWORK_FEED_COVER_PRE_REQUEST".mapToEvent()
        event.networkFeedCoverPostRequest = "NETWORK_FEED_COVER_POST_REQUEST".mapToEvent()
        val crash: Long? = "CRASH".mapToEvent()
        val throwable: Throwable? = "THROWABLE".mapToEvent()
        val stack = Log.getStackTraceString(throwable)
        // Besides filling its own field, enterForeground is the start mark used below for any mode
        // other than WARM or COLD. The conversion subtracts the mark's age from the current wall
        // clock. For example, with currentTimeMillis at 50,000, elapsedRealtime at 9,000 and a
        // mark at 4,000, startupTime is 50,000 − 5,000 = 45,000. A missing mark gives an age of 0,
        // so startupTime is simply now.
        event.enterForeground = "ENTER_FOREGROUND".mapToEvent()
        val enterBackground: Long? = "ENTER_BACKGROUND".mapToEvent()
        // converts the elapsed-realtime start mark of the mode into wall-clock time
        event.startupTime = when (event.startupMode) {
            "WARM" -> System.currentTimeMillis() - (SystemClock.elapsedRealtime() - (event.firstActivityPreCreate ?: SystemClock.elapsedRealtime()))
            "COLD" -> System.currentTimeMillis() - (SystemClock.elapsedRealtime() - (event.applicationPreAttachContext ?: SystemClock.elapsedRealtime()))
            else -> System.currentTimeMillis() - (SystemClock.elapsedRealtime() - (event.enterForeground ?: SystemClock.elapsedRealtime()))
        }
        // Reads the value stored under the ACTIVITY_LIFECYCLE_MONITOR_TYPE key, which is the key
        // registerActivityLifecycle passes to trackEvent.
        val activityLifecycleReportType: String? = "ACTIVITY_LIFECYCLE_MONITOR_TYPE".mapToEvent()
        // Events gathered for BusinessTracker are merged into the event's map. putAll overwrites
        // any key that is already present.
        val clazzMap =
            StartupMonitor.getEvents(BusinessTracker::class.java)
        event.events.putAll(clazzMap)
        // Slow stacks are attached only for cold starts, and only when one of two limits is
        // exceeded. One is application post-create to first Activity pre-create above 5000 ms; the
        // other is pre-attach to fully drawn above 40000 ms. For example, post-create at 1,200 and
        // Activity pre-create at 7,000 give 5,800, which is over 5,000, so the traces are
        // attached. A missing mark yields 0 and can never exceed either limit.
        if (event.startupMode == "COLD") {
            val traces = StartupReporter.logger.stackTraces()
            val applicationDuration = getDuration(event.applicationPostCreate, event.firstActivityPreCreate)
            val startupDuration = getDuration(event.applicationPreAttachContext, event.firstActivityFullyDrawn)
            if (applicationDuration > 5000 || startupDuration > 40000) {
                event.slowStacks = traces
            }
        }
        // The cast to MonitorConfig throws if the configured object has another type. The catch in
        // onFinishTrack then absorbs it, so no report is saved for the run.
        if (event.startupMode == "COLD" && (monitorConfig as MonitorConfig).writeFiles) {
            // Cold starts write two files: first the whole event as JSON, then a flat map of phase
            // durations in milliseconds.
            val startupEventFile = StartupFileManager.instance.startupEventFile()
            var json = Gson().toJson(event)
            startupEventFile.writeText(json)
            // Each entry is the end minus the start of two milestones that are adjacent or bracket
            // a phase. Missing marks give 0, and marks out of order give a negative value.
            val timeCostMap = mutableMapOf<String, Long>()
            timeCostMap["premainCost"] = getDuration(event.premainTime, event.applicationPreAttachContext)
            timeCostMap["applicationAttachCost"] = getDuration(event.applicationPreAttachContext, event.applicationPostAttachContext)
            timeCostMap["applicationAttachToCreateCost"] = getDuration(event.applicationPostAttachContext, event.applicationPreCreate)
            timeCostMap["applicationCreateCost"] = getDuration(event.applicationPreCreate, event.applicationPostCreate)
            timeCostMap["applicationCreateToActivityCreateCost"] = getDuration(event.applicationPostCreate, event.firstActivityPreCreate)
            timeCostMap["activityCreateCost"] = getDuration(event.firstActivityPreCreate, event.firstActivityPostCreate)
            timeCostMap["activityStartCost"] = getDuration(event.firstActivityPreStart, event.firstActivityPostStart)
            timeCostMap["activityResumeCost"] = getDuration(event.firstActivityPreResume, event.firstActivityPostResume)
            timeCostMap["activityResumeToFullyDrawnCost"] = getDuration(event.firstActivityPostResume, event.firstActivityFullyDrawn)
            timeCostMap["cacheFeedRequestCost"] = getDuration(event.cacheFeedPreRequest, event.cacheFeedPostRequest)
            timeCostMap["cacheFeedRequestToFeedShowCost"] = getDuration(event.cacheFeedPostRequest, event.cacheFeedBind)
            timeCostMap["cacheFeedCoverRequestCost"] = getDuration(event.cacheFeedCoverPreRequest, event.cacheFeedCoverPostRequest)
            timeCostMap["networkFeedRequestCost"] = getDuration(event.networkFeedPreRequest, event.networkFeedPostRequest)
            timeCostMap["networkFeedRequestToFeedShowCost"] = getDuration(event.networkFeedPostRequest, event.networkFeedBind)
            timeCostMap["networkFeedCoverRequestCost"] = getDuration(event.networkFeedCoverPreRequest, event.networkFeedCoverPostRequest)
            timeCostMap["fullyDrawnCost"] = getDuration(event.premainTime, event.firstActivityFullyDrawn)
            // The total ends at the network feed cover response if there is one, otherwise at the
            // cached feed cover response. With neither, it is 0.
            timeCostMap["totalCost"] =
                getDuration(event.premainTime, event.networkFeedCoverPostRequest ?: event.cacheFeedCoverPostRequest)
            val timeCostFile = StartupFileManager.instance.timeCostFile()
            json = Gson().toJson(timeCostMap)
            timeCostFile.writeText(json)
        }
        // The summary is printed only in debug builds. The start time is formatted in the device's
        // default time zone, and a null startupTime shows as the epoch.
        if (MonitorBuildConfig.isDebug()) {
            val startupTime =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(Date(event.startupTime ?: 0))
            // Warm summaries cover only the Activity and feed phases, and their totals are
            // measured from first Activity pre-create.
            if (event.startupMode == "WARM") {
                MonitorLogger.d(
                    TAG, "Application: " + commonConfig.context().packageName + "\n" +
                            "StartupMode: " + event.startupMode + "\n" +
                            "StartupTime: " + startupTime + "\n" +
                            "StartupSource: " + event.startupSource + "\n" +
                            "StartupDetails: " + event.startupDetails + "\n" +
                            "FinishReason: " + event.finishReason + "\n" +
                            "ActivityCreateTime: " + getDuration(
                        event.firstActivityPreCreate,
                        event.firstActivityPostCreate
                    ) + "ms\n" +
                            "ActivityStartTime: " + getDuration(
                        event.firstActivityPreStart,
                        event.firstActivityPostStart
                    ) + "ms\n" +
                            "ActivityResumeTime: " + getDuration(
                        event.firstActivityPreResume,
                        event.firstActivityPostResume
                    ) + "ms\n" +
                            "CacheFeedRequestTime: " + getDuration(
                        event.cacheFeedPreRequest,
                        event.cacheFeedPostRequest
                    ) + "ms\n" +
                            "CacheFeedRequestCoverTime: " + getDuration(
                        event.cacheFeedCoverPreRequest,
                        event.cacheFeedCoverPostRequest
                    ) + "ms\n" +
                            "NetworkFeedRequestTime: " + getDuration(
                        event.networkFeedPreRequest,
                        event.networkFeedPostRequest
                    ) + "ms\n" +
                            "NetworkFeedRequestCoverTime: " + getDuration(
                        event.networkFeedCoverPreRequest,
                        event.networkFeedCoverPostRequest
                    ) + "ms\n" +
                            "<ActivityPreCreate, FullyDrawn>Time: " + getDuration(
                        event.firstActivityPreCreate,
                        event.firstActivityFullyDrawn
                    ) + "ms\n" +
                            "<ActivityPreCreate, CacheFeedCover>Time: " + getDuration(
                        event.firstActivityPreCreate,
                        event.cacheFeedCoverPostRequest
                    ) + "ms\n" +
                            "<ActivityPreCreate, NetworkFeedCover>Time: " + getDuration(
                        event.firstActivityPreCreate,
                        event.networkFeedCoverPostRequest
                    ) + "ms\n"
                )
            } else if (event.startupMode == "COLD") {
                // Cold summaries add the application attach and create phases, and their totals
                // are measured from premain.
                MonitorLogger.d(
                    TAG,
                    "Application: " + commonConfig.context().packageName + "\n" +
                            "StartupMode: " + event.startupMode + "\n" +
                            "StartupTime: " + startupTime + "\n" +
                            "StartupSource: " + event.startupSource + "\n" +
                            "StartupDetails: " + event.startupDetails + "\n" +
                            "FinishReason: " + event.finishReason + "\n" +
                            "ApplicationAttachContextTime: " + getDuration(
                        event.applicationPreAttachContext,
                        event.applicationPostAttachContext
                    ) + "ms\n" +
                            "ApplicationCreateTime: " + getDuration(
                        event.applicationPreCreate,
                        event.applicationPostCreate
                    ) + "ms\n" +
                            "ActivityCreateTime: " + getDuration(
                        event.firstActivityPreCreate,
                        event.firstActivityPostCreate
                    ) + "ms\n" +
                            "ActivityStartTime: " + getDuration(
                        event.firstActivityPreStart,
                        event.firstActivityPostStart
                    ) + "ms\n" +
                            "ActivityResumeTime: " + getDuration(
                        event.firstActivityPreResume,
                        event.firstActivityPostResume
                    ) + "ms\n" +
                            "CacheFeedRequestTime: " + getDuration(
                        event.cacheFeedPreRequest,
                        event.cacheFeedPostRequest
                    ) + "ms\n" +
                            "CacheFeedRequestCoverTime: " + getDuration(
                        event.cacheFeedCoverPreRequest,
                        event.cacheFeedCoverPostRequest
                    ) + "ms\n" +
                            "NetworkFeedRequestTime: " + getDuration(
                        event.networkFeedPreRequest,
                        event.networkFeedPostRequest
                    ) + "ms\n" +
                            "NetworkFeedRequestCoverTime: " + getDuration(
                        event.networkFeedCoverPreRequest,
                        event.networkFeedCoverPostRequest
                    ) + "ms\n" +
                            "<Premain, FullyDrawn>Time: " + getDuration(
                        event.premainTime,
                        event.firstActivityFullyDrawn
                    ) + "ms\n" +
                            "<Premain, CacheFeedCover>Time: " + getDuration(
                        event.premainTime,
                        event.cacheFeedCoverPostRequest
                    ) + "ms\n" +
                            "<Premain, NetworkFeedCover>Time: " + getDuration(
                        event.premainTime,
                        event.networkFeedCoverPostRequest
                    ) + "ms\n"
                )
            } else {
                // Any other mode, including null, prints only the header fields and a fixed
                // TotalTime of 0ms.
                MonitorLogger.d(
                    TAG,
                    "Application: " + commonConfig.context().packageName + "\n" +
                            "StartupMode: " + event.startupMode + "\n" +
                            "StartupTime: " + startupTime + "\n" +
                            "StartupSource: " + event.startupSource + "\n" +
                            "StartupDetails: " + event.startupDetails + "\n" +
                            "FinishReason: " + event.finishReason + "\n" +
                            "TotalTime: 0ms\n"
                )
            }
        }
        return event
    }

    /**
     * The cast is unchecked, and the type comes from the variable or property that receives the
     * value. A stored value of another type therefore fails with ClassCastException where it is
     * assigned, not here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> String.mapToEvent(): T {
        return StartupMonitor.getEvent(this) as T
    }

    /**
     * Returns end minus start, or 0 if either is null. The result is not clamped, so
     * getDuration(100, 350) is 250 while getDuration(350, 100) is -250.
     */
    private fun getDuration(start: Long?, end: Long?): Long {
        return if (start != null && end != null) end - start else 0
    }

    /**
     * Tag for this tracker's report and debug log lines.
     */
    companion object {
        private const val TAG: String = "LogTracker"
    }
}

/*
 * Collects startup trackers behind one singleton that the Monitor framework initializes. init
 * registers the built-in trackers, and any tracker that is a TrackControl is attached back to this
 * object so it can drive notifyTrack, finishTrack and resetTrack. Application lifecycle callbacks
 * fan out to every tracker in registration order, and event lookups query trackers in that same
 * order. finishTrack latches isFinished until resetTrack clears it, so finish listeners fire once
 * per mode. Most entry points need init first: debug builds throw, release builds return an empty,
 * null or false result, while the lifecycle hooks skip that check.
 */
package com.kwai.performance.fluency.startup.monitor

import android.app.Activity
import com.kwai.performance.fluency.startup.monitor.tracker.CrashTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FeedTracker
import com.kwai.performance.fluency.startup.monitor.tracker.FrameworkTracker
import com.kwai.performance.fluency.startup.monitor.tracker.LogTracker
import com.kwai.performance.fluency.startup.monitor.tracker.PremainTracker
import com.kwai.performance.fluency.startup.monitor.tracker.ProcessTracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackEventListener
import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.monitor.base.CommonConfig
import log.core.Logger2
import com.kwai.performance.monitor.base.Monitor
import com.kwai.performance.monitor.base.MonitorBuildConfig
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object StartupMonitor : Monitor<MonitorConfig>(), TrackControl {

    private const val TAG = "StartupMonitor"

    // 启动结束回调监听
    private val mFinishTrackListeners = CopyOnWriteArrayList<FinishTrackListener>()

    // 启动来源变化监听
    private val mStartupSourceChangedListeners = CopyOnWriteArrayList<StartupSourceChangedListener>()

    /**
     * Trackers in registration order; getEvent returns the first non-null answer, so this order
     * decides which tracker wins when two hold the same key.
     */
    private val mChildTrackers = CopyOnWriteArrayList<Tracker>()

    /**
     * Set by finishTrack and cleared by resetTrack; while true, notifyTrack and finishTrack return
     * without doing anything.
     */
    @Volatile
    var isFinished = false
        private set

    // 启动模式
    @Volatile
    var startupMode = "COLD"
        /**
         * Changed only by resetTrack, and only when StartupController allows the switch;
         * finishTrack checks for "HOT" to pick which activity it reports.
         */
        private set

    /**
     * Before init, release builds get a fresh empty list; after init the live list itself is
     * returned, typed read-only.
     */
    val trackers: List<Tracker>
        get() {
            if (!isInitialized()) {
                if (MonitorBuildConfig.isDebug()) {
                    throw RuntimeException("Monitor is not initialized")
                }
                return mutableListOf()
            }
            return mChildTrackers
        }

    override fun init(
        commonConfig: CommonConfig,
        config: MonitorConfig
    ) {
        // super.init runs first because addTracker needs isInitialized() and reads commonConfig
        // and monitorConfig.
        super.init(commonConfig, config)
        StartupFileManager.init(commonConfig.context)
        addTracker(FrameworkTracker())
        addTracker(ProcessTracker())
        addTracker(PremainTracker())
        addTracker(CrashTracker())
        // FeedTracker is a shared object rather than a new instance, and it is registered only
        // when collectFeedStartupInfo is set.
        if (config.collectFeedStartupInfo) {
            addTracker(FeedTracker)
        }
        addTracker(LogTracker())
    }

    /**
     * Attaches, then initializes, then appends, so the list only ever holds initialized trackers.
     * Duplicates are not filtered: a tracker added twice gets every callback twice. Before init,
     * release builds drop the tracker silently.
     */
    fun addTracker(tracker: Tracker) {
        if (isInitialized()) {
            val start = System.currentTimeMillis()
            if (tracker is TrackControl) {
                tracker.attach(this)
            }
            tracker.init(commonConfig, monitorConfig)
            mChildTrackers.add(tracker)
            val cost = System.currentTimeMillis() - start
            Logger2.d(TAG, "fun addTracker(${tracker::class.java}) [${cost}ms]")
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
    }

    fun addOnFinishTrackListener(listener: FinishTrackListener) {
        mFinishTrackListeners.add(listener)
    }

    fun addOnStartupSourceChangedListener(listener: StartupSourceChangedListener) {
        mStartupSourceChangedListeners.add(listener)
    }

    fun removeOnStartupSourceChangedListener(listener: StartupSourceChangedListener) {
        mStartupSourceChangedListeners.remove(listener)
    }

    /**
     * Merges every matching tracker's all map. On duplicate keys a later-registered tracker
     * overwrites an earlier one, which is the opposite of getEvent, where the first one wins. The
     * default delegateClazz, Tracker, matches every tracker.
     */
    fun getEvents(delegateClazz: Class<out Tracker> = Tracker::class.java): Map<String, Any?> {
        if (isInitialized()) {
            val events = mutableMapOf<String, Any?>()
            mChildTrackers.filterIsInstance(delegateClazz).map { it.all }.forEach {
                events.putAll(it)
            }
            return events
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return emptyMap()
        }
    }

    /**
     * Returns the first non-null value in registration order. The cast to T is unchecked, so a
     * wrong T only fails as a ClassCastException where the caller uses the value.
     */
    fun <T> getEvent(event: String, delegateClazz: Class<out Tracker> = Tracker::class.java): T? {
        if (isInitialized()) {
            mChildTrackers.filterIsInstance(delegateClazz).forEach {
                val result = it.getEvent<Any?>(event)
                if (result != null) {
                    return result as T
                }
            }
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
        return null
    }

    /**
     * notifyType is only logged. Each source listener gets STARTUP_SOURCE and STARTUP_DETAILS,
     * which fall back to empty strings, and STARTUP_PUSH_ID, which may be null; the values are
     * looked up again for every listener.
     */
    override fun notifyTrack(notifyType: Int) {
        if (isInitialized()) {
            if (isFinished) {
                return
            }
            val start = System.currentTimeMillis()
            mStartupSourceChangedListeners.forEach {
                it.onStartupSourceChanged(
                    getEvent<String>("STARTUP_SOURCE") ?: "",
                    getEvent<String>("STARTUP_DETAILS") ?: "",
                    getEvent<String>("STARTUP_PUSH_ID")
                )
            }
            val cost = System.currentTimeMillis() - start
            Logger2.d(TAG, "fun notifyTrack($notifyType) [${cost}ms]")
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
    }

    /**
     * isFinished is set before any callback runs, so a nested finishTrack from inside a callback
     * returns at once. Trackers implementing TrackEventListener are told before the external
     * finish listeners.
     */
    override fun finishTrack(event: String) {
        if (isInitialized()) {
            if (isFinished) {
                return
            }
            isFinished = true
            val begin = System.currentTimeMillis()
            mChildTrackers.forEach {
                if (it is TrackEventListener) {
                    it.onFinishTrack(event)
                }
            }
            mFinishTrackListeners.forEach {
                val createdActivity =
                    (getEvent<WeakReference<Activity>>("FIRST_CREATED_ACTIVITY"))?.get()
                val resumedActivity =
                    (getEvent<WeakReference<Activity>>("FIRST_RESUMED_ACTIVITY"))?.get()
                // HOT reports the first resumed activity and every other mode the first created
                // one; either can be null if it was never recorded or its WeakReference was
                // cleared.
                if (startupMode == "HOT") {
                    it.onFinishTrack(startupMode, event, resumedActivity)
                } else {
                    it.onFinishTrack(startupMode, event, createdActivity)
                }
            }
            val cost = System.currentTimeMillis() - begin
            Logger2.d(TAG, "fun finishTrack() [${cost}ms]")
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
        }
    }

    /**
     * isFinished is cleared even when the switch is refused. Example: resetTrack("WARM") with
     * canResetToWarm() false returns false, leaves startupMode as it was and tells no tracker, yet
     * the next finishTrack fires again. Any mode other than COLD and WARM, such as "HOT", is
     * checked with canResetToOtherMode().
     */
    override fun resetTrack(mode: String): Boolean {
        if (isInitialized()) {
            val start = System.currentTimeMillis()
            isFinished = false
            var result = false
            when (mode) {
                "COLD" -> if (StartupController.canResetToCold()) {
                    startupMode = mode
                    result = true
                }
                "WARM" -> if (StartupController.canResetToWarm()) {
                    startupMode = mode
                    result = true
                }
                else -> if (StartupController.canResetToOtherMode()) {
                    startupMode = mode
                    result = true
                }
            }
            if (result) { // 仅在模式切换成功时通知子 tracker
                mChildTrackers.forEach {
                    if (it is TrackEventListener) {
                        it.onResetTrack(mode)
                    }
                }
            }
            val cost = System.currentTimeMillis() - start
            Logger2.d(TAG, "fun resetTrack(${mode} -> ${result}) [${cost}ms]")
            return result
        } else {
            if (MonitorBuildConfig.isDebug()) {
                throw RuntimeException("Monitor is not initialized")
            }
            return false
        }
    }

    /**
     * The lifecycle hooks do not check initialization; before init the list is empty, so they only
     * log the elapsed time.
     */
    override fun onApplicationPreAttachContext() {
        val start = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPreAttachContext()
        }
        val cost = System.currentTimeMillis() - start
        Logger2.d(TAG, "fun onApplicationPreAttachContext() [${cost}ms]")
    }

    override fun onApplicationPostAttachContext() {
        val start = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPostAttachContext()
        }
        val cost = System.currentTimeMillis() - start
        Logger2.d(TAG, "fun onApplicationPostAttachContext() [${cost}ms]")
    }

    override fun onApplicationPreCreate() {
        val start = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPreCreate()
        }
        val cost = System.currentTimeMillis() - start
        Logger2.d(TAG, "fun onApplicationPreCreate() [${cost}ms]")
    }

    override fun onApplicationPostCreate() {
        val start = System.currentTimeMillis()
        mChildTrackers.forEach {
            it.onApplicationPostCreate()
        }
        val cost = System.currentTimeMillis() - start
        Logger2.d(TAG, "fun onApplicationPostCreate() [${cost}ms]")
    }

    fun removeOnFinishTrackListener(listener: FinishTrackListener) {
        mFinishTrackListeners.remove(listener)
    }

    /**
     * finishTrack chooses the activity passed here based on the current startupMode.
     */
    interface FinishTrackListener {
        fun onFinishTrack(startupMode: String, event: String, activity: Activity?)
    }

    /**
     * startupSource and startupDetails are never null because absent values become empty strings;
     * pushId stays null when no tracker has it.
     */
    interface StartupSourceChangedListener {
        fun onStartupSourceChanged(
            startupSource: String,
            startupDetails: String,
            pushId: String?
        )
    }
}

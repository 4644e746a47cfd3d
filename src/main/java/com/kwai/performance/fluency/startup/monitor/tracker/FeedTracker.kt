/*
 * Singleton that timestamps feed and feed-cover requests during startup, using separate CACHE_ and
 * NETWORK_ event names chosen by isCache. Start, feed success and bind calls only record a time.
 * Cover success, cover failure and feed failure also finish the track when trackTime returns true.
 * Track control is delegated to a TrackControlImpl, and a WARM reset clears every event this
 * object records.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControlImpl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackEventListener

internal object FeedTracker : Tracker(), TrackControl, TrackEventListener {

    private val delegate = TrackControlImpl()

    @JvmStatic
    fun onFeedCoverRequestStart(isCache: Boolean) {
        if (isCache) {
            trackTime("CACHE_FEED_COVER_PRE_REQUEST")
        } else {
            trackTime("NETWORK_FEED_COVER_PRE_REQUEST")
        }
    }

    @JvmStatic
    fun onFeedCoverRequestSuccess(isCache: Boolean) {
        // The if expression yields trackTime's Boolean, and takeIf turns false into null, so
        // finishTrack runs only on true. Example: onFeedCoverRequestSuccess(true) records
        // CACHE_FEED_COVER_POST_REQUEST and finishes with FEED_COVER_REQUEST_SUCCESS only if that
        // call returned true.
        if (isCache) {
            trackTime("CACHE_FEED_COVER_POST_REQUEST")
        } else {
            trackTime("NETWORK_FEED_COVER_POST_REQUEST")
        }.takeIf { it }?.let {
            finishTrack("FEED_COVER_REQUEST_SUCCESS")
        }
    }

    @JvmStatic
    fun onFeedCoverRequestFailed(isCache: Boolean, throwable: Throwable? = null) {
        // Failure records the same POST key as success, so the two outcomes differ only in the
        // finish reason.
        if (isCache) {
            trackTime("CACHE_FEED_COVER_POST_REQUEST")
        } else {
            trackTime("NETWORK_FEED_COVER_POST_REQUEST")
        }.takeIf { it }?.let {
            finishTrack("FEED_COVER_REQUEST_FAILED")
        }
    }

    @JvmStatic
    fun onFeedRequestStart(isCache: Boolean) {
        if (isCache) {
            trackTime("CACHE_FEED_PRE_REQUEST")
        } else {
            trackTime("NETWORK_FEED_PRE_REQUEST")
        }
    }

    @JvmStatic
    fun onFeedRequestSuccess(isCache: Boolean) {
        // Feed success never finishes the track, unlike feed failure.
        if (isCache) {
            trackTime("CACHE_FEED_POST_REQUEST")
        } else {
            trackTime("NETWORK_FEED_POST_REQUEST")
        }
    }

    @JvmStatic
    fun onFeedRequestFailed(isCache: Boolean, throwable: Throwable? = null) {
        if (isCache) {
            trackTime("CACHE_FEED_POST_REQUEST")
        } else {
            trackTime("NETWORK_FEED_POST_REQUEST")
        }.takeIf { it }?.let {
            finishTrack("FEED_REQUEST_FAILED")
        }
    }

    @JvmStatic
    fun onFeedBind(isCache: Boolean) {
        if (isCache) {
            trackTime("CACHE_FEED_BIND")
        } else {
            trackTime("NETWORK_FEED_BIND")
        }
    }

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

    override fun onResetTrack(mode: String) {
        super.onResetTrack(mode)
        // Only WARM clears these ten events, so a warm start records them afresh; other modes keep
        // them after the base reset.
        if (mode == "WARM") {
            removeEvent("CACHE_FEED_PRE_REQUEST")
            removeEvent("CACHE_FEED_POST_REQUEST")
            removeEvent("CACHE_FEED_BIND")
            removeEvent("CACHE_FEED_COVER_PRE_REQUEST")
            removeEvent("CACHE_FEED_COVER_POST_REQUEST")
            removeEvent("NETWORK_FEED_PRE_REQUEST")
            removeEvent("NETWORK_FEED_POST_REQUEST")
            removeEvent("NETWORK_FEED_BIND")
            removeEvent("NETWORK_FEED_COVER_PRE_REQUEST")
            removeEvent("NETWORK_FEED_COVER_POST_REQUEST")
        }
    }
}

/*
 * Open base for business-side trackers that is both a Tracker and an event listener. Its attach,
 * notify, finish and reset calls all pass unchanged to its own TrackControlImpl, so subclasses get
 * that control behaviour without implementing it.
 */
package com.kwai.performance.fluency.startup.monitor.tracker

import com.kwai.performance.fluency.startup.monitor.tracker.base.Tracker
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackControlImpl
import com.kwai.performance.fluency.startup.monitor.tracker.base.TrackEventListener

open class BusinessTracker : Tracker(), TrackEventListener, TrackControl {

    /**
     * Each instance has its own delegate, and subclasses reach it only through these overrides.
     */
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
}

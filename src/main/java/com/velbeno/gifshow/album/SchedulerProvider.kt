/*
 * Hands out RxJava schedulers through the Schedulers interface: the Android main thread comes from
 * AndroidSchedulers, and the other three come from this package's Schedulers io() and
 * computation() calls.
 */
package com.velbeno.gifshow.album

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

class SchedulerProvider : Schedulers {
    override fun getMainThreadScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }

    override fun getIoScheduler(): Scheduler {
        return com.velbeno.gifshow.album.Schedulers.io()
    }

    /**
     * This uses the same io() call as getIoScheduler, so IO work is not kept apart from other IO.
     */
    override fun getIoWorkScheduler(): Scheduler {
        return com.velbeno.gifshow.album.Schedulers.io()
    }

    override fun getComputationScheduler(): Scheduler {
        return com.velbeno.gifshow.album.Schedulers.computation()
    }
}

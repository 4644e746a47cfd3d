package com.velbeno.gifshow.album

import io.reactivex.Scheduler

/** The threads the album works on; SchedulerProvider gives the usual ones. */
interface Schedulers {
    fun getMainThreadScheduler(): Scheduler

    fun getIoScheduler(): Scheduler

    fun getIoWorkScheduler(): Scheduler

    fun getComputationScheduler(): Scheduler

    companion object {
        @JvmStatic
        fun io(): Scheduler = io.reactivex.schedulers.Schedulers.io()

        @JvmStatic
        fun computation(): Scheduler = io.reactivex.schedulers.Schedulers.computation()
    }
}

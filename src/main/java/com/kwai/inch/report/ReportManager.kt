package com.kwai.inch.report

/**
 * Tracks whether reports can go out: NetWorkStateReceiver tells it when the network is back.
 */
object ReportManager {

    /** When the network was last reported available, 0 if never. */
    @Volatile
    var networkAvailableAt: Long = 0L
        private set

    fun onNetworkAvailable() {
        networkAvailableAt = System.currentTimeMillis()
    }
}

package com.kwai.inch.report

/** Reports a button click or a plain event by name, with the current act id, through ReportSender. */
object ReportTracker {
    @JvmStatic
    fun reportClick(action: String) = ReportSender.reportAction(action)

    @JvmStatic
    fun reportEvent(event: String) = ReportSender.reportAction(event)
}

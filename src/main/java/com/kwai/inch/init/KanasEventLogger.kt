/*
 * Forwards Kanas logger callbacks to ReportLogger under the KanasLogger tag as single text
 * messages.
 */
package com.kwai.inch.init

import com.kwai.kanas.interfaces.KanasLogger
import com.kwai.report.kanas.ReportLogger

internal class KanasEventLogger : KanasLogger {

    override fun logErrors(throwable: Throwable?) {
        // A null throwable appears as the text null.
        ReportLogger.log("KanasLogger", "logErrors throwable=" + throwable)
    }

    override fun logEvent(key: String?, value: String?) {
        ReportLogger.log("KanasLogger", "logEvent key=$key value=$value")
    }
}

/*
 * Forwards Kanas errors and events to LogHelper at info level under the KanasLogger tag; string
 * templates print null arguments as the text null.
 */
package com.kwai.inch.init

import analytics.config.LogHelper
import com.kwai.kanas.interfaces.KanasLogger

class KanasLoggerImpl : KanasLogger {
    override fun logErrors(throwable: Throwable?) {
        LogHelper.info("KanasLogger", "logErrors throwable=$throwable")
    }

    override fun logEvent(key: String?, value: String?) {
        LogHelper.info("KanasLogger", "logEvent key=$key value=$value")
    }
}

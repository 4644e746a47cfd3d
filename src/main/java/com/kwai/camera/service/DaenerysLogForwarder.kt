/*
 * Receives each camera SDK log line and writes it, tagged "daenerys", to both WriteLogUtil and
 * FileLogWriter.
 */
package com.kwai.camera.service

import core.kit.logging.api.writer.FileLogWriter
import app.base.log.core.writer.WriteLogUtil
import com.kwai.camerasdk.log.DaenerysLogObserver

internal object DaenerysLogForwarder : DaenerysLogObserver {

    override fun onLog(log: String) {
        val logTag = "daenerys"
        WriteLogUtil.writelog(logTag, log)
        FileLogWriter.write(logTag, log)
    }
}

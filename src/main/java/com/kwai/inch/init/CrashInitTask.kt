/*
 * Turns on debug mode and reporting, and attaches business context to every crash report. The
 * extra fields are gathered at report time, so they reflect the state at the moment of the crash.
 * Both crash callbacks go to a listener that ignores them.
 */
package com.kwai.inch.init

import android.app.Application
import com.kwai.apm.CrashListener
import com.kwai.apm.message.ExceptionMessage
import com.kwai.inch.report.BusinessReportHelper
import com.kwai.performance.monitor.base.MonitorManager
import com.kwai.performance.stability.crash.monitor.CrashMonitor2
import com.drarotro.inch.account.AccountManager
import deps.common.monitor.crash.config.CrashExtraConfig
import log.core.Logger2
import java.io.File

/**
 * 初始化Java Crash/ANR/Native Crash
 */
object CrashInitTask {
    fun init(application: Application) {
        Logger2.info("CrashInitTask", "CommonInitTask init")
        val builder = CrashMonitor2.Builder()
        builder
            .enableJavaCrash()
            .enableNativeCrash()
            .enableAnrMonitor()
            .setDebugMode(true)
            .setReportEnabled(true)
            .setCallbackConfig(CrashExtraConfig())
            .setExtraInfoProvider { _ ->
                val result = mutableMapOf<String, String>()
                val filterModel = BusinessReportHelper.getFilterModel()
                // When no filter model is set, the safe call yields null, and toString turns that
                // into the text "null", so the key is always present.
                result["filterName"] = filterModel?.displayName.toString()
                result["curPage"] = BusinessReportHelper.getCurPage().toString()
                result["userId"] = AccountManager.getInstance().userId.toString()
                result
            }.setCrashListener(NoOpCrashListener())
        MonitorManager.a(builder.build())
    }

    /**
     * Both callbacks do nothing, whatever message or file they receive.
     */
    private class NoOpCrashListener : CrashListener {
        override fun onCrash(type: Int, message: ExceptionMessage?) {
            //nothing
        }

        override fun onCrashWithFile(type: Int, message: ExceptionMessage?, file: File?) {
            //nothing
        }
    }
}

/*
 * Builds the shared performance-monitor configuration from the application and hands it to
 * MonitorManager. Most values are given as lambdas, so each one, such as the version name, release
 * channel, cache path or device id, is computed only when it is invoked and not while init runs.
 * Nothing guards against repeat calls, so each call builds and hands over a fresh config.
 */
package com.kwai.inch.init

import android.app.Application
import com.kwai.common.android.SystemUtils
import com.kwai.inch.utils.BitmapLoader
import com.kwai.middleware.skywalker.ext.SkywalkerExt
import com.kwai.performance.monitor.base.CommonConfig
import com.kwai.performance.monitor.base.MonitorManager
import com.drarotro.inch.channel.ReleaseChannelManager
import com.velbeno.utility.ToastUtils
import deps.common.concurrent.Async
import deps.common.monitor.base.config.CrashCallbackConfig
import log.core.Logger2

/**
 * 初始化监控通用配置
 */
object CommonInitTask {
    fun init(application: Application) {
        Logger2.info("rayInit", "CommonInitTask init")
        val builder = CommonConfig.Builder()
        builder.e(true)
            .c(application)
            .i(CrashCallbackConfig())
            .j { "inch" }
            .m {
                SystemUtils.getVersionName(application)
            }
            .d {
                ReleaseChannelManager.getReleaseChannel(application)
            }
            .l { "inch.api" }
            .f { BitmapLoader.getCachePath() }
            .k { SkywalkerExt.getSkywalkerId() }
            .h {
                // The callback receives a message and forwards it to ToastUtils with the
                // application's base context.
                ToastUtils.show(it, application.baseContext, "1.0")
            }
            .g {
                Async.getCacheThreadPoolExecutor()
            }
        MonitorManager.e(builder.b())

    }
}

/*
 * Sets up push in two passes. The synchronous pass registers four vendor push channels and
 * initializes PushManager with KwaiPushConfig. The async pass starts push for the application.
 */
package com.kwai.inch.init

import com.kwai.common.android.ProcessUtils
import com.kwai.inch.push.KwaiPushConfig
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.init.InitModule
import com.velbeno.gifshow.push.PushManager
import com.velbeno.gifshow.push.huawei.HuaweiPushChannel
import com.velbeno.gifshow.push.oppo.OppoPushChannel
import com.velbeno.gifshow.push.vivo.VivoPushChannel
import com.velbeno.gifshow.push.xiaomi.XiaomiPushChannel

class PushInitModule : InitModule() {

    override fun onCreate() {
        // All four channel registrations run before PushManager.init below.
        XiaomiPushChannel.register()
        HuaweiPushChannel.register()
        VivoPushChannel.register()
        OppoPushChannel.register()

        AppLogger.withTag("dev11").debug("PUSH_INIT onCreate KwaiPushManager ${ProcessUtils.getProcessName()}")
        PushManager.getInstance().init(KwaiPushConfig())
    }

    override fun asyncOnCreate() {
        AppLogger.withTag("dev11").debug("PUSH_INIT asyncOnCreate KwaiPushManager")
        // Works on the same PushManager singleton that onCreate configured with init.
        PushManager.getInstance().startPush(application)
    }

    override fun needAsyncInit(): Boolean {
        return true
    }
}

/*
 * Sets up Bugly crash reporting at startup. It builds a UserStrategy carrying the release channel,
 * a version string and the package name, attaches the device ID as user data, and initializes the
 * reporter with debug mode taken from isDebug(). It sets the device ID as the user ID when one
 * exists. Only in non-debug builds does it then install CrashHandler and FinalizerTimeoutHandler.
 */
package com.kwai.inch.init

import android.text.TextUtils
import com.kwai.common.android.DeviceInfo
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.middleware.utils.CrashHandler
import com.kwai.modules.middleware.utils.FinalizerTimeoutHandler
import com.tencent.bugly.crashreport.CrashReport
import com.drarotro.inch.channel.ReleaseChannelManager
import com.drarotro.inch.init.InitModule

class BuglyInitModule : InitModule() {
    override fun onCreate() {
        val did = DeviceIDUtil.getDeviceId(application)
        val strategy = CrashReport.UserStrategy(application)
        val channel = ReleaseChannelManager.getChannel(application)
        strategy.run {
            appChannel = channel
            // Only the GUANWANG channel, matched case-insensitively, gets a fixed suffix on its
            // version name, so "2.1.0" becomes "2.1.0.dfbc6e1a"; an empty or other channel reports
            // the plain version name.
            if (!TextUtils.isEmpty(channel) && channel.equals("GUANWANG", ignoreCase = true)) {
                appVersion = "${DeviceInfo.getVersionName(application)}.dfbc6e1a"
            } else {
                appVersion = DeviceInfo.getVersionName(application)
            }
            appPackageName = application.packageName
        }

        CrashReport.putUserData(application, "deviceID", did)
        CrashReport.initCrashReport(application, "YOUR_BUGLY_APP_ID", isDebug(), strategy)
        // setUserId is skipped when there is no device ID, while putUserData above is given the
        // value as is.
        if (did != null) {
            CrashReport.setUserId(did);
        }
        if (!isDebug()) {
            CrashHandler.install(application, true);
            FinalizerTimeoutHandler.install();
        }
    }
}

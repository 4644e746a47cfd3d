/*
 * Configures and starts Kanas analytics. It builds an AnalyticsConfig whose ID supplier reads the
 * OAID from KSecurity and whose session ID supplier returns the device ID, with KanasLoggerImpl as
 * the logger. The config goes to KanasInitializer together with whether the privacy guide
 * agreement was accepted. The logger is then initialized under "inch", and the Azeroth user ID,
 * the account user ID and the device ID are written to AppLogger.
 */
package com.kwai.inch.init

import android.app.Application
import android.text.TextUtils
import analytics.config.AnalyticsConfig
import analytics.config.KanasInitializer
import analytics.config.LogHelper
import com.kuaishou.android.security.KSecurity
import com.kwai.inch.config.SharePreferenceUtils
import com.kwai.kanas.interfaces.Supplier
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.configs.CommonParams
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.kwai.modules.log.AppLogger
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.init.InitModule

class KanasInitModule : InitModule() {
    /**
     * Set as AnalyticsConfig.idSupplier; because oaID is a computed property, each get reads it
     * again, so the result can change once KSecurity becomes initialized.
     */
    private val mInnerSupplier: Supplier<String> = object : Supplier<String> {
        override fun get(): String {
            return oaID
        }
    }

    private val oaID: String
        /**
         * Returns an empty string while KSecurity is uninitialized or when getOAID throws; the
         * exception is printed and logged but never rethrown.
         */
        private get() {
            var oaid = ""
            try {
                if (KSecurity.isInitialize()) {
                    oaid = KSecurity.getOAID()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogHelper.info("KanasInitModule", "getOAID err=" + e.message)
            }
            return oaid
        }

    private fun getUMId(application: Application): String? {
        var umId = ""
        if (!TextUtils.isEmpty(umId)) {
            return umId
        }
        return ""
    }

    override fun onCreate() {
        val config = AnalyticsConfig()
        val umId = getUMId(application)
        config.iuId = umId ?: ""
        config.idSupplier = mInnerSupplier
        config.isEnabled = false
        config.logger = KanasLoggerImpl()
        config.isOffline = false
        // The lambda defers the device ID lookup until the SDK asks for a session ID.
        config.sessionIdSupplier = Supplier { DeviceIDUtil.getDeviceId(application) }
        KanasInitializer.initKanas(application, config, SharePreferenceUtils.isGuidePrivacyAgreement())
        KanasInitializer.initLogger(
            mApplication, "inch"
        )
        val azerothPlugin = Azeroth.get()
        val params: CommonParams = azerothPlugin.commonParams

        AppLogger.info("KanasInitModule Azeroth userId = " + params.userId)

        AppLogger.info("KanasInitModule Account userId = " + AccountManager.getInstance().userId)

        AppLogger.info(
            "KanasInitModule did = "
                + DeviceIDUtil.getDeviceId(application) + " enableQrDebugLogger " + config.isOffline
        )
    }

}

/*
 * Starts the Azeroth middleware and then the camera kit when this init module is created. onCreate
 * builds an AzerothConfig from a new AzerothInitConfig and a DefaultNetworkConfig and hands it to
 * Azeroth.get().init. It then configures KSCameraKit and logs the process name with Azeroth's init
 * state. AzerothConfig only returns the two objects passed to its constructor.
 */
package com.kwai.inch.init.azeroth

import com.kwai.common.android.ProcessUtils
import com.kwai.middleware.azeroth.Azeroth
import com.kwai.middleware.azeroth.configs.CommonParams
import com.kwai.middleware.azeroth.configs.InitConfig
import com.kwai.middleware.azeroth.network.NetworkConfig
import com.kwai.modules.log.AppLogger
import com.kwai.video.kscamerakit.KSCameraKit
import com.drarotro.inch.init.InitModule

class AzerothInitModule : InitModule() {

    override fun onCreate() {
        AppLogger.info("AzerothInitModule init")
        // Runs before the debug line below, so the init state that line logs reflects this call.
        Azeroth.get().init(AzerothConfig(AzerothInitConfig(), DefaultNetworkConfig()))
        KSCameraKit.getInstance().setConfig()
        AppLogger.getLogger("ray11").debug("AzerothInitModule  AZEROTH_INIT " + ProcessUtils.getProcessName() + " c " + Azeroth.get().getInitState())
    }

    /**
     * Both getters return the constructor arguments unchanged, so Azeroth reads the very instances
     * built in onCreate.
     */
    class AzerothConfig(
        private val commonParams: CommonParams,
        private val networkConfig: NetworkConfig
    ) : InitConfig {

        override fun getNetworkConfig(): NetworkConfig {
            return networkConfig
        }

        override fun getCommonParams(): CommonParams {
            return commonParams
        }
    }

    // Keeps every default network setting.
    class DefaultNetworkConfig : NetworkConfig
}

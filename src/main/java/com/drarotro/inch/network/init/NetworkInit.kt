/*
 * Installs a config factory on the shared Retrofit client during startup. The factory supplies
 * request parameters from RetrofitParams. It chooses a signing scheme each time a signature is
 * created: SecuritySignature when the security SDK config service is present and reports that it
 * is initialized, otherwise SaltSignature.
 */
package com.drarotro.inch.network.init

import common.net.retrofit.RetrofitConfig
import com.drarotro.inch.config.SecuritySdkConfig
import com.drarotro.inch.network.RetrofitParams
import com.drarotro.inch.network.signing.SaltSignature
import com.drarotro.inch.network.signing.SecuritySignature
import com.drarotro.inch.init.InitModule
import log.core.Logger2
import com.kwai.component.serviceloader.ServiceBridge
import core.kit.network.retrofit.RetrofitClient
import core.kit.network.retrofit.RetrofitConfigFactory

class NetworkInit : InitModule() {

    override fun onCreate() {
        RetrofitClient.getInstance().setConfigFactory(object : RetrofitConfigFactory{
            override fun createRetrofitConfigParams(): RetrofitConfig.Params {
                return RetrofitParams()
            }

            override fun createRetrofitConfigSignature(): RetrofitConfig.Signature {
                // If no service is registered, config is null, securitySdkInit stays false and
                // salt signing is chosen.
                val config = ServiceBridge.getDefaultService(SecuritySdkConfig::class.java)
                var securitySdkInit = false
                config?.apply {
                    securitySdkInit = this.isSecuritySdkInitialized()
                }
                // Logs which state was seen, so the chosen signing scheme can be traced at
                // runtime.
                Logger2
                    .info("RetrofitConfig", "createRetrofitConfigSignature securitySdkInit=${securitySdkInit}")
                return if (securitySdkInit) SecuritySignature() else SaltSignature()
            }
        })
    }
}

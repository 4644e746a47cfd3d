/*
 * Initializes the payment gateway SDK. It builds a PayInitConfig with a test host, a Retrofit
 * config that decides which URLs belong to the pay domain and supplies a user agent, and
 * AzerothInitConfig as the common params. PayManager is initialized first, and its debug flag is
 * then set to whether the API type is SANDBOX.
 */
package com.kwai.inch.init

import android.content.Context
import android.net.Uri
import android.util.Log
import analytics.config.LogHelper
import com.kwai.common.android.DeviceInfo
import com.kwai.inch.api.ServerEndpoint
import com.kwai.inch.init.azeroth.AzerothInitConfig
import com.drarotro.inch.ApiType
import com.drarotro.inch.init.InitModule
import com.velbeno.gateway.pay.api.PayInitConfig
import com.velbeno.gateway.pay.api.PayManager
import com.velbeno.gateway.pay.api.PayRetrofitInitConfig

class PayInitModule : InitModule() {
    override fun onCreate() {
        val initConfig = PayInitConfig.newBuilder()
            .setDebugHostUrl("gw-test.pay.example")
            .setRetrofitConfig(object : PayRetrofitInitConfig {
                override fun isKwaiUrl(url: String): Boolean {
                    LogHelper.info("PayInitModule@vip", "isKwaiUrl->$url")
                    // A URL matches only when its host is exactly pay.example or ends with
                    // .pay.example. For example, api.pay.example matches, mypay.example does not
                    // because the dot is required, and a URL with no host returns false.
                    val host = Uri.parse(url).host ?: return false
                    return host == "pay.example" || host.endsWith(".pay.example")
                }

                override fun getUserAgent(): String {
                    // The result begins with a space, such as " inch/120" for version code 120.
                    return " inch/" + DeviceInfo.getVersionCode(application)
                }

                override fun getExtraCookieList(): List<String> {
                    return ArrayList()
                }

                override fun processGatewayPayUri(context: Context, url: Uri?) {
                    LogHelper.info("PayInitModule@vip", "processGatewayPayUri->$url")

                }
            })
            .setCommonParams(AzerothInitConfig())
            .setEnableLogger(false)
            .build()
        PayManager.getInstance().initPay(initConfig)
        //debug mode
        PayManager.getInstance().setDebug(ServerEndpoint.instance.getApiType() == ApiType.SANDBOX);
        Log.w("PayInitModule", "payment is debug = " + PayManager.getInstance().isDebug())
    }
}

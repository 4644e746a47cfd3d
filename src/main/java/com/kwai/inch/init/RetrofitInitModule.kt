/*
 * Initializes RetrofitManager with a RetrofitInitConfig whose callbacks supply request metadata.
 * Login state, user ID, token and pass security are read from AccountManager on every call, the
 * device ID comes from DeviceIDUtil, and signing comes from a new SignatureProvider. The system
 * version and manufacturer strings are computed once per module instance, while the channel,
 * version, language, country and similar fields return fixed values.
 */
package com.kwai.inch.init

import android.content.Context
import android.os.Build
import common.net.retrofit.RetrofitConfig
import common.net.retrofit.RetrofitInitConfig
import common.net.retrofit.RetrofitManager
import com.kwai.inch.InchApplication
import com.kwai.inch.push.SignatureProvider
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import com.drarotro.inch.account.AccountManager
import com.drarotro.inch.init.InitModule

class RetrofitInitModule : InitModule() {
    /**
     * Built once from the OS release, for example "ANDROID_13" on Android 13, and returned by
     * getSystemVersion.
     */
    private val mRelease = "ANDROID_" + Build.VERSION.RELEASE
    /**
     * Joins the manufacturer and model as maker(model), so manufacturer "A" with model "B1" gives
     * "A(B1)"; getManufacturer returns it.
     */
    private val mManufacturer = Build.MANUFACTURER + "(" + Build.MODEL + ")"

    private val retrofitInitConfig: RetrofitInitConfig
        /**
         * Each read of this property creates a new anonymous config; onCreate reads it once, so
         * RetrofitManager receives a single instance.
         */
        private get() = object : RetrofitInitConfig() {
            override fun isLoggedIn(): Boolean {
                return AccountManager.getInstance().isLogin
            }

            // A new SignatureProvider is created every time the manager asks for one.
            override fun createRetrofitConfigSignature(): RetrofitConfig.Signature {
                return SignatureProvider()
            }

            override fun getDeviceId(): String {
                // Looked up through DeviceIDUtil on every call rather than cached.
                return DeviceIDUtil.getDeviceId(context)
            }

            override fun getContext(): Context {
                return InchApplication.getApp().applicationContext
            }

            override fun getUserId(): String? {
                // Returns null when AccountManager has no user object.
                return AccountManager.getInstance().user?.userId
            }

            override fun getPassSecurity(): String? {
                return AccountManager.getInstance().passSecurity
            }

            override fun getToken(): String? {
                return AccountManager.getInstance().token
            }

            override fun getManufacturer(): String {
                return mManufacturer
            }

            override fun getOriginChannel(): String {
                return "TEST"
            }

            override fun getChannel(): String {
                return "TEST"
            }

            override fun getUserAgent(): String {
                return "sample-android"
            }

            override fun getPlatformType(): String {
                return "0"
            }

            override fun getCountryCode(): String {
                return "CN"
            }

            override fun getAppType(): String {
                return "0"
            }

            override fun getAppVersionName(): String {
                return "9.9.9.9999"
            }

            override fun getVersionCode(): Int {
                return 13
            }

            override fun getExtraParams(): String {
                return ""
            }

            override fun getPatchVersion(): String {
                return "0"
            }

            override fun getBuildId(): String {
                return "3c2cd3f3"
            }

            override fun getLanguage(): String {
                return "zh-cn"
            }

            override fun getSystemVersion(): String {
                return mRelease
            }

            override fun getVersion(): String {
                return "9.9"
            }
        }

    override fun onCreate() {
        super.onCreate()
        RetrofitManager.getInstance().init(retrofitInitConfig)
    }
}

/*
 * Supplies what RetrofitConfig.Params asks for per request: fixed headers, a Cookie header with
 * login data, a fixed set of device, network and locale query parameters, and a signing step.
 * getHeaders gathers cookies through the overridable putLoginCookies and joins them with
 * buildCookieHeader. processSignature takes a Signature from RetrofitClient's init config and
 * hands it to applySignature, which acts only on SecuritySignature and SaltSignature.
 * processBodyParams adds nothing. Encoding and signing failures are printed or logged rather than
 * thrown.
 */
package com.drarotro.inch.network

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import analytics.config.LogHelper
import app.globals.AppGlobals
import core.kit.network.retrofit.RetrofitClient
import com.kwai.component.serviceloader.ServiceBridge
import com.kwai.common.android.AppContextHolder
import com.kwai.common.android.DeviceInfo
import com.kwai.common.android.NetworkUtils
import com.kwai.common.android.ScreenUtils
import com.kwai.common.util.LocaleUtils
import com.kwai.middleware.azeroth.utils.DeviceIDUtil
import common.net.retrofit.RetrofitConfig
import com.drarotro.inch.service.AccountInfo2
import com.drarotro.inch.service.UmengIdProvider
import com.drarotro.inch.channel.ChannelUtil
import com.drarotro.inch.network.signing.SaltSignature
import com.drarotro.inch.network.signing.SecuritySignature
import okhttp3.Request
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

open class RetrofitParams : RetrofitConfig.Params {

    /**
     * Encodes with UTF-8; if that encoding is reported unsupported, the unencoded string is used
     * instead.
     */
    private fun encodeParam(s: String?): String {
        try {
            return URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return s ?: ""
    }

    private fun getAppContext(): Context {
        return AppContextHolder.getAppContext()
    }

    /**
     * For SaltSignature, a non-empty token replaces the salt before signing, so the HMAC key
     * becomes the caller's token; a null or empty token leaves whatever salt the object already
     * holds. Any other Signature type is skipped, and exceptions are logged, not rethrown.
     */
    private fun applySignature(
        signature: RetrofitConfig.Signature,
        request: Request,
        urlParams: MutableMap<String, String>,
        bodyParams: Map<String, String>,
        token: String?
    ) {
        try {
            if (signature is SecuritySignature) {
                signature.computeSignature(request, urlParams, bodyParams)
            } else if (signature is SaltSignature) {
                if (!TextUtils.isEmpty(token)) {
                    signature.salt = token!!
                }
                signature.computeSignature(request, urlParams, bodyParams)
            }
        } catch (e: Exception) {
            LogHelper.warn("RetrofitParams", "processStreamingPostSignature ->$e")
        }

    }

    /**
     * Joins entries as key=value with ';' between them and drops the trailing ';', e.g. {a=1, b=2}
     * gives "a=1;b=2" in the map's iteration order. A null or empty map gives "", which getHeaders
     * treats as no Cookie header.
     */
    private fun buildCookieHeader(cookieValues: Map<String, String>?): String {
        if (cookieValues == null || cookieValues.isEmpty()) {
            return ""
        }
        val sb = StringBuilder()
        for ((key, value) in cookieValues) {
            sb.append(key).append('=').append(value).append(';')
        }
        sb.deleteCharAt(sb.length - 1)
        return sb.toString()
    }

    /**
     * 往cookies字段添加passToken/userId/token
     */
    open fun putLoginCookies(cookies: MutableMap<String, String>) {
        // Nothing is added when no AccountInfo2 service is registered, so no Cookie header is
        // sent. Null account fields become empty values, and the token key is prefixed by the
        // channel, e.g. channel "x" gives "x.api_st".
        val info = ServiceBridge.getDefaultService(AccountInfo2::class.java)
        if (info != null) {
            val cookieTokenKey = AppGlobals.getChannel() + ".api_st"
            // 登录相关信息加到Cookie中
            cookies["passToken"] = info.passToken?:""
            cookies["userId"] = info.userId?:""
            cookies[cookieTokenKey] = info.token ?:""
            //渠道标识
            cookies["kpn"] = AppGlobals.getChannel()
            //平台
            cookies["kpf"] = "ANDROID"
        }
    }

    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["User-Agent"] = "inch-android"
        headers["Accept-Language"] = "zh-cn"
        headers["Connection"] = "keep-alive"

        //登录默认的Cookie
        val cookies = HashMap<String, String>()
        putLoginCookies(cookies)
        val cookiesString = buildCookieHeader(cookies)
        if (!TextUtils.isEmpty(cookiesString)) {
            headers["Cookie"] = cookiesString
        }
        return headers
    }

    override fun processSignature(
        request: Request,
        urlParams: MutableMap<String, String>,
        bodyParams: MutableMap<String, String>,
        token: String?
    ) {
        // The Signature is requested from the init config on every call; when it is null the
        // request goes out without a signature parameter.
        val config = RetrofitClient.getInstance().initConfig
        val configSignature = config.createRetrofitConfigSignature()
        if (configSignature != null) {
            try {
                applySignature(configSignature, request, urlParams, bodyParams, token)
            } catch (e: Exception) {
                LogHelper.warn("RetrofitParams", "processSignature: $e")
            }

        }
    }

    @SuppressLint("MissingPermission")
    override fun processUrlParams(urlParams: MutableMap<String, String?>) {
        urlParams["app"] = "inch"
        urlParams["ve"] = encodeParam(DeviceInfo.getVersionName(getAppContext())) //版本号信息
        urlParams["fr"] = "android" //系统
        urlParams["md"] = DeviceInfo.getModel() //机型
        urlParams["os"] = DeviceInfo.getReleaseVersion() //系统版本号
        urlParams["oc"] = DeviceInfo.getManufacturer() //机型生产厂商信息
        urlParams["isp"] = NetworkUtils.getSimOperatorName(getAppContext()) //运营商
        urlParams["lat"] = "" //纬度
        urlParams["lon"] = "" //经度
        urlParams["lan"] = LocaleUtils.getLanguage() //系统语言
        val locale = Locale.getDefault()
        urlParams["cc"] = encodeParam(locale.country) //locale信息
        urlParams["did"] = DeviceIDUtil.getDeviceId(getAppContext()) //设备id
        urlParams["mi"] = DeviceInfo.getDeviceId(getAppContext()) //设备id
        urlParams["nt"] = NetworkUtils.getNetworkType(getAppContext()) //网络类型
        // Screen size as width*height, e.g. "1080*2400".
        urlParams["sr"] = "${ScreenUtils.getScreenWidth()}*${ScreenUtils.getScreenHeight()}"
        urlParams["sig"] = "" //签名
        urlParams["ch"] = ChannelUtil.getChannel(getAppContext())
        val umengIdProvider = ServiceBridge.getDefaultService(UmengIdProvider::class.java)
        urlParams["isdg"] = "0"
        urlParams["umid"] = umengIdProvider?.umengId //umeng账号
        urlParams["egid"] = AppGlobals.getName()
        urlParams["wifi"] = NetworkUtils.getWifiSsid() //wifi名称
        urlParams["country"] = "ch"     //国家码
    }

    /**
     * Leaves the body parameters unchanged.
     */
    override fun processBodyParams(bodyParams: MutableMap<String, String>) {
    }
}

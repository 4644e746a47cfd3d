/*
 * Fills the common request parameters on top of RequestParamsProcessor. processUrlParams adds app,
 * device, locale, network, screen and channel fields to the caller's map; screen size is sent as
 * width*height, such as "1080*2340". processCookieMap and getHeaders add the session token, user
 * id and pass token only while AccountManager reports a login. Body params are left to the parent.
 * Values are read fresh from the device and account helpers on every call, so nothing is cached
 * between requests.
 */
package com.kwai.inch.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.globals.AppGlobals;
import lib.core.service.locator.ServiceLocator;
import lib.platform.network.RequestParamsProcessor;

import com.kwai.common.android.AppContextHolder;
import com.kwai.common.android.DeviceInfo;
import com.kwai.common.android.NetworkUtils2;
import com.kwai.common.android.ScreenUtils;
import com.kwai.common.util.LocaleUtils;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.drarotro.inch.account.AccountManager;
import com.drarotro.inch.service.UmengIdProvider;
import com.drarotro.inch.channel.ChannelUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.Map;

public class KwaiRequestParams extends RequestParamsProcessor {

    /**
     * Encodes as UTF-8 form text, so "1.2 beta" becomes "1.2+beta". If the encoding exception is
     * caught, the raw string is kept, or an empty string when it is null or empty.
     */
    private String urlEncode(String ori) {
        String encoded;
        try {
            encoded = URLEncoder.encode(ori, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (TextUtils.isEmpty(ori)) {
                encoded = "";
            } else {
                encoded = ori;
            }
        }
        return encoded;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void processUrlParams(@NonNull Map<String, String> map) {
        // The parent's entries go in first, so any key put below overwrites a parent value with
        // the same key.
        super.processUrlParams(map);
        map.put("app", "inch");
        // 客户端版本
        map.put("ve", urlEncode(DeviceInfo.getVersionName(appContext())));
        // 操作系统
        map.put("fr", "android");
        // 手机型号
        map.put("md", DeviceInfo.getModel());
        // 操作系统版本
        map.put("os", DeviceInfo.getReleaseVersion());
        // 制造商
        map.put("oc", DeviceInfo.getManufacturer());
        // 运营商
        map.put("isp", NetworkUtils2.getSimOperatorName(appContext()));
        // lat and lon are always present but empty.
        map.put("lat", "");
        map.put("lon", "");
        // 语言
        map.put("lan", LocaleUtils.getLanguage());
        // 国家代码
        map.put("cc", urlEncode(Locale.getDefault().getCountry()));
        // 设备id
        map.put("did", DeviceIDUtil.getDeviceId(appContext()));
        // mi carries DeviceInfo's device id, kept separate from the did value from DeviceIDUtil.
        map.put("mi", DeviceInfo.getDeviceId(appContext()));
        // 联网类型
        map.put("nt", NetworkUtils2.getNetworkType2(appContext()));
        // 屏幕分辨率
        map.put("sr", ScreenUtils.getScreenWidth() + "*" + ScreenUtils.getScreenHeight());
        // 签名
        map.put("sig", "");
        // ch and channel below both carry the same ChannelUtil value.
        map.put("ch", ChannelUtil.getChannel(appContext()));

        // When the lookup yields null, umid is left out entirely rather than sent empty.
        UmengIdProvider provider = ServiceLocator.get(UmengIdProvider.class);
        // isdg is always "0".
        map.put("isdg", "0");
        if (provider != null) {
            map.put("umid", provider.getUmengId());
        }
        map.put("egid", AppGlobals.getName());
        map.put("wifi", NetworkUtils2.getWifiSsid());
        // country is fixed to "ch" and does not follow cc, which comes from the default Locale.
        map.put("country", "ch");
        map.put("channel",ChannelUtil.getChannel(appContext()));
    }

    @Override
    public void processBodyParams(@NonNull Map<String, String> map) {
        super.processBodyParams(map);
    }

    @Override
    public void processCookieMap(@NonNull Map<String, String> map) {
        super.processCookieMap(map);
        // Only a logged-in account adds entries; otherwise only the parent's cookies remain in the
        // map.
        if (AccountManager.obtain().isLogin()) {
            // 登录态数据传递
            map.put(AppGlobals.getChannel() + ".api_st", AccountManager.obtain().getToken());
            map.put("userId", AccountManager.obtain().getUserId());
            map.put("passToken", AccountManager.obtain().getPassToken());
            // kpn repeats the AppGlobals channel that prefixes the token key, so a channel "x"
            // gives the key "x.api_st".
            map.put("kpn", AppGlobals.getChannel());
            map.put("kpf", "ANDROID");
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        // Entries are put into the parent's map and that same map is returned, so the parent must
        // supply a mutable map.
        Map<String, String> headers = super.getHeaders();
        headers.put("app-id", "45");
        if(AccountManager.obtain().isLogin()) {
            headers.put("passToken", AccountManager.obtain().getPassToken());
            headers.put("userId", AccountManager.obtain().getUserId());
            // Here the token key is fixed as "inch.api_st", unlike the channel-prefixed cookie
            // key.
            headers.put("inch.api_st", AccountManager.obtain().getToken());
        }
        return headers;
    }

    /**
     * Each call reads AppContextHolder again instead of holding a context in a field.
     */
    private Context appContext() {
        return AppContextHolder.getAppContext();
    }
}

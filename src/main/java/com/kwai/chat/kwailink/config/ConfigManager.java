/*
 * Supplies link tuning values. Most are fixed constants or a choice between a normal and a
 * weak-network value. The instance id, probe domains and push tokens are read from the private
 * preferences file on first use and cached in static fields. The matching setters update both the
 * cache and the file, so once a value is cached later getters don't read storage again. The long
 * helpers also serve other classes, such as ServerClock, for persisting single values.
 */
package com.kwai.chat.kwailink.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kwai.chat.kwailink.base.CalvaLorGlobal;
import com.kwai.chat.kwailink.data.PushTokenInfo;
import com.kwai.chat.kwailink.debug.DebugOptions;
import com.kwai.chat.kwailink.os.network.NetworkUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 链接配置管理器
 *
 */
public class ConfigManager extends Observable {
    /**
     * Held only in memory; setBufferSize ignores zero and negative sizes, so it stays positive.
     */
    private static int bufferSize = 20480;
    /**
     * -1 marks not yet loaded; getInstanceId then reads the stored id, defaulting to 0.
     */
    private static long instanceId = -1;
    private static List<String> netCheckDomains;
    private static List<PushTokenInfo> pushTokens;

    /**
     * Returns defaultValue when there is no context or when the read fails for any reason, such as
     * a non-long value under the key; the failure is logged.
     */
    public static long getLongValue(String key, long defaultValue) {
        long value = defaultValue;
        try {
            Context calvaLorContext = CalvaLorGlobal.getContext();
            if (calvaLorContext != null) {
                SharedPreferences sp = calvaLorContext.getSharedPreferences("pref_calvalor_config", Context.MODE_PRIVATE);
                value = sp.getLong(key, defaultValue);
            }
        } catch (Throwable t) {
            DebugOptions.logError("ConfigManager", "getLongValue exception " + t.getMessage());
        }
        return value;
    }

    /**
     * Unlike getLongValue this catches nothing, so a read failure reaches the caller.
     */
    private static String getStringValue(String key, String defaultValue) {
        Context calvaLorContext = CalvaLorGlobal.getContext();
        String value = defaultValue;
        if (calvaLorContext != null) {
            SharedPreferences sp = calvaLorContext.getSharedPreferences("pref_calvalor_config", Context.MODE_PRIVATE);
            value = sp.getString(key, defaultValue);
        }
        return value;
    }


    public static int getServerMaxMessageSize() {
        int serverMaxMessageSize = CalvaLorGlobal.getKeepAliveInterval();
        return serverMaxMessageSize;
    }

    public static int getMaxMessageSizeKb() {
        return CalvaLorGlobal.getKeepAliveInterval() / 1000;
    }

    public synchronized static long getInstanceId() {
        if (instanceId == -1) {
            instanceId = getLongValue("key_instance_id", 0);
        }
        return instanceId;
    }

    public static int getBufferSize() {
        return bufferSize;
    }

    public synchronized static List<String> getNetCheckDomains() {
        // When nothing is stored the field stays null, so each call reads storage again until
        // domains exist; a JSON error midway keeps the domains parsed before it.
        if (netCheckDomains == null) {
            String domains = getStringValue("net_check_domain", "");
            if (!TextUtils.isEmpty(domains)) {
                netCheckDomains = new ArrayList<String>();
                try {
                    JSONArray jsonArray = new JSONArray(domains);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        netCheckDomains.add(jsonArray.getString(i));
                    }
                } catch (JSONException e) {
                    DebugOptions.logException("ConfigManager", e);
                }
            }
        }
        return netCheckDomains;
    }

    /**
     * 获取探测域名。如果配置中没有，则返回默认域名。
     *
     * @return 探测域名。
     */
    public static String getNetCheckDomain() {
        String netCheckDomain = null;
        List<String> domains = getNetCheckDomains();
        if (domains == null || domains.isEmpty()) {
            netCheckDomain = "netcheck.example";
        } else {
            // Picks one domain at random on every call; a null entry falls back to the fixed
            // default domain.
            Random random = new Random();
            int index = random.nextInt(domains.size());
            netCheckDomain = domains.get(index);
            if (netCheckDomain == null) {
                netCheckDomain = "netcheck.example";
            }
        }
        return netCheckDomain;
    }

    public synchronized static List<PushTokenInfo> getPushTokens() {
        if (pushTokens == null) {
            String tokens = getStringValue("key_push_token", "");
            // Unlike the domains, an empty list is cached when nothing is stored, so storage is
            // read only once; a JSON error is ignored and keeps the tokens parsed before it.
            pushTokens = new ArrayList<PushTokenInfo>();
            if (!TextUtils.isEmpty(tokens)) {
                try {
                    JSONArray jsonArray = new JSONArray(tokens);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject pushTokenJsonObject = jsonArray.getJSONObject(i);
                        PushTokenInfo pushTokenInfo = new PushTokenInfo(pushTokenJsonObject);
                        pushTokens.add(pushTokenInfo);
                    }
                } catch (JSONException e) {

                }
            }
        }
        return pushTokens;
    }

    public static int getConnectTimeout() {
        // 20000 ms on a weak network, else 15000 ms; getConnectTimeoutMs returns the same values.
        return NetworkUtils2.isWeakNetwork() ? 20000 : 15000;
    }

    public static int getPingTimeout() {
        return NetworkUtils2.isWeakNetwork() ? 6000 : 4000;
    }

    public static int getMaxMessageSize() {
        // 3 * 1024 * 1024 = 3145728 bytes.
        return 3 * 1024 * 1024;
    }

    public static int getDefaultTimeout() {
        return 4000;
    }

    public static int getConnectTimeoutMs() {
        return NetworkUtils2.isWeakNetwork() ? 20000 : 15000;
    }

    public synchronized static void putLongValue(String key, long value) {
        Context calvaLorContext = CalvaLorGlobal.getContext();
        if (calvaLorContext != null) {
            try {
                SharedPreferences sp = calvaLorContext.getSharedPreferences("pref_calvalor_config", Context.MODE_PRIVATE);
                SharedPreferences.Editor spEditor = sp.edit();
                spEditor.putLong(key, value);
                // commit writes synchronously, so the value is on disk before the method returns;
                // failures are logged, not thrown.
                spEditor.commit();
            } catch (Throwable t) {
                DebugOptions.logError("ConfigManager", "putLongValue exception " + t.getMessage());
            }
        }
    }

    private synchronized static void putStringValue(String key, String value) {
        Context calvaLorContext = CalvaLorGlobal.getContext();
        if (calvaLorContext != null) {
            SharedPreferences sp = calvaLorContext.getSharedPreferences("pref_calvalor_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putString(key, value);
            spEditor.commit();
        }
    }


    public synchronized static void setInstanceId(long newInstanceId) {
        // Storage is written only when the value differs from the cache; a call before any load
        // compares against -1.
        if (newInstanceId != instanceId) {
            instanceId = newInstanceId;
            putLongValue("key_instance_id", instanceId);
        }
    }

    public synchronized static void setBufferSize(int newBufferSize) {
        if (newBufferSize > 0) {
            bufferSize = newBufferSize;
        }
    }

    public synchronized static void setNetCheckDomains(String[] domains) {
        // Null or empty input is ignored, so the stored domains can't be cleared through this
        // method.
        if (domains == null || domains.length == 0) {
            return;
        }
        //保存
        putStringValue("net_check_domain", Arrays.toString(domains));
        // The cache becomes a fixed-size list view backed by the caller's array.
        netCheckDomains = Arrays.asList(domains);
    }

    public synchronized static void setPushTokens(List<PushTokenInfo> sPushTokens) {
        // Null or empty lists are ignored, so existing tokens can't be cleared here; otherwise
        // each token is serialized with toJSONObject into one JSON array, and the caller's list
        // itself becomes the cache.
        if (sPushTokens == null || sPushTokens.isEmpty()) {
            return;
        }

        JSONArray pushTokens = new JSONArray();
        for (int i = 0; i < sPushTokens.size(); i++) {
            pushTokens.put(sPushTokens.get(i).toJSONObject());
        }

        putStringValue("key_push_token", pushTokens.toString());

        //保存
        ConfigManager.pushTokens = sPushTokens;
    }
}

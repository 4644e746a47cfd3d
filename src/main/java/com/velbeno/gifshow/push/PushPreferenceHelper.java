/*
 * Persists push state as strings: unique ids, the last status report time, per-channel register
 * times and provider tokens, and the register interval, with lists and maps stored as JSON through
 * the shared Gson. Every read and write passes through getString and putString, which use the
 * SharedPreferences file directly only in the push process and go through PushProvider everywhere
 * else. The singleton is built from the first context given to getInstance.
 */
package com.velbeno.gifshow.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.CommonUtils;
import com.velbeno.gifshow.push.model.PushRegisterResponse;
import com.velbeno.gifshow.push.util.PushUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@RestrictTo(RestrictTo.Scope.LIBRARY)
@WorkerThread
public class PushPreferenceHelper {

    private static final String KEY_UNIQUE_IDS = "push_unique_ids";

    private static final String KEY_LAST_REPORT_STATUS_MS = "last_report_status_ms";
    private static final String KEY_LAST_REGISTER_TIME = "last_push_register_time";
    private static final String KEY_PROVIDER_TOKENS = "push_register_provider_tokens";
    private static final String KEY_REGISTER_INTERVAL = "push_register_interval_string";

    private static final Type lastRegisterTimeType = new TypeToken<Map<String, Long>>() {
    }.getType();
    private static final Type providerTokensType = new TypeToken<Map<String, String>>() {
    }.getType();

    /**
     * Volatile so double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PushPreferenceHelper instance = null;

    private SharedPreferences preferences;

    private PushPreferenceHelper(Context context) {
        // One file per app, named after the package with a suffix, readable only by this app.
        preferences = context.getSharedPreferences(context.getPackageName() + "_push_config",
                Context.MODE_PRIVATE);
    }

    /**
     * Contexts passed after the first call are ignored.
     */
    public static PushPreferenceHelper getInstance(Context context) {

        if (instance == null) {
            synchronized (PushPreferenceHelper.class) {
                if (instance == null) {
                    instance = new PushPreferenceHelper(context);
                }
            }
        }
        return instance;
    }

    public List<String> getUniqueIds() {
        List<String> uniqueIds;

        // An empty stored value or malformed JSON both yield an empty mutable list rather than
        // null.
        String value = getString(KEY_UNIQUE_IDS, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                uniqueIds = CommonUtils.GSON.fromJson(value, new TypeToken<List<String>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                uniqueIds = new ArrayList<>();
            }
        } else {
            uniqueIds = new ArrayList<>();
        }
        return uniqueIds;
    }

    public long getLastReportStatusMs() {
        String value = getString(KEY_LAST_REPORT_STATUS_MS, "");
        // Missing returns 0; an unparsable value returns the current time instead.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return System.currentTimeMillis();
        }
    }

    public Map<String, Long> getLastRegisterTimes() {
        // The "{}" default parses to an empty map; a stored "null" gives null, replaced below.
        // Malformed JSON is not caught here, so JsonSyntaxException reaches the caller.
        String value = getString(KEY_LAST_REGISTER_TIME, "{}");
        Map<String, Long> result = CommonUtils.GSON.fromJson(
                value,
                lastRegisterTimeType);
        if (result == null)
            result = new HashMap<>();
        return result;
    }

    public SharedPreferences getSharedPreferences() {
        return preferences;
    }

    public long getRegisterIntervalMs() {
        //有效间隔时间,默认30分钟
        String intervalString = getString(KEY_REGISTER_INTERVAL, "");
        // Default is 30 * 60 * 1000 = 1,800,000 ms; a stored non-numeric value throws
        // NumberFormatException from here.
        if (TextUtils.isEmpty(intervalString)) return 30 * 60 * 1000;
        else return Long.parseLong(intervalString);
    }

    public Map<String, String> getProviderTokens() {
        String value = getString(KEY_PROVIDER_TOKENS, "{}");
        Map<String, String> result = CommonUtils.GSON.fromJson(
                value,
                providerTokensType);
        if (null == result)
            result = new HashMap<>();
        return result;
    }

    public void saveRegisterResponse(PushRegisterResponse data) {
        // Only the interval from the response is stored.
        saveRegisterIntervalMs(data.mPushRegisterInterval);
    }

    public void saveUniqueIds(List<String> uniqueIds) {
        putString(KEY_UNIQUE_IDS, CommonUtils.GSON.toJson(uniqueIds));
    }

    public void saveLastRegisterTimes(Map<String, Long> lastRegisterTimes) {
        // 移除空的key
        if (lastRegisterTimes != null) {
            // Empty keys are removed from the caller's own map before it is written.
            for (Iterator<Map.Entry<String, Long>> iterator = lastRegisterTimes.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, Long> next = iterator.next();
                String key = next.getKey();
                if (TextUtils.isEmpty(key)) {
                    iterator.remove();
                }
            }
        }
        // A serialization failure is logged rather than thrown, leaving the previous stored value.
        try {
            putString(KEY_LAST_REGISTER_TIME, CommonUtils.GSON.toJson(lastRegisterTimes));
        } catch (Exception e) {
            Azeroth.get()
                    .getLogger()
                    .e("push", "PushPreferenceHelper setLastPushRegisterTime failed", e);
        }
    }

    public void saveLastReportStatusMs(long ms) {
        putString(KEY_LAST_REPORT_STATUS_MS, String.valueOf(ms));
    }

    public void saveRegisterIntervalMs(long ms) {
        putString(KEY_REGISTER_INTERVAL, String.valueOf(ms));
    }

    public void saveProviderTokens(Map<String, String> providerTokens) {
        // 移除空的key
        if (providerTokens != null) {
            for (Iterator<Map.Entry<String, String>> iterator = providerTokens.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> next = iterator.next();
                String key = next.getKey();
                if (TextUtils.isEmpty(key)) {
                    iterator.remove();
                }
            }
        }
        try {
            putString(KEY_PROVIDER_TOKENS, CommonUtils.GSON.toJson(providerTokens));
        } catch (Exception e) {
            Azeroth.get()
                    .getLogger()
                    .e("push", "PushPreferenceHelper setPushRegisterProviderTokens failed", e);
        }
    }

    private String getString(String key, String defaultValue) {
        Context me = Azeroth.get().getContext();
        // Only the push process touches the file directly; other processes delegate to
        // PushProvider, so both read and write one store.
        if (PushUtils.isPushProcess(me)) {
            return preferences.getString(key, defaultValue);
        }
        return PushProvider.getString(me, key, defaultValue);
    }

    private void putString(String key, String value) {
        Context me = Azeroth.get().getContext();
        if (PushUtils.isPushProcess(me)) {
            preferences.edit().putString(key, value).apply();
        } else {
            PushProvider.putString(me, key, value);
        }
    }
}

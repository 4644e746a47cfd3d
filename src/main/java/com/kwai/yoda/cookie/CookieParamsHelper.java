/*
 * Fills string maps with the key-value pairs sent as cookies for web pages. processCookieParams
 * writes app identity, location, network type and device fields, then lets the app's cookie
 * processor and the bridge's document-cookie processor edit the same map. processCookieBodyParams
 * hands a body map only to the bridge's HTTP-only processor. Values are read on every call from
 * the AzerothContextHolder singleton and the YodaBridge configuration, and because every write is
 * a plain put, a later step overwrites any key an earlier step set.
 */
package com.kwai.yoda.cookie;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.kwai.middleware.azeroth.AzerothContextHolder;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.util.NetUtil;
import com.kwai.yoda.util.YodaLogUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CookieParamsHelper {
  /**
   * Fixed-size list of the keys this class can write; set works on it, but add or remove throws
   * UnsupportedOperationException.
   */
  static final List<String> COOKIE_KEYS = Arrays.asList(
    "kpn",
    "kpf",
    "userId",
    "did",
    "c",
    "ver",
    "appver",
    "language",
    "countryCode",
    "sys",
    "mod",
    "deviceName",
    "lon",
    "lat",
    "net"
  );

  /**
   * Mutable shared set seeded with three keys; appendImportantKey grows it at runtime, and a key
   * that is already present stays a single entry.
   */
  public static final Set<String> IMPORTANT_KEYS = new HashSet<>(Arrays.asList(
    "appver",
    "sys",
    "did"
  ));

  public static void appendImportantKey(String... keys) {
    CookieParamsHelper.IMPORTANT_KEYS.addAll(Arrays.asList(keys));
  }

  /**
   * The context argument is not read; the map goes straight to the HTTP-only cookie processor.
   */
  public static void processCookieBodyParams(@NonNull Context context, @NonNull final Map<String, String> params) {
    setExtraBodyCookie(params);
  }

  public static void processCookieParams(@NonNull Context context, @NonNull final Map<String, String> requestHeaderParams) {
    setAppInfoValues(requestHeaderParams);
    // A coordinate of exactly 0.0 counts as unknown, so no lon or lat is written in that case
    // rather than sending "0.0".
    if (AzerothContextHolder.getInstance().getAppInfo().getLongitude() != 0d) {
      requestHeaderParams.put("lon", String.valueOf(AzerothContextHolder.getInstance().getAppInfo().getLongitude()));
    }
    if (AzerothContextHolder.getInstance().getAppInfo().getLatitude() != 0d) {
      requestHeaderParams.put("lat", String.valueOf(AzerothContextHolder.getInstance().getAppInfo().getLatitude()));
    }
    requestHeaderParams.put("net", NetUtil.getNetType(context));
    // Device fields come after app fields, and the two processors run last, so they see every
    // standard key and can replace or remove any of them.
    setDeviceInfoValues(requestHeaderParams);
    setCustomInfos(requestHeaderParams);
    setExtraUrlCookie(requestHeaderParams);
  }

  /**
   * Writes into either a JSONObject or a Map, which lets setDeviceInfoValues serve both kinds of
   * target; any other object is skipped without error.
   */
  private static void putAppInfoKeyValue(Object keyValueCollections, String key, String value) {
    if (keyValueCollections instanceof JSONObject) {
      try {
        ((JSONObject) keyValueCollections).put(key, value);
      } catch (JSONException e) {
        // A failed JSON put is printed and dropped, so the remaining keys are still written.
        e.printStackTrace();
      }
    } else if (keyValueCollections instanceof Map) {
      ((Map) keyValueCollections).put(key, value);
    }
  }

  private static void setAppInfoValues(Object keyValueCollections) {
    putAppInfoKeyValue(keyValueCollections, "kpn", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getAppInfo().getProductName()));
    putAppInfoKeyValue(keyValueCollections, "kpf", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getAppInfo().getPlatform()));
    putAppInfoKeyValue(keyValueCollections, "userId", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getInitParams().getCommonParams().getUserId()));
    putAppInfoKeyValue(keyValueCollections, "did", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getAppInfo().getDeviceId()));
    // Channel and country code are upper-cased with Locale.US so the result does not shift with
    // the device locale; a lower-case i always becomes I.
    putAppInfoKeyValue(keyValueCollections, "c", AzerothContextHolder.getInstance().getAppInfo().getChannel().toUpperCase(Locale.US));
    putAppInfoKeyValue(keyValueCollections, "ver", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getAppInfo().getVersion()));
    putAppInfoKeyValue(keyValueCollections, "appver", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getAppInfo().getAppVersion()));
    putAppInfoKeyValue(keyValueCollections, "language", TextUtils.emptyIfNull(AzerothContextHolder.getInstance().getAppInfo().getLanguage()));
    putAppInfoKeyValue(keyValueCollections, "countryCode", AzerothContextHolder.getInstance().getAppInfo().getCountryIso().toUpperCase(Locale.US));
  }

  private static void setCustomInfos(Map<String, String> requestHeaderParams) {
    AzerothContextHolder.getInstance()
      .getInitParams()
      .getCookieConfig()
      .getCookieProcessor()
      .processCookieMap(requestHeaderParams);
  }

  public static void setDeviceInfoValues(Object keyValueCollections) {
    // Gives values such as "ANDROID_13" for sys and "Maker(Model)" for mod.
    putAppInfoKeyValue(keyValueCollections, "sys", "ANDROID" + "_" + Build.VERSION.RELEASE);
    putAppInfoKeyValue(keyValueCollections, "mod", Build.MANUFACTURER + "(" + Build.MODEL + ")");
    BridgeInitConfig config = YodaBridge.get().getConfig();
    // deviceName is written only when the bridge config exists and names a non-empty device;
    // otherwise the key is left untouched.
    if (config != null && !TextUtils.isEmpty(config.getDeviceName())) {
      putAppInfoKeyValue(keyValueCollections, "deviceName",
        YodaBridge.get().getConfig().getDeviceName());
    }
  }

  private static void setExtraBodyCookie(Map<String, String> postBodyParams) {
    // Any exception from the processor, including one from a null processor, is logged and
    // swallowed so cookie building still completes.
    try {
      BridgeInitConfig config = YodaBridge.get().getConfig();
      if (config != null) {
        config.getHttpOnlyCookieProcessor().accept(postBodyParams);
      }
    } catch (Exception e) {
      YodaLogUtil.e(CookieParamsHelper.class.getSimpleName(), e);
    }
  }

  private static void setExtraUrlCookie(Map<String, String> queryParams) {
    try {
      BridgeInitConfig config = YodaBridge.get().getConfig();
      if (config != null) {
        // Same guard as the body path, but here the document-cookie processor is applied to the
        // header map.
        config.getDocumentCookieProcessor().accept(queryParams);
      }
    } catch (Exception e) {
      YodaLogUtil.e(CookieParamsHelper.class.getSimpleName(), e);
    }

  }
}

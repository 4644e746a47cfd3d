/*
 * Selects which configured prefetch requests should fire for a given event.
 * getPrefetchInfoWithEventKey reads the stored map of offline package models and picks entries
 * whose event matches. It fills ${name} placeholders in their content, first from page-supplied
 * JSON or a callback, then from the page URL's query and the app's common parameters. It then
 * skips entries that the per-package usage record shows were already prefetched and are still
 * cached. Selected entries are stamped with their package id and version and appended to the
 * caller's list; all lasting state lives in SharedPreferences and the pre-cache store.
 */
package com.kwai.yoda.hybrid;

import android.net.Uri;
import android.os.Build;

import androidx.annotation.WorkerThread;

import com.google.gson.reflect.TypeToken;
import com.kwai.middleware.azeroth.AzerothContextHolder;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.db.H5PreCacheStore;
import com.kwai.yoda.model.PrefetchInfo;
import com.kwai.yoda.model.offline.OfflinePackageInfoModel;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.RequestKeyUtil;
import com.kwai.yoda.util.StringUtil;

import shared.common.base.util.text.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class PrefetchInfoUtil {

  /**
   * Source-only marker for int load states; only two constants exist, 1 for success and 0 for
   * failure.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface PrefetchInfoLoadState {

    int SUCCESS = 1;

    int FAIL = 0;
  }

  /**
   * Opening of a placeholder; its length of 2 is why the parsers take substring(index + 2) to
   * reach the name.
   */
  private static final String PREFTX_CONTENT = "${";

  private static final String SUFFIX_CONTENT = "}";

  /**
   * Escaped form of SUFFIX_CONTENT so that String.split, which takes a regular expression, reads
   * it as a literal brace.
   */
  private static final String SUFFIX_CONTENT_SPLIT = "\\}";

  /**
   * Turns a query-parameter name into its placeholder, e.g. name "id" gives "${id}".
   */
  private static final String FORMAT_CONTENT_KEY = "${%s}";

  /**
   * Preferences key of the stored map of offline package models whose prefetch lists are scanned.
   */
  private static final String KEY_HYBRID_CONFIG = "key_hybrid_config";

  /**
   * Must run off the main thread because it reads preferences and the cache store. Results are
   * appended to the caller's list; when no config is stored, the list is left unchanged.
   */
  @WorkerThread
  public static void getPrefetchInfoWithEventKey(String eventkey
      , String url, String content, PrefetchEventCallback prefetchEventCallback
      , List<PrefetchInfo> result) {
    // getMap never returns null, so an absent or unreadable config gives an empty map and nothing
    // is added.
    Map<String, OfflinePackageInfoModel> cfg = SharedPreferencesUtil.getMap(AzerothContextHolder.get().getContext(), KEY_HYBRID_CONFIG, String.class, OfflinePackageInfoModel.class);
    if (cfg != null && !cfg.isEmpty()) {
      for (String key:cfg.keySet()) {
        OfflinePackageInfoModel info = cfg.get(key);
        if (info == null) {
          continue;
        }
        for (PrefetchInfo prefetchInfo : info.prefetchInfoList) {
          // Entries need both a URL and an event. The event test is a substring match, so an
          // mEvent of "pageLoad" is selected for the key "Load".
          if (StringUtils.isEmpty(prefetchInfo.mUrl) || StringUtils.isEmpty(prefetchInfo.mEvent)
              || !prefetchInfo.mEvent.contains(eventkey)) {
            continue;
          }
          // Placeholders are filled only when there is content. Page-supplied JSON takes
          // precedence over the callback, and both paths then apply URL and common parameters.
          if (!StringUtils.isEmpty(prefetchInfo.mContent)) {
            if (StringUtils.isEmpty(content)) {
              prefetchInfo = handleContent(url, prefetchEventCallback, prefetchInfo);
            } else {
              prefetchInfo = handleContentForH5(url, content, prefetchInfo);
            }
          }
          // This check runs after substitution because the cache lookup key is built from the
          // final content.
          if (!isEventKeyShouldPrefetch(prefetchInfo, info.hyId, info.version)) {
            continue;
          }
          // Version and package id are copied onto the entry only once it has been selected.
          prefetchInfo.mVersion = info.version;
          prefetchInfo.mHyId = info.hyId;
          result.add(prefetchInfo);
        }
      }
    }
  }

  /**
   * Fills placeholders by asking the callback for each name. Example: content "a=${x}&b=${y}"
   * splits on "}" into "a=${x" and "&b=${y", giving the names x and y. If the callback returns "1"
   * for x, every "${x}" becomes "1".
   */
  private static PrefetchInfo handleContent(String url, PrefetchEventCallback prefetchEventCallback, PrefetchInfo prefetchInfo) {
    if (prefetchInfo.mContent.contains(PREFTX_CONTENT)) {
      String[] keys = prefetchInfo.mContent.split(SUFFIX_CONTENT_SPLIT);
      for (String key:keys) {
        int index = key.indexOf(PREFTX_CONTENT);
        // The length test skips pieces with an empty name, such as "${}".
        if (index >= 0 && index + 2 < key.length()) {
          key = key.substring(index + 2);
          String contentValue = prefetchEventCallback.parsePlaceHolder(key);
          // An empty answer, or one equal to the name, leaves the placeholder in place, so the
          // later URL and common-parameter pass can still fill it.
          if (!StringUtils.isEmpty(contentValue) && !contentValue.equals(key)) {
            prefetchInfo.mContent = prefetchInfo.mContent.replace(PREFTX_CONTENT + key + SUFFIX_CONTENT, contentValue);
          }
        }
      }
    }
    return processPretchInfo(url, prefetchInfo);
  }

  /**
   * Same scan as handleContent, but values come from the page content parsed as a JSON object of
   * string pairs.
   */
  private static PrefetchInfo handleContentForH5(String url, String content, PrefetchInfo prefetchInfo) {
    if (prefetchInfo.mContent.contains(PREFTX_CONTENT)) {
      Map<String, String> contentMap = GsonUtil.fromJson(content, new TypeToken<HashMap<String, String>>(){}.getType());
      String[] keys = prefetchInfo.mContent.split(SUFFIX_CONTENT_SPLIT);
      for (String key:keys) {
        int index = key.indexOf(PREFTX_CONTENT);
        if (index >= 0 && index + 2 < key.length()) {
          key = key.substring(index + 2);
          String contentValue = contentMap.get(key);
          if (!StringUtils.isEmpty(contentValue) && !contentValue.equals(key)) {
            prefetchInfo.mContent = prefetchInfo.mContent.replace(PREFTX_CONTENT + key + SUFFIX_CONTENT, contentValue);
          }
        }
      }
    }
    return processPretchInfo(url, prefetchInfo);
  }

  /**
   * Prefetch is needed unless a usage record exists for hyId at this version or newer, lists this
   * exact event, and the pre-cache still holds the response. Example: a record at version 3 with
   * the package at version 4 always prefetches; at version 4 with the event listed and a live
   * cache item, the entry is skipped.
   */
  private static boolean isEventKeyShouldPrefetch(PrefetchInfo prefetchInfo, String hyId, int version) {
    PrefetchInfoParams cache = SharedPreferencesUtil.getObject(AzerothContextHolder.get().getContext(), String.format("key_prefetch_used_%s_config", hyId), PrefetchInfoParams.class);
    if (cache == null) {
      return true;
    }
    if (cache.mVersion < version) {
      return true;
    }
    // Unlike the selection step, this compares events by equality.
    for (String event:cache.mEvents) {
      if (prefetchInfo.mEvent.equals(event)) {
        if (isNotExpireInDB(prefetchInfo)) {
          return false;
        }
      }
    }
    return true;
  }

  private static boolean isNotExpireInDB(PrefetchInfo prefetchInfo) {
    // The key depends on URL, method and the substituted content, so any change to the content
    // gives a different lookup.
    String key = RequestKeyUtil.generateDefaultRequestKey(prefetchInfo.mUrl, prefetchInfo.mMethod, prefetchInfo.mContent);
    // A non-null item from the store counts as not expired.
    return H5PreCacheStore.getInstance().getPreCacheItemForResquestKeyWithCurrentTime(key) != null;
  }

  /**
   * Second placeholder pass: URL query values first, then fixed common-parameter and device
   * placeholders; finally the content-type header is moved into mContentType. Without common
   * parameters the entry is returned untouched, header included.
   */
  private static PrefetchInfo processPretchInfo(String url, PrefetchInfo prefetchInfo) {
    if (AzerothContextHolder.get().getCommonParams() == null) {
      return prefetchInfo;
    }
    if (!StringUtils.isEmpty(url)) {
      try {
        Uri uri = Uri.parse(url);
        Set<String> paramNames = uri.getQueryParameterNames();
        // prefetchEvents is skipped. An empty value still erases its placeholder: "?id=&p=2" turns
        // "${id}" into "" and "${p}" into "2".
        for (String key:paramNames) {
          if (key.equals("prefetchEvents")) {
            continue;
          }
          String value = uri.getQueryParameter(key);
          if (StringUtils.isEmpty(value)) {
            replace(prefetchInfo, StringUtil.format(FORMAT_CONTENT_KEY, key), "");
            continue;
          }
          replace(prefetchInfo, StringUtil.format(FORMAT_CONTENT_KEY, key), value);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // Query values are applied first, so a query parameter named kpn overrides the common product
    // name.
    replace(prefetchInfo, "${kpn}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getProductName()));
    replace(prefetchInfo, "${kpf}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getPlatform()));
    replace(prefetchInfo, "${userId}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getUserId()));
    replace(prefetchInfo, "${did}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getDeviceId()));
    replace(prefetchInfo, "${c}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getChannel()).toUpperCase(Locale.US));
    replace(prefetchInfo, "${ver}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getVersion()));
    replace(prefetchInfo, "${appver}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getAppVersion()));
    replace(prefetchInfo, "${language}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getLanguage()));
    replace(prefetchInfo, "${countryCode}", StringUtils.emptyIfNull(AzerothContextHolder.get().getCommonParams().getCountryCode()).toUpperCase(Locale.US));
    replace(prefetchInfo, "${sys}", "ANDROID_" + Build.VERSION.RELEASE);
    replace(prefetchInfo, "${mod}", Build.MANUFACTURER + "(" + Build.MODEL + ")");
    // Falls back to a fixed device name when the bridge has no config.
    replace(prefetchInfo, "${deviceName}", YodaBridge.get().getConfig() != null ? YodaBridge.get().getConfig().getDeviceName() : "android_device_name");
    replace(prefetchInfo, "${lat}", String.valueOf(AzerothContextHolder.get().getCommonParams().getLatitude()));
    replace(prefetchInfo, "${lon}", String.valueOf(AzerothContextHolder.get().getCommonParams().getLongitude()));
    Map<String, String> headmap = prefetchInfo.mHeaderMap;
    // Only the exact lowercase key is moved, and it is removed from the header map so that it is
    // held only in mContentType.
    if (headmap != null && headmap.containsKey("content-type")) {
      String contentType = headmap.remove("content-type");
      prefetchInfo.mContentType = contentType;
    }
    return prefetchInfo;
  }

  /**
   * Replaces every occurrence; empty content or an absent key leaves the entry unchanged.
   */
  private static void replace(PrefetchInfo prefetchInfo, String key, String value) {
    if (!StringUtils.isEmpty(prefetchInfo.mContent) && prefetchInfo.mContent.contains(key)) {
      prefetchInfo.mContent = prefetchInfo.mContent.replace(key, value);
    }
  }
}

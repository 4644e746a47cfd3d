/*
 * Builds analytics events for web view loads, JS bridge calls, hybrid package loads and prefetch,
 * and hands them as JSON to the Azeroth stat logger. Most reports are sent twice: once as a flat
 * params object under its own event name, and once as a radar event under "radar_log". A radar
 * event wraps RadarData entries (key, value, dimension) together with a project id, URL packages
 * and the user agent. Filling a radar event reads web view history and settings, so the bridge V2
 * reports are posted to the main thread first, while serialization and the logger call are queued
 * on an Azeroth executor. sWebViewInfoProvider is static state installed once through
 * initWebViewInfoProvider; until then the version is empty and the kernel check is false.
 */
package com.kwai.yoda.logger;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.kwai.middleware.azeroth.Azeroth2;
import com.kwai.middleware.azeroth.async.AzerothExecutors;
import com.kwai.middleware.azeroth.logger.StatLogger;
import com.kwai.yoda.BridgeInitConfig;
import com.kwai.yoda.YodaBridge;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.cookie.CookieInjectManager;
import com.kwai.yoda.cookie.CookieParamsHelper;
import com.kwai.yoda.hybrid.SecurityPolicyChecker;
import com.kwai.yoda.model.LaunchModelInternal;
import com.kwai.yoda.util.GsonUtil;
import com.kwai.yoda.util.UrlUtil;
import com.kwai.yoda.util.YodaLogUtil;

import lib.middleware.common.base.utils.StringUtils;
import lib.middleware.common.base.utils.ThreadUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class YodaLogger {
    /**
     * Format pattern whose %s getDefaultProjectId fills with the common params' kpn; used whenever
     * a web view's launch model gives no project id of its own.
     */
    private static final String DEFAULT_PROJECT_ID = "yoda_kpn_%s";
    private static final String TAG = "YodaLogger";
    /**
     * Static and unsynchronized; each reader copies it into a local first, so the null check and
     * the call see the same instance.
     */
    private static WebViewInfoProvider sWebViewInfoProvider;

    public interface WebViewInfoProvider {
        @NonNull
        String getWebViewVersion();

        boolean useKsWebViewKernel();
    }

    public static void initWebViewInfoProvider(@NonNull WebViewInfoProvider webViewInfoProvider) {
        sWebViewInfoProvider = webViewInfoProvider;
    }

    /**
     * Returns an empty string rather than null while no provider has been installed.
     */
    static String getWebViewVersion() {
        WebViewInfoProvider webViewInfoProvider = sWebViewInfoProvider;
        return webViewInfoProvider != null ? webViewInfoProvider.getWebViewVersion() : "";
    }

    @VisibleForTesting
    static String getDefaultProjectIdForTest() {
        return getDefaultProjectId();
    }

    @VisibleForTesting
    static RadarEvent resolveRadarForTest(YodaBaseWebView yodaBaseWebView) {
        return resolveRadar(yodaBaseWebView, "webview_load");
    }

    /**
     * Null or empty input gives null, and resolveRadar then leaves that URL package unset.
     * Otherwise pageType is always 2 and identity comes from the common params.
     */
    static RadarEvent.UrlPackage buildFromUrl(String str) {
        if (StringUtils.isEmpty(str)) {
            return null;
        }
        RadarEvent.UrlPackage urlPackage = new RadarEvent.UrlPackage();
        urlPackage.pageType = 2;
        urlPackage.identity = Azeroth2.INSTANCE.getCommonParams().getIdentity();
        try {
            Uri parse = Uri.parse(str);
            // Opaque URIs such as "mailto:x" return with identity only, with no page or params,
            // because query parameters can't be read from them.
            if (!parse.isHierarchical()) {
                return urlPackage;
            }
            urlPackage.page = StringUtils.nullToEmpty(str);
            HashMap hashMap = new HashMap();
            for (String str2 : parse.getQueryParameterNames()) {
                String queryParameter = parse.getQueryParameter(str2);
                if (queryParameter != null) {
                    hashMap.put(str2, queryParameter);
                }
            }
            urlPackage.params = GsonUtil.toJson(hashMap);
            return urlPackage;
        } catch (Exception e) {
            YodaLogUtil.e(TAG, e);
            urlPackage.page = StringUtils.nullToEmpty(str);
            return urlPackage;
        }
    }

    /**
     * j is a start time from SystemClock.elapsedRealtime(), and the end time is taken at this
     * call.
     */
    public static void reportMethodDuration(@NonNull String str, long j) {
        reportMethodDuration(str, j, SystemClock.elapsedRealtime());
    }

    public static void reportMethodDuration(@NonNull String str, long j, long j2) {
        MethodDurationParams methodDurationParams = new MethodDurationParams();
        // An end before the start records -1 instead of a negative value; for example, start 1000
        // and end 1250 give 250.
        methodDurationParams.setDuration(j2 >= j ? j2 - j : -1);
        performLogEvent("yoda", str, methodDurationParams);
    }

    public static void reportPreCacheFunnelState(PreCacheStateFunnelParams preCacheStateFunnelParams) {
        performLogEvent("yoda", "yoda_prefetch_funnel_event", preCacheStateFunnelParams);
    }

    /**
     * The flat event is queued first, then the V2 radar report is posted to the main thread,
     * because resolveRadar reads the web view's history and settings there.
     */
    public static void reportBridgeEmitEvent(YodaBaseWebView yodaBaseWebView, String str, int i, String str2, @Nullable String str3) {
        EmitEventParams emitEventParams = new EmitEventParams();
        emitEventParams.mVersion = "2.0.0-rc3";
        emitEventParams.mResultType = i;
        emitEventParams.mType = StringUtils.nullToEmpty(str);
        emitEventParams.mParams = StringUtils.nullToEmpty(str2);
        if (!StringUtils.isEmpty(str3)) {
            emitEventParams.mErrorMsg = str3;
        }
        if (yodaBaseWebView != null) {
            // When the launch model is null, mBizId stays unset; the URL is passed through
            // UrlUtil.truncateDomain before it is logged.
            if (yodaBaseWebView.getLaunchModel() != null) {
                emitEventParams.mBizId = StringUtils.nullToEmpty(yodaBaseWebView.getLaunchModel().getBizId());
            }
            emitEventParams.mUrl = StringUtils.nullToEmpty(UrlUtil.truncateDomain(yodaBaseWebView.getCurrentUrl()));
        }
        performLogEvent("yoda", "yoda_js_bridge_emit_event", emitEventParams);
        ThreadUtils.postToMainThread(() -> reportBridgeEmitEventV2(yodaBaseWebView, str, i, str2, str3));
    }

    /**
     * Only the dimension is filled; the value object stays empty. Key "bridge" is not
     * "webview_load", so resolveRadar builds a fresh RadarEvent each time instead of reusing the
     * load logger's event.
     */
    public static void reportBridgeEmitEventV2(YodaBaseWebView yodaBaseWebView, String str, int i, String str2, @Nullable String str3) {
        InvokeEventValue invokeEventValue = new InvokeEventValue();
        InvokeEventDimension invokeEventDimension = new InvokeEventDimension();
        invokeEventDimension.event = str;
        invokeEventDimension.resultType = String.valueOf(i);
        invokeEventDimension.errorMsg = str3;
        if (yodaBaseWebView != null && yodaBaseWebView.getLaunchModel() != null) {
            invokeEventDimension.bizId = yodaBaseWebView.getLaunchModel().getBizId();
            invokeEventDimension.hyId = yodaBaseWebView.getLaunchModel().getHyId();
        }
        invokeEventDimension.yodaVersion = "2.0.0-rc3";
        performRadarEvent(yodaBaseWebView, "bridge", invokeEventValue, invokeEventDimension);
    }

    /**
     * j is the elapsedRealtime at invoke start, and mDuration is measured on the caller's thread;
     * the posted V2 call measures again, so its total also includes the wait for the main thread.
     */
    public static void reportBridgeInvokeEvent(YodaBaseWebView yodaBaseWebView, long j, String str, String str2, String str3, int i, String str4) {
        InvokeEventParams invokeEventParams = new InvokeEventParams();
        invokeEventParams.mVersion = "2.0.0-rc3";
        invokeEventParams.mResultType = i;
        invokeEventParams.mDuration = SystemClock.elapsedRealtime() - j;
        if (!StringUtils.isEmpty(str4)) {
            invokeEventParams.mErrorMsg = str4;
        }
        if (yodaBaseWebView != null) {
            if (yodaBaseWebView.getLaunchModel() != null) {
                invokeEventParams.mBizId = StringUtils.nullToEmpty(yodaBaseWebView.getLaunchModel().getBizId());
            }
            invokeEventParams.mUrl = StringUtils.nullToEmpty(UrlUtil.truncateDomain(yodaBaseWebView.getCurrentUrl()));
        }
        if (!StringUtils.isEmpty(str)) {
            invokeEventParams.mNameSpace = str;
        }
        if (!StringUtils.isEmpty(str2)) {
            invokeEventParams.mCommand = str2;
        }
        performLogEvent("yoda", "yoda_js_bridge_invoke_event", invokeEventParams);
        ThreadUtils.postToMainThread(() -> reportBridgeInvokeEventV2(yodaBaseWebView, j, str, str2, str3, i, str4));
    }

    /**
     * total is taken when this runs; when it is posted from reportBridgeInvokeEvent, the
     * main-thread queue delay is counted in it.
     */
    public static void reportBridgeInvokeEventV2(@Nullable YodaBaseWebView yodaBaseWebView, long j, String str, String str2, String str3, int i, String str4) {
        InvokeEventValue invokeEventValue = new InvokeEventValue();
        invokeEventValue.total = SystemClock.elapsedRealtime() - j;
        InvokeEventDimension invokeEventDimension = new InvokeEventDimension();
        invokeEventDimension.namespace = str;
        invokeEventDimension.api = str2;
        invokeEventDimension.resultType = String.valueOf(i);
        invokeEventDimension.errorMsg = str4;
        if (yodaBaseWebView != null && yodaBaseWebView.getLaunchModel() != null) {
            invokeEventDimension.bizId = yodaBaseWebView.getLaunchModel().getBizId();
            invokeEventDimension.hyId = yodaBaseWebView.getLaunchModel().getHyId();
        }
        invokeEventDimension.yodaVersion = "2.0.0-rc3";
        performRadarEvent(yodaBaseWebView, "bridge", invokeEventValue, invokeEventDimension);
    }

    /**
     * Adds up mSize over the non-null records, so sizes 100 and 250 give mTotalSize 350; the
     * caller's list object itself is placed in the event.
     */
    public static void reportHybridLoadEvent(List<HybridLoadParams.HybridRecord> list) {
        HybridLoadParams hybridLoadParams = new HybridLoadParams();
        long j = 0;
        for (HybridLoadParams.HybridRecord hybridRecord : list) {
            if (hybridRecord != null) {
                j += (long) hybridRecord.mSize;
            }
        }
        hybridLoadParams.mList = list;
        hybridLoadParams.mVersion = "2.0.0-rc3";
        hybridLoadParams.mTotalSize = j;
        performLogEvent("yoda", "yoda_hybrid_load_event", hybridLoadParams);
        reportHybridLoadEventV2(list);
    }

    /**
     * Builds one radar event with one "hybrid" RadarData entry per record. It uses the default
     * project id and no web view, so it carries no URL packages or user agent, and it runs on the
     * caller's thread.
     */
    public static void reportHybridLoadEventV2(List<HybridLoadParams.HybridRecord> list) {
        RadarEvent resolveRadar = resolveRadar();
        for (HybridLoadParams.HybridRecord hybridRecord : list) {
            if (hybridRecord == null) {
                continue;
            }
            HybridLoadValue hybridLoadValue = new HybridLoadValue();
            hybridLoadValue.size = hybridRecord.mSize;
            HybridLoadDimension hybridLoadDimension = new HybridLoadDimension();
            hybridLoadDimension.hyId = hybridRecord.mHyId;
            hybridLoadDimension.hyVersion = String.valueOf(hybridRecord.mHyVersion);
            hybridLoadDimension.yodaVersion = "2.0.0-rc3";
            hybridLoadDimension.errorMessage = hybridRecord.mErrorMessage;
            hybridLoadDimension.resultType = hybridRecord.mResultType;
            RadarData radarData = new RadarData();
            radarData.key = "hybrid";
            radarData.value = hybridLoadValue;
            radarData.dimension = hybridLoadDimension;
            resolveRadar.dataList.add(radarData);
        }
        performLogEvent("yoda", "radar_log", resolveRadar);
    }

    /**
     * Fills only the fields the caller left empty, on the main thread, and then queues the event;
     * the web view is dereferenced there, so it needs to be non-null.
     */
    public static void reportRadarEvent(YodaBaseWebView yodaBaseWebView, RadarEvent radarEvent) {
        if (radarEvent != null) {
            ThreadUtils.postToMainThread(() -> {
                resolveRadar(yodaBaseWebView, radarEvent);
                performLogEvent("yoda", "radar_log", radarEvent);
            });
        }
    }

    @NonNull
    private static RadarEvent resolveRadar() {
        RadarEvent radarEvent = new RadarEvent();
        radarEvent.projectId = getDefaultProjectId();
        radarEvent.dataList = new ArrayList();
        return radarEvent;
    }

    @NonNull
    @UiThread
    private static RadarEvent resolveRadar(@NonNull YodaBaseWebView yodaBaseWebView, @NonNull RadarEvent radarEvent) {
        if (StringUtils.isEmpty(radarEvent.projectId)) {
            radarEvent.projectId = getDefaultProjectId(yodaBaseWebView);
        }
        if (radarEvent.urlPackage == null) {
            buildUrlPackage(radarEvent, yodaBaseWebView);
        }
        if (radarEvent.referUrlPackage == null) {
            buildReferPackage(radarEvent, yodaBaseWebView);
        }
        if (radarEvent.dataList == null) {
            radarEvent.dataList = new ArrayList();
        }
        try {
            WebSettings settings = yodaBaseWebView.getSettings();
            if (settings != null) {
                radarEvent.clientExtra.userAgent = settings.getUserAgentString();
            }
        } catch (Exception e) {
            YodaLogUtil.w(TAG, Log.getStackTraceString(e));
        }
        return radarEvent;
    }

    @NonNull
    private static RadarEvent resolveRadar(@Nullable YodaBaseWebView yodaBaseWebView, String str) {
        RadarEvent radarEvent = null;
        if (yodaBaseWebView == null) {
            return resolveRadar();
        }
        if ("webview_load".equalsIgnoreCase(str)) {
            radarEvent = yodaBaseWebView.getLoadEventLogger().getRadarWebEvent();
        }
        if (radarEvent == null) {
            radarEvent = new RadarEvent();
        }
        return resolveRadar(yodaBaseWebView, radarEvent);
    }

    @UiThread
    private static void buildUrlPackage(RadarEvent radarEvent, YodaBaseWebView yodaBaseWebView) {
        // A missing web view is logged as a NullPointerException instead of being thrown, and
        // urlPackage stays null.
        if (yodaBaseWebView == null) {
            YodaLogUtil.e(TAG, new NullPointerException("WebView is null"));
            return;
        }
        radarEvent.urlPackage = buildFromUrl(yodaBaseWebView.getCurrentUrl());
    }

    @UiThread
    private static void buildReferPackage(RadarEvent radarEvent, YodaBaseWebView yodaBaseWebView) {
        // copyBackForwardList is read only on the main thread; on any other thread referUrlPackage
        // stays null.
        if (!ThreadUtils.isMainThread()) {
            YodaLogUtil.w(TAG, "buildRadarCommon on Non-Main Thread cannot get history.");
            return;
        }
        if (yodaBaseWebView == null) {
            YodaLogUtil.e(TAG, new NullPointerException("WebView is null"));
        } else {
            try {
                WebBackForwardList copyBackForwardList = yodaBaseWebView.copyBackForwardList();
                // The refer URL is the history entry just before the current one; at index 2 it is
                // item 1's URL, and at index 0 there is none.
                if (copyBackForwardList.getCurrentIndex() > 0) {
                    radarEvent.referUrlPackage = buildFromUrl(copyBackForwardList.getItemAtIndex(copyBackForwardList.getCurrentIndex() - 1).getUrl());
                }
            } catch (Exception e) {
                YodaLogUtil.w(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Reports at most once per load event logger: getAndSet(true) flips the flag atomically, so a
     * later call for the same load is dropped. A null web view is ignored, and updateLoadState
     * records the outcome after logging.
     */
    public static void reportWebViewLoadEvent(YodaBaseWebView yodaBaseWebView, ResultType resultType, int i, String str) {
        if (yodaBaseWebView != null && !yodaBaseWebView.getLoadEventLogger().hasReported().getAndSet(true)) {
            WebViewLoadParams webViewLoadParams = new WebViewLoadParams();
            webViewLoadParams.mVersion = "2.0.0-rc3";
            webViewLoadParams.mResultType = resultType;
            webViewLoadParams.mStatus = i;
            if (!StringUtils.isEmpty(str)) {
                webViewLoadParams.mErrorMessage = str;
            }
            webViewLoadParams.mFirstLoad = yodaBaseWebView.getLoadEventLogger().isFirstLoad();
            webViewLoadParams.mBizId = yodaBaseWebView.getLaunchModel().getBizId();
            webViewLoadParams.mUrl = StringUtils.nullToEmpty(yodaBaseWebView.getCurrentUrl());
            // Time points keep their raw key names here, without the "webview_" prefix the V2
            // report adds.
            webViewLoadParams.mTimeDataList = buildTimeData(yodaBaseWebView, false);
            webViewLoadParams.mMatchedHyIdList = new ArrayList(buildMatchedHyIds(yodaBaseWebView));
            // These two fields are fixed: the memory cache flag is always false and the type is
            // always "WebView".
            webViewLoadParams.mMatchedMemoryCache = false;
            webViewLoadParams.mWebViewType = "WebView";
            webViewLoadParams.mStartTimestamp = yodaBaseWebView.getPageStartTime();
            webViewLoadParams.mReused = yodaBaseWebView.getLoadEventLogger().mReused;
            webViewLoadParams.mCached = yodaBaseWebView.getLoadEventLogger().mCached;
            webViewLoadParams.mEnabled = yodaBaseWebView.getLoadEventLogger().mEnabled;
            performLogEvent("yoda", "yoda_webview_load_event", webViewLoadParams);
            yodaBaseWebView.getLoadEventLogger().updateLoadState(resultType, i, str);
        }
    }

    /**
     * Fills the dimension on the caller's thread and does the cookie checks and sending on a
     * background executor. Unlike the V1 report it has no once-only flag, and it expects a
     * non-null web view with a launch model.
     */
    public static void reportWebViewLoadEventV2(YodaBaseWebView yodaBaseWebView, ResultType resultType, final int i, String str) {
        YodaBaseWebView yodaBaseWebView2 = yodaBaseWebView;
        final WebViewLoadDimension webViewLoadDimension = new WebViewLoadDimension();
        webViewLoadDimension.mFirstLoad = yodaBaseWebView2.getLoadEventLogger().isFirstLoad();
        webViewLoadDimension.mStatus = i;
        webViewLoadDimension.mVersion = "2.0.0-rc3";
        webViewLoadDimension.mResultType = resultType;
        webViewLoadDimension.mBizId = yodaBaseWebView2.getLaunchModel().getBizId();
        webViewLoadDimension.mHyId = yodaBaseWebView2.getLaunchModel().getHyId();
        // The config and package flags are computed only when the launch model has a hyId;
        // otherwise they keep their defaults, and so do mHyCount and mHyVersion.
        if (!StringUtils.isEmpty(webViewLoadDimension.mHyId)) {
            webViewLoadDimension.mHasHyConfig = YodaBridge.get().getHybridConfigMap().containsKey(webViewLoadDimension.mHyId);
            webViewLoadDimension.mHasHyPackage = yodaBaseWebView2.getLoadEventLogger().hasHyPackage();
        }
        if (webViewLoadDimension.mHasHyPackage) {
            webViewLoadDimension.mHyCount = buildMatchedCount(yodaBaseWebView2);
            webViewLoadDimension.mHyVersion = String.valueOf(yodaBaseWebView2.getLoadEventLogger().getHyVersion());
        }
        if (!StringUtils.isEmpty(str)) {
            webViewLoadDimension.mErrorMessage = str;
        }
        // Timings of a first load are also saved on the load event logger, in the prefixed form.
        final Map<String, Long> buildTimeData = buildTimeData(yodaBaseWebView2, true);
        if (webViewLoadDimension.mFirstLoad) {
            yodaBaseWebView2.getLoadEventLogger().saveFirstLoadTimeData(buildTimeData);
        }
        // The URL, security checker and radar event are taken on the calling thread, so the
        // background task reads no web view state itself.
        final String currentUrl = yodaBaseWebView.getCurrentUrl();
        final SecurityPolicyChecker securityPolicyChecker = yodaBaseWebView.getSecurityPolicyChecker();
        final RadarEvent resolveRadar = resolveRadar(yodaBaseWebView2, "webview_load");
        // Cookie inspection runs off the main thread
        AzerothExecutors.executeAsync(() -> {
            BridgeInitConfig config = YodaBridge.get().getConfig();
            if (config != null) {
                webViewLoadDimension.mNetworkScore = config.getNetworkScore();
            }
            webViewLoadDimension.mCookieSecure = securityPolicyChecker.checkCookie(currentUrl);
            List<Pair<String, String>> cookie = CookieInjectManager.getCookie(currentUrl);
            // Starts from every important key and removes each one found in the cookies, leaving
            // only the absent ones.
            webViewLoadDimension.mMissedImportantCookies = new ArrayList(CookieParamsHelper.IMPORTANT_KEYS);
            webViewLoadDimension.mGapKeys = new HashSet();
            HashMap hashMap = new HashMap();
            // Example: cookies (a,1),(a,2),(a,1) make "a" a gap key at the second pair; the third
            // pair matches the stored 1 and just overwrites it.
            for (Pair<String, String> pair : cookie) {
                webViewLoadDimension.mMissedImportantCookies.remove(pair.first);
                // A key seen again with another value is a gap key
                if (hashMap.containsKey(pair.first) && !StringUtils.equals((CharSequence) pair.second, (CharSequence) hashMap.get(pair.first))) {
                    webViewLoadDimension.mGapKeys.add(pair.first);
                } else {
                    hashMap.put(pair.first, pair.second);
                }
            }
            // Already on an executor thread, so it logs synchronously through executeRadarEvent
            // instead of queuing again.
            executeRadarEvent(resolveRadar, "webview_load", buildTimeData, webViewLoadDimension);
        });
    }

    /**
     * Counts the matched resources whose mSource is nonzero; this becomes mHyCount.
     */
    private static int buildMatchedCount(YodaBaseWebView yodaBaseWebView) {
        int i = 0;
        for (WebViewLoadParams.ResourceFileInfo resourceFileInfo : yodaBaseWebView.getMatchedResourceFileInfoMap().values()) {
            if (resourceFileInfo.mSource != 0) {
                i++;
            }
        }
        return i;
    }

    /**
     * Comes from a HashSet, so which id counts as first is not defined when there are several.
     */
    @NonNull
    private static String buildFirstMatchedHyId(YodaBaseWebView yodaBaseWebView) {
        Set<String> matchedHyIds = buildMatchedHyIds(yodaBaseWebView);
        if (!matchedHyIds.isEmpty()) {
            return matchedHyIds.iterator().next();
        }
        return "";
    }

    @NonNull
    private static Set<String> buildMatchedHyIds(YodaBaseWebView yodaBaseWebView) {
        Map<String, WebViewLoadParams.ResourceFileInfo> matchedResourceFileInfoMap = yodaBaseWebView.getMatchedResourceFileInfoMap();
        HashSet hashSet = new HashSet();
        for (WebViewLoadParams.ResourceFileInfo resourceFileInfo : matchedResourceFileInfoMap.values()) {
            if (resourceFileInfo != null && !StringUtils.isEmpty(resourceFileInfo.mHyId)) {
                hashSet.add(resourceFileInfo.mHyId);
            }
        }
        return hashSet;
    }

    private static String getDefaultProjectId() {
        return String.format(DEFAULT_PROJECT_ID, Azeroth2.INSTANCE.getCommonParams().getKpn());
    }

    /**
     * A non-empty project id on the launch model wins; a null web view, null model or empty id
     * falls back to the kpn-based default.
     */
    private static String getDefaultProjectId(YodaBaseWebView yodaBaseWebView) {
        if (yodaBaseWebView != null) {
            LaunchModelInternal launchModel = yodaBaseWebView.getLaunchModel();
            if (launchModel != null) {
                String projectId = launchModel.getProjectId();
                if (!StringUtils.isEmpty(projectId)) {
                    return projectId;
                }
            }
        }
        return getDefaultProjectId();
    }

    /**
     * False while no provider has been installed.
     */
    static boolean useKsWebView() {
        WebViewInfoProvider webViewInfoProvider = sWebViewInfoProvider;
        return webViewInfoProvider != null && webViewInfoProvider.useKsWebViewKernel();
    }

    public static void performPrefetchLoadEvent(String str, String str2, String str3, int i, int i2) {
        PrefetchEventParams prefetchEventParams = new PrefetchEventParams();
        prefetchEventParams.mUrl = str;
        prefetchEventParams.mContent = str2;
        prefetchEventParams.mHyId = str3;
        prefetchEventParams.mVersion = i;
        prefetchEventParams.mState = i2;
        performLogEvent("yoda", "yoda_prefetch_load_event", prefetchEventParams);
    }

    /**
     * The baseline is "beforeViewConstructorBeCalled", or "created" when that is absent. With no
     * records, no baseline, or a baseline of zero or below, the result is an empty immutable map;
     * otherwise entries are sorted by ascending timestamp, and the baseline marker itself is left
     * out.
     */
    public static Map<String, Long> buildTimeData(YodaBaseWebView yodaBaseWebView, boolean z) {
        Map<String, Long> timeDataRecordMap = yodaBaseWebView.getTimeDataRecordMap();
        Long l = timeDataRecordMap.get("beforeViewConstructorBeCalled");
        if (l == null) {
            l = timeDataRecordMap.get("created");
        }
        if (timeDataRecordMap.size() == 0 || l == null || l.longValue() <= 0) {
            return Collections.emptyMap();
        }
        ArrayList<Map.Entry<String, Long>> arrayList = new ArrayList<>(timeDataRecordMap.entrySet());
        Collections.sort(arrayList, (entry1, entry2) -> Long.compare(entry1.getValue(), entry2.getValue()));
        // A LinkedHashMap keeps the sorted order in the logged JSON.
        LinkedHashMap<String, Long> linkedHashMap = new LinkedHashMap<>();
        for (Map.Entry<String, Long> entry : arrayList) {
            if ("beforeViewConstructorBeCalled".equals(entry.getKey())) {
                continue;
            }
            String str;
            // z adds the "webview_" prefix, which the V2 radar report uses and the flat V1 report
            // does not.
            if (z) {
                str = "webview_" + entry.getKey();
            } else {
                str = entry.getKey();
            }
            long j;
            if (entry.getValue() != null) {
                j = entry.getValue();
            } else {
                j = 0;
            }
            // These points are absolute values, the rest are relative to the start time
            if ("blank".equals(entry.getKey()) || "pre_create".equals(entry.getKey()) || StringUtils.nullToEmpty(entry.getKey()).startsWith("custom_")) {
                linkedHashMap.put(str, Math.max(j, 0L));
            } else {
                // Example: with baseline 1000, "created" 1000 becomes 0 and "load" 1350 becomes
                // 350; a point before the baseline is clamped to 0, while "custom_x" at 42 stays
                // 42.
                linkedHashMap.put(str, Math.max(j - l.longValue(), 0L));
            }
        }
        YodaLogUtil.d(TAG, "time_data: " + GsonUtil.toJson(linkedHashMap));
        return linkedHashMap;
    }

    /**
     * Wraps one value and dimension in a RadarData and appends it to the resolved event before
     * queuing it. Callers are on the main thread, because resolveRadar reads web view history and
     * settings.
     */
    private static void performRadarEvent(@Nullable YodaBaseWebView yodaBaseWebView, String str, Object obj, Object obj2) {
        RadarData radarData = new RadarData();
        radarData.key = str;
        radarData.value = obj;
        radarData.dimension = obj2;
        RadarEvent resolveRadar = resolveRadar(yodaBaseWebView, str);
        resolveRadar.dataList.add(radarData);
        performLogEvent("yoda", "radar_log", resolveRadar);
    }

    /**
     * Every flat and radar report goes through here; JSON serialization happens later on the
     * Azeroth executor, not on the caller's thread.
     */
    private static void performLogEvent(String str, @NonNull String str2, Serializable serializable) {
        AzerothExecutors.execute(() -> executeLogEvent(str, str2, serializable));
    }

    @WorkerThread
    private static void executeLogEvent(String str, @NonNull String str2, Serializable serializable) {
        StatLogger statLogger = Azeroth2.INSTANCE.getLogger();
        // A null payload, or no logger yet, drops the event with no error.
        if (serializable != null && statLogger != null) {
            String json = GsonUtil.toJson(serializable);
            YodaLogUtil.d(TAG, StringUtils.nullToEmpty(json));
            statLogger.addCustomStatEvent(str, str2, StringUtils.nullToEmpty(json));
        }
    }

    @WorkerThread
    private static void executeRadarEvent(RadarEvent radarEvent, String str, Object obj, Object obj2) {
        RadarData radarData = new RadarData();
        radarData.key = str;
        radarData.value = obj;
        radarData.dimension = obj2;
        radarEvent.dataList.add(radarData);
        executeLogEvent("yoda", "radar_log", radarEvent);
    }
}

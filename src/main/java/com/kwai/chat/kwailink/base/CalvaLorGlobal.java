/*
 * Keeps process-wide link state in static fields: the config, client and common info, app context,
 * app id and a request-id counter. init must run first. It stores everything on the calling
 * thread, marks the class initialized, then passes the heartbeat config to RuntimeManager and logs
 * device details on a pool thread. Getters that read the config fall back to fixed defaults while
 * it is null, whereas getClientAppInfo and getCommonInfo throw until init has stored their values.
 * Request ids come from an AtomicInteger whose start is derived from the clock and, after setSeed,
 * from the seed.
 */
package com.kwai.chat.kwailink.base;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import log.core.Logger2;
import app.task.scheduler.TaskDispatcher;
import app.task.scheduler.ThreadPoolManager;
import com.kwai.chat.kwailink.config.CalvaLorDefaultServerInfo;
import com.kwai.chat.kwailink.config.LinkIpInfoMgr;
import com.kwai.chat.kwailink.data.ClientAppInfo;
import com.kwai.chat.kwailink.data.KwaiLinkLogFile;
import com.kwai.chat.kwailink.data.ZtCommonInfo;
import com.kwai.chat.kwailink.debug.DebugLog;
import com.kwai.chat.kwailink.debug.DebugOptions;
import com.kwai.chat.kwailink.service.KwaiLinkService;

import java.util.concurrent.atomic.AtomicInteger;

public class CalvaLorGlobal {
    private static ClientAppInfo clientAppInfo = null;
    private static ZtCommonInfo commonInfo = null;
    private static CalvaLorConfig config = null;
    private static Context context = null;
    private static final int linkVer = 20318;

    static {
        SystemClock.elapsedRealtime();
    }

    private static String serverName;
    private static long seed = 0;
    private static boolean initialized = false;
    private static int appId = 0;
    /**
     * The start is 10,000,000 plus the last four millisecond digits times 1000, so it lies between
     * 10,000,000 and 19,999,000; a time ending in 1234 ms gives 11,234,000.
     */
    private static AtomicInteger requestSeq = new AtomicInteger((((int) (System.currentTimeMillis() % 10000)) * 1000) + 10000000);
    private static TaskDispatcher logger = null;

    public static final void setSeed(long newSeed) {
        // Resetting only on a new value keeps the counter running when the same seed is set again.
        if (seed != newSeed) {
            seed = newSeed;
            // Seed modulo 213 picks a block of 10,000,000 ids and the clock adds up to 9,999,000.
            // Seed 5 at a time ending in 1234 ms starts at 51,234,000, and the largest positive
            // start, 2,129,999,000, still fits in an int.
            requestSeq = new AtomicInteger((((int) (seed % 213)) * 10000000) + (((int) (System.currentTimeMillis() % 10000)) * 1000));
        }
    }

    public static int getAppId() {
        return appId;
    }

    public static int getBindMode() {
        CalvaLorConfig calvaLorConfig = config;
        if (calvaLorConfig != null) {
            return calvaLorConfig.getConnectType();
        }
        // This equals CalvaLorConfig's default connect type.
        return 4;
    }

    public static final ClientAppInfo getClientAppInfo() {
        ClientAppInfo info = clientAppInfo;
        if (info != null) {
            return info;
        }
        // Fails at once when init has not yet stored the info.
        throw new RuntimeException("CalvaLorGlobal's clientAppInfo is NULL, have your call 'CalvaLorGlobal.init(this)' in your own Application ? ");
    }

    public static int getProtocolVersion() {
        return linkVer;
    }

    public static String getServerName() {
        return serverName;
    }

    public static float getScale() {
        CalvaLorConfig calvaLorConfig = config;
        if (calvaLorConfig != null) {
            return calvaLorConfig.getLoadFactor();
        }
        return 1.0f;
    }

    public static final Context getContext() {
        return context;
    }

    public static TaskDispatcher getLogger() {
        // The dispatcher is created lazily on first use, with a second null check inside the lock.
        if (logger == null) {
            synchronized (requestSeq) {
                if (logger == null) {
                    logger = new TaskDispatcher("", false);
                }
            }
        }
        return logger;
    }

    public static int getKeepAliveInterval() {
        CalvaLorConfig calvaLorConfig = config;
        if (calvaLorConfig != null) {
            return calvaLorConfig.getConnectTimeout();
        }
        // Without a config this returns 1800000, the top of the range CalvaLorConfig accepts
        // rather than its 270000 default.
        return 1800000;
    }

    public static CalvaLorConfig getConfig() {
        return config;
    }

    public static String getProcessName() {
        CalvaLorConfig calvaLorConfig = config;
        if (calvaLorConfig != null) {
            return calvaLorConfig.getProcessName();
        }
        return null;
    }

    public static float getRetryFactor() {
        CalvaLorConfig calvaLorConfig = config;
        if (calvaLorConfig != null) {
            return calvaLorConfig.getRetryFactor();
        }
        return 1.0f;
    }

    /**
     * getAndIncrement hands out consecutive ids across threads without locking; setSeed swaps in a
     * new counter, so later ids come from the new range.
     */
    public static int nextRequestId() {
        return requestSeq.getAndIncrement();
    }

    public static ZtCommonInfo getCommonInfo() {
        ZtCommonInfo ztCommonInfo = commonInfo;
        if (ztCommonInfo != null) {
            return ztCommonInfo;
        }
        throw new RuntimeException("CalvaLorGlobal's ztCommonInfo is NULL, call 'CalvaLorGlobal.init()' in Application ");
    }

    /**
     * calvaLorConfig and appInfo are dereferenced directly, so both must be non-null. Debug
     * options are set first so the log file is in place before the rest runs.
     */
    public static final void init(final CalvaLorConfig calvaLorConfig, ClientAppInfo appInfo, ZtCommonInfo ztCommonInfo, CalvaLorDefaultServerInfo calvaLorDefaultServerInfo, KwaiLinkLogFile calvaLorLogFile, final HeartbeatConfig heartbeatConfig) {
        setDebugOptions(calvaLorLogFile);
        config = calvaLorConfig;
        setContext(calvaLorConfig.getContext());
        setClientAppInfo(appInfo);
        appId = appInfo.getAppId();
        setCommonInfo(ztCommonInfo);
        // The config's server string becomes LinkIpInfoMgr's user key.
        LinkIpInfoMgr.getInstance().setUserKey(calvaLorConfig.getServer());
        LinkIpInfoMgr.getInstance().setDefaultServerInfo(calvaLorDefaultServerInfo);
        // The flag is set before the pool task runs, so isInitialized can already be true while
        // RuntimeManager still holds its default heartbeat config.
        initialized = true;
        ThreadPoolManager.submitUrgent(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from applying the heartbeat config or from the logging is
                    // swallowed. A failure here leaves RuntimeManager with its earlier config.
                    RuntimeManager.setConfig(heartbeatConfig);
                    DebugLog.log("KLGlobal", "ClientAppInfo: " + CalvaLorGlobal.getClientAppInfo().toString() + ", linkVer=" + CalvaLorGlobal.getProtocolVersion() + ", bindServiceFlag=" + CalvaLorGlobal.getBindMode());
                    StringBuilder sb = new StringBuilder();
                    sb.append("processName=");
                    sb.append(CalvaLorGlobal.config.getProcessName());
                    DebugLog.log("KLGlobal", sb.toString());
                    DebugLog.log("KLGlobal", "MODEL=" + Build.MODEL + ", MANUFACTURER=" + Build.MANUFACTURER);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public static boolean isAutoReconnect() {
        CalvaLorConfig calvaLorConfig = config;
        // With no config, auto-reconnect counts as on, matching CalvaLorConfig's constructor
        // default.
        return calvaLorConfig == null || calvaLorConfig.isAutoReconnect();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isMainProcess() {
        try {
            // Compares the package name with the config's process name, ignoring case; a null
            // context or config falls into the catch and yields false.
            return getContext().getPackageName().equalsIgnoreCase(config.getProcessName());
        } catch (Exception ignored) {
            return false;
        }
    }

    public static final void warmUp() {
        SystemClock.elapsedRealtime();
    }

    public static void setAppId(int newAppId) {
        // Setting the same value does nothing; only a real change is logged and passed to
        // KwaiLinkService.
        if (appId != newAppId) {
            Logger2.info("KLGlobal", "appId changed: old=" + appId + ", new=" + newAppId);
            appId = newAppId;
            KwaiLinkService.getInstance().updateAppId(newAppId);
        }
    }

    public static final void setClientAppInfo(ClientAppInfo info) {
        clientAppInfo = info;
    }

    public static void setServerName(String name) {
        serverName = name;
    }

    public static final void setContext(Context appContext) {
        context = appContext;
    }

    public static void setDebugOptions(KwaiLinkLogFile calvaLorLogFile) {
        DebugOptions.setLogFile(calvaLorLogFile);
    }

    public static void setCommonInfo(ZtCommonInfo ztCommonInfo) {
        commonInfo = ztCommonInfo;
    }
}

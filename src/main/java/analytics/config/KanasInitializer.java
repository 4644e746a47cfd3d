/*
 * Sets up the Kanas analytics SDK and the LogFacade file logger. initKanas turns an
 * AnalyticsConfig into a KanasConfig and starts the SDK with it. The config's suppliers, logger,
 * A/B map and location are wired in as callbacks that Kanas invokes later. initLogger asks
 * getLogDir for a folder and hands it to LogFacade; the two init methods share no state.
 */
package analytics.config;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.kwai.kanas.Kanas;
import com.kwai.kanas.interfaces.KanasAgent;
import com.kwai.kanas.interfaces.KanasConfig;
import com.kwai.kanas.interfaces.KanasLogger;
import com.kwai.kanas.interfaces.Supplier;
import com.kwai.kanas.location.Location;
import com.kwai.logger.LogConfig;
import com.kwai.logger.LogFacade;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KanasInitializer {

    private static String deviceIdKey = "ANDROID_did";

    public static String getDeviceIdKey() {
        return deviceIdKey;
    }

    /**
     * Tries a K_LOG_DIR folder under the external cache directory, then one under the internal
     * cache directory. It returns the first folder that is both readable and writable, or null if
     * neither base exists or neither folder passes.
     */
    public static String getLogDir(Context context) {
        File file = context.getExternalCacheDir();
        if (file != null) {
            File dir = new File(file, "K_LOG_DIR");
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            // The result of mkdirs is ignored because this check rejects a folder that could not
            // be created.
            if (dir.canRead() && dir.canWrite()) {
                return dir.getAbsolutePath();
            }
        }
        file = context.getCacheDir();
        if (file != null) {
            File dir = new File(file, "K_LOG_DIR");
            if (!dir.exists()) {
                //noinspection ResultOfMethodCallIgnored
                dir.mkdirs();
            }
            if (dir.canRead() && dir.canWrite()) {
                return dir.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * isCommon switches the automatic Wi-Fi, app-list and device stat events on or off together. A
     * null config becomes a default AnalyticsConfig, so the getters below are never called on
     * null.
     */
    public static void initKanas(Application application, AnalyticsConfig config, boolean isCommon) {
        if (config == null) config = new AnalyticsConfig();
        Supplier idSupplier = config.getIdSupplier();
        Supplier sessionIdSupplier = config.getSessionIdSupplier();
        KanasLogger logger = config.getLogger();
        String iuId = config.getIuId();

        List<String> hostList = new ArrayList<>();
        hostList.add("ulog-sdk.primary.example");
        hostList.add("ulog-sdk.secondary.example");

        // config is reassigned above, so it isn't effectively final; this copy lets the anonymous
        // KanasAgent capture it.
        AnalyticsConfig agentConfig = config;
        KanasConfig kanasConfig = KanasConfig.builder(application)
                .platform(1)
                .iuId(iuId)
                .logReportIntervalMs(1000L)
                .showPageInfoView(config.isEnabled())
                .enableQrDebugLogger(config.isOffline())
                .autoWifiStatEvent(isCommon)
                .autoAppListStatEvent(isCommon)
                .autoDeviceStatEvent(isCommon)
                .deviceId(() -> {
                    // Runs whenever Kanas asks for the id. The sessionIdSupplier value is used
                    // first, and a null or empty value falls back to DeviceIDUtil.
                    String deviceId = "";
                    if (sessionIdSupplier != null) {
                        deviceId = (String) sessionIdSupplier.get();
                    }
                    if (TextUtils.isEmpty(deviceId)) {
                        deviceId = DeviceIDUtil.getDeviceId(application);
                    }
                    return deviceId;
                }).hosts(hostList).oaid(() -> {
                    String oaid = "";
                    if (idSupplier != null) {
                        oaid = (String) idSupplier.get();
                    }
                    // A null value from the supplier becomes an empty string, so Kanas never
                    // receives null here.
                    return TextUtils.isEmpty(oaid) ? "" : oaid;
                }).agent(new KanasAgent() {

                    @Override
                    public java.util.Map<String, String> abTestConfig() {
                        // Adds the two fields to the map that getAbTestConfig returns, on each
                        // call. put overwrites the same keys, so repeated calls don't grow the
                        // map, and an empty value skips its put.
                        Map<String, String> configMap = agentConfig.getAbTestConfig();
                        if (!TextUtils.isEmpty(iuId)) {
                            configMap.put("umengId", iuId);
                        }
                        if (!TextUtils.isEmpty(agentConfig.getGitVersion())) {
                            configMap.put("gitVersion", agentConfig.getGitVersion());
                        }

                        return configMap;
                    }


                    @Override
                    public Location location() {
                        return agentConfig.getLocation();
                    }
                }).logger(new KanasLogger() {
            @Override
            public void logErrors(Throwable throwable) {
                // Kanas always gets a logger; when the config has none, errors and events are
                // dropped here.
                if (logger != null) {
                    logger.logErrors(throwable);
                }
            }

            @Override
            public void logEvent(String tag, String message) {
                if (logger != null) {
                    logger.logEvent(tag, message);
                }
            }
        }).build();
        Kanas.get().startWithConfig(application, kanasConfig);
    }

    /**
     * The folder from getLogDir may be null when neither cache directory is usable, and it is
     * passed on unchanged.
     */
    public static void initLogger(Context applicationContext, String logName) {
        String logDir = getLogDir(applicationContext);
        LogConfig config = new LogConfig(logName, logDir);
        config.setLevelMask(63);
        config.setEncryptEnabled(false);
        LogFacade.init(applicationContext, config);
    }

}

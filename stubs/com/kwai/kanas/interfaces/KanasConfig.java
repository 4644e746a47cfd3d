/* Stand-in for the Kanas analytics SDK's start config (see com.kwai.kanas.Kanas). */
package com.kwai.kanas.interfaces;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class KanasConfig {
    public final Context context;
    public int platform;
    public String iuId;
    public long logReportIntervalMs;
    public boolean showPageInfoView;
    public boolean enableQrDebugLogger;
    public boolean autoWifiStatEvent;
    public boolean autoAppListStatEvent;
    public boolean autoDeviceStatEvent;
    public Supplier<String> deviceId;
    public Supplier<String> oaid;
    public List<String> hosts = new ArrayList<>();
    public KanasAgent agent;
    public KanasLogger logger;

    private KanasConfig(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final KanasConfig config;

        Builder(Context context) {
            config = new KanasConfig(context);
        }

        public Builder platform(int platform) { config.platform = platform; return this; }
        public Builder iuId(String iuId) { config.iuId = iuId; return this; }
        public Builder logReportIntervalMs(long ms) { config.logReportIntervalMs = ms; return this; }
        public Builder showPageInfoView(boolean show) { config.showPageInfoView = show; return this; }
        public Builder enableQrDebugLogger(boolean on) { config.enableQrDebugLogger = on; return this; }
        public Builder autoWifiStatEvent(boolean on) { config.autoWifiStatEvent = on; return this; }
        public Builder autoAppListStatEvent(boolean on) { config.autoAppListStatEvent = on; return this; }
        public Builder autoDeviceStatEvent(boolean on) { config.autoDeviceStatEvent = on; return this; }
        public Builder deviceId(Supplier<String> deviceId) { config.deviceId = deviceId; return this; }
        public Builder oaid(Supplier<String> oaid) { config.oaid = oaid; return this; }
        public Builder hosts(List<String> hosts) { config.hosts = new ArrayList<>(hosts); return this; }
        public Builder agent(KanasAgent agent) { config.agent = agent; return this; }
        public Builder logger(KanasLogger logger) { config.logger = logger; return this; }

        public KanasConfig build() {
            if (config.context == null) {
                throw new IllegalArgumentException("context is null");
            }
            return config;
        }
    }
}

/*
 * Configuration for the account HTTP layer, made only through the nested builder: build passes the
 * builder itself to the constructor, which copies each setting, turns null identity strings into
 * empty ones and rejects a null or empty host list. Identity strings, hosts, timeouts and API path
 * pieces are then read through getters. Login state and token are fetched from the optional
 * TokenProvider on each call. The API path is derived from apiHost unless an override is set.
 */
package app.account;

import android.text.TextUtils;

import com.kwai.component.account.data.TokenInfo;

import java.util.Arrays;
import java.util.List;

public class LivePushConfig {
    private final String appId;
    private final String sdkVersion;
    private final String productName;
    private final String platform;
    private final String channel;
    private final String deviceId;
    private final boolean debugMode;
    private final List<String> hosts;
    private final long apiConnectTimeout;
    private final long apiReadTimeout;
    private final long apiWriteTimeout;
    private final boolean httpsRequest;
    private final String apiHost;
    private final String apiPathSuffix;
    private final String apiPathOverride;
    private final int maxRetries;
    /**
     * The only non-final field, and it may be null; then isLoggedIn reports false and getToken
     * returns null.
     */
    private TokenProvider tokenProvider;

    public LivePushConfig(LivePushConfigBuilder builder) {
        this.tokenProvider = builder.tokenProvider;
        // A null from a setter becomes an empty string here, not the builder's "UnKnown" default,
        // so getters and hashCode never see null for these six strings.
        this.appId = this.nullToEmpty(builder.appId);
        this.sdkVersion = this.nullToEmpty(builder.sdkVersion);
        this.productName = this.nullToEmpty(builder.productName);
        this.platform = this.nullToEmpty(builder.platform);
        this.channel = this.nullToEmpty(builder.channel);
        this.deviceId = this.nullToEmpty(builder.deviceId);
        this.debugMode = builder.debugMode;
        // The list must hold at least one entry, or construction throws IllegalArgumentException;
        // build therefore fails if setHosts got null or an empty list. The list is kept by
        // reference.
        if (builder.hosts != null && builder.hosts.size() >= 1) {
            this.hosts = builder.hosts;
            this.apiConnectTimeout = builder.apiConnectTimeout;
            this.apiReadTimeout = builder.apiReadTimeout;
            this.apiWriteTimeout = builder.apiWriteTimeout;
            this.httpsRequest = builder.httpsRequest;
            // The three API path strings are stored without the null-to-empty conversion used
            // above.
            this.apiHost = builder.apiHost;
            this.apiPathSuffix = builder.apiPathSuffix;
            this.apiPathOverride = builder.apiPathOverride;
            this.maxRetries = builder.maxRetries;
        } else {
            throw new IllegalArgumentException("empty host");
        }
    }

    public static LivePushConfigBuilder builder() {
        return new LivePushConfigBuilder();
    }

    public TokenProvider getTokenProvider() {
        return this.tokenProvider;
    }

    public long getApiConnectTimeout() {
        return this.apiConnectTimeout;
    }

    public long getApiReadTimeout() {
        return this.apiReadTimeout;
    }

    public long getApiWriteTimeout() {
        return this.apiWriteTimeout;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Equality is identity only, so two configs with identical settings are unequal; hashCode
     * stays consistent because an object always hashes like itself.
     */
    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    @Override
    public int hashCode() {
        // Each step XORs one field's hash into the running value and multiplies by 1000003, in a
        // fixed field order; appId, sdkVersion, apiPathOverride, httpsRequest and tokenProvider
        // are left out. debugMode adds 1231 when true and 1237 when false.
        int result = ((((((this.productName.hashCode() ^ 0xd5009d89) * 1000003 ^
                this.platform.hashCode()) * 1000003 ^
                this.channel.hashCode()) * 1000003 ^
                this.deviceId.hashCode()) * 1000003 ^
                (this.debugMode ? 1231 : 1237)) * 1000003 ^
                this.hosts.hashCode()) * 1000003;
        // Each long timeout is folded to an int by XORing its high 32 bits into its low ones; for
        // the default 60000 ms the high half is zero, so the folded value is 60000.
        long timeout = this.apiConnectTimeout;
        int connectHash = (int) (timeout ^ timeout >>> 32);
        timeout = this.apiReadTimeout;
        int readHash = (int) (timeout ^ timeout >>> 32);
        timeout = this.apiWriteTimeout;
        // apiPathSuffix and apiHost are dereferenced here, so hashCode needs both non-null.
        return (((((result ^ connectHash) * 1000003 ^ readHash) * 1000003 ^ (int) (timeout ^ timeout >>> 32)) * 1000003 ^ this.apiPathSuffix.hashCode()) * 1000003 ^ this.apiHost.hashCode()) * 1000003 ^ this.maxRetries;
    }

    public List<String> getHosts() {
        return this.hosts;
    }

    public boolean isHttpsRequest() {
        return this.httpsRequest;
    }

    /**
     * Asks the provider on every call without caching, so the result follows its current state.
     */
    public boolean isLoggedIn() {
        return this.tokenProvider != null ? this.tokenProvider.isLoggedIn() : false;
    }

    public String getApiPathSuffix() {
        return this.apiPathSuffix;
    }

    public final String getApiHost() {
        return this.apiHost;
    }

    /**
     * For apiHost "x" this gives "x.api_st"; with the default empty apiHost it is just ".api_st".
     */
    public final String getApiStatPath() {
        return this.apiHost + ".api_st";
    }

    /**
     * A non-empty override wins; otherwise the path is apiHost plus ".api", e.g. "x.api".
     * TextUtils.isEmpty treats null as empty, so a null override also falls back.
     */
    public final String getApiPath() {
        return TextUtils.isEmpty(this.apiPathOverride) ? this.apiHost + ".api" : this.apiPathOverride;
    }

    public TokenInfo getToken() {
        return this.tokenProvider != null ? this.tokenProvider.getToken() : null;
    }

    @Override
    public String toString() {
        // Only identity, host, debug, timeout and HTTPS fields are printed; appId, sdkVersion, API
        // path settings and retries are left out.
        return "LivePushSDKConfig{productName=" + this.productName + ", platform=" + this.platform + ", channel=" + this.channel + ", deviceId=" + this.deviceId + ", debugMode=" + this.debugMode + ", hosts=" + this.hosts + ", apiConnectTimeout=" + this.apiConnectTimeout + ", apiReadTimeout=" + this.apiReadTimeout + ", apiWriteTimeout=" + this.apiWriteTimeout + ", httpsRequest=" + this.httpsRequest + "}";
    }

    private String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * Mutable builder. Its defaults are "UnKnown" identity strings, one host, 60000 ms timeouts,
     * HTTPS on, empty API path strings and zero retries. Setters return this for chaining, and
     * each build makes a new config from the current values.
     */
    public static class LivePushConfigBuilder {
        private String appId = "UnKnown";
        private String sdkVersion = "UnKnown";
        private String productName = "UnKnown";
        private String platform = "UnKnown";
        private String channel = "UnKnown";
        private String deviceId = "UnKnown";
        private boolean debugMode;
        private TokenProvider tokenProvider;
        /**
         * Arrays.asList yields a fixed-size list, which the built config shares by reference.
         */
        private List<String> hosts = Arrays.asList(new String[]{"host.example"});
        private long apiConnectTimeout = 60000L;
        /**
         * Read and write timeouts and maxRetries have no setter here, so every config carries
         * these defaults.
         */
        private long apiReadTimeout = 60000L;
        private long apiWriteTimeout = 60000L;
        private boolean httpsRequest = true;
        private String apiHost = "";
        private String apiPathSuffix = "";
        private String apiPathOverride = "";
        private String extra = "";
        private int maxRetries = 0;

        public LivePushConfigBuilder() {
        }

        public LivePushConfigBuilder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        /**
         * Null or an empty list makes the later build throw IllegalArgumentException.
         */
        public LivePushConfigBuilder setHosts(List<String> hosts) {
            this.hosts = hosts;
            return this;
        }

        public LivePushConfigBuilder setHttpsRequest(boolean httpsRequest) {
            this.httpsRequest = httpsRequest;
            return this;
        }

        public LivePushConfigBuilder setApiPathSuffix(String apiPathSuffix) {
            this.apiPathSuffix = apiPathSuffix;
            return this;
        }

        public LivePushConfigBuilder setApiHost(String apiHost) {
            this.apiHost = apiHost;
            return this;
        }

        public LivePushConfigBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public LivePushConfigBuilder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public LivePushConfigBuilder setApiPathOverride(String apiPathOverride) {
            this.apiPathOverride = apiPathOverride;
            return this;
        }

        public LivePushConfigBuilder setTokenProvider(TokenProvider tokenProvider) {
            this.tokenProvider = tokenProvider;
            return this;
        }

        public LivePushConfigBuilder setApiConnectTimeout(long apiConnectTimeout) {
            this.apiConnectTimeout = apiConnectTimeout;
            return this;
        }

        public LivePushConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public LivePushConfigBuilder setSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public LivePushConfig build() {
            return new LivePushConfig(this);
        }

        public LivePushConfigBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public LivePushConfigBuilder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public LivePushConfigBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }
    }
}

/*
 * Stand-in for the pay SDK's settings (com.velbeno.gateway.pay.api.PayInitConfig), which no registry
 * serves: what PayInitModule gives it, kept as given.
 */
package com.velbeno.gateway.pay.api;

public class PayInitConfig {
    public final String debugHostUrl;
    public final PayRetrofitInitConfig retrofitConfig;
    public final Object commonParams;
    public final boolean enableLogger;

    private PayInitConfig(Builder builder) {
        debugHostUrl = builder.debugHostUrl;
        retrofitConfig = builder.retrofitConfig;
        commonParams = builder.commonParams;
        enableLogger = builder.enableLogger;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private String debugHostUrl;
        private PayRetrofitInitConfig retrofitConfig;
        private Object commonParams;
        private boolean enableLogger;

        public Builder setDebugHostUrl(String url) {
            debugHostUrl = url;
            return this;
        }

        public Builder setRetrofitConfig(PayRetrofitInitConfig config) {
            retrofitConfig = config;
            return this;
        }

        public Builder setCommonParams(Object params) {
            commonParams = params;
            return this;
        }

        public Builder setEnableLogger(boolean enable) {
            enableLogger = enable;
            return this;
        }

        public PayInitConfig build() {
            return new PayInitConfig(this);
        }
    }
}

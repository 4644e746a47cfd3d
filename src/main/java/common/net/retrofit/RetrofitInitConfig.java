/*
 * Abstract source of what the network layer reads about the app: login state, device and user ids,
 * token, channel, user agent, platform, country, language and several version values. A subclass
 * supplies each one, and RetrofitManager.init stores one instance for the process.
 */
package common.net.retrofit;

import android.content.Context;

/** The app's identity for the network layer: device, user, channel and version. */
public abstract class RetrofitInitConfig {
    public abstract boolean isLoggedIn();

    /**
     * Gives the signer that computes a request's signature from its query and form params, and a
     * token signature from a token.
     */
    public abstract RetrofitConfig.Signature createRetrofitConfigSignature();

    public abstract String getDeviceId();

    public abstract Context getContext();

    public abstract String getUserId();

    public abstract String getPassSecurity();

    public abstract String getToken();

    public abstract String getManufacturer();

    public abstract String getOriginChannel();

    public abstract String getChannel();

    public abstract String getUserAgent();

    public abstract String getPlatformType();

    public abstract String getCountryCode();

    public abstract String getAppType();

    public abstract String getAppVersionName();

    public abstract int getVersionCode();

    public abstract String getExtraParams();

    public abstract String getPatchVersion();

    public abstract String getBuildId();

    public abstract String getLanguage();

    public abstract String getSystemVersion();

    public abstract String getVersion();
}

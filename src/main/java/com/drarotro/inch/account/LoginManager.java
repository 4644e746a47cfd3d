/*
 * Configures and starts the account SDK. startLogin asks the service bridge for the API type and
 * picks the sandbox or production host from it, along with plain HTTP or HTTPS. It fills a
 * LivePushConfig builder with product, platform, channel, device and version details and a token
 * provider backed by AccountManager. It then passes the built config with the application to
 * AccountSDK.init. The manager itself is a lazily created singleton.
 */
package com.drarotro.inch.account;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.kwai.component.serviceloader.ServiceBridge;
import com.kwai.component.account.AccountSDK;
import app.account.LivePushConfig;
import app.account.TokenProvider;
import app.globals.AppGlobals;
import com.kwai.common.android.DeviceInfo;
import com.kwai.component.account.data.TokenInfo;
import com.kwai.middleware.azeroth.utils.DeviceIDUtil;
import com.drarotro.inch.ApiType;
import com.drarotro.inch.channel.ChannelUtil;

import java.util.Collections;

public class LoginManager {

    /**
     * Returns the one shared instance. The JVM initializes the holder class on the first call, so
     * the instance is created lazily and only once.
     */
    public static LoginManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final LoginManager INSTANCE = new LoginManager();
    }

    public void startLogin(Application application) {
        ApiType apiType = (ApiType) ServiceBridge.callService("api_type_method");
        // Only SANDBOX counts as pre-release; any other value, null included, selects the
        // production host with HTTPS.
        boolean isPreRelease = apiType == ApiType.SANDBOX;

        Log.d("LoginApi", "LoginApi startWithConfig apiType=" + apiType);

        LivePushConfig.LivePushConfigBuilder config = LivePushConfig.builder();

        config.setTokenProvider(new TokenProvider() {
            @Override
            public TokenInfo getToken() {
                // The token is fetched from AccountManager each time the provider is asked, not
                // captured when the config is built.
                return AccountManager.Companion.getOrCreate().getTokenInfo();
            }

            @Override
            public boolean isLoggedIn() {
                return false;
            }
        });

        config.setDebugMode((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // 沙盒环境使用测试域名，且不走 https
        config.setHosts(Collections.singletonList(isPreRelease ? "sandbox-account.example" : "account.example"));
        config.setHttpsRequest(!isPreRelease);

        config.setChannel(ChannelUtil.getChannel(application));

        config.setProductName("inch");
        config.setPlatform("Android_phone");
        config.setApiPathSuffix("ANDROID_PHONE");
        config.setApiConnectTimeout(20000L);
        config.setApiHost("inch");
        config.setApiPathOverride("inch.api");

        config.setAppId("YOUR_APP_ID");

        config.setSdkVersion(DeviceInfo.getVersionName(application));
        config.setExtra("");
        config.setDeviceId(DeviceIDUtil.getDeviceId(application.getApplicationContext()));
        LivePushConfig livePushConfig = config.build();
        // build() has to follow every setter above, because only the built config reaches
        // AccountSDK.init.
        AccountSDK.get().init(application, livePushConfig);
        Log.w("LoginApi", "startWithConfig->" + application);
    }
}

package lib.platform.push.context;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.kwai.inch.api.ServerEndpoint;
import com.kwai.inch.push.KwaiNetworkAdapter;
import com.kwai.inch.push.KwaiRequestParams;
import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.network.ApiRouter;
import com.kwai.middleware.azeroth.network.RequestParamsProvider;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.api.PushContext;

import java.util.Map;
import java.util.UUID;

/**
 * The push context of the app: device, user and version from Azeroth's common params, the app's
 * backend host (ServerEndpoint) as the router, and the app's request params on every push call.
 */
public class DefaultPushContext implements PushContext {
    /** One id per process run. */
    private static final String SESSION_ID = UUID.randomUUID().toString();

    private CommonParams params() {
        return Azeroth.get().getCommonParams();
    }

    @Override
    public String getDeviceId() {
        return params().getDeviceId();
    }

    @Override
    public String getToken() {
        return params().getServiceToken();
    }

    @Override
    public String getSessionId() {
        return SESSION_ID;
    }

    @Override
    public String getAppVersion() {
        Context context = Azeroth.get().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The first vendor token this device has registered, or "" before any. */
    @Override
    public String getRegId() {
        Map<String, String> tokens = PushManager.getInstance().getProviderTokens();
        return tokens.isEmpty() ? "" : tokens.values().iterator().next();
    }

    @NonNull
    @Override
    public ApiRouter getHttpConfig() {
        // Read at each call, so a changed host setting is followed.
        return () -> ServerEndpoint.instance.getServerHost();
    }

    @NonNull
    @Override
    public RequestParamsProvider getApiService() {
        return new KwaiNetworkAdapter(new KwaiRequestParams());
    }

    @NonNull
    @Override
    public String getPushId() {
        return params().getProductName();
    }
}

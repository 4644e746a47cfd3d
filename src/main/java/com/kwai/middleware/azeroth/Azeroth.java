package com.kwai.middleware.azeroth;

import android.content.Context;

import com.kwai.middleware.azeroth.configs.CommonParams;
import com.kwai.middleware.azeroth.configs.InitConfig;
import com.kwai.middleware.azeroth.log.DefaultLogger;
import com.kwai.middleware.azeroth.logging.AzerothLogger;
import com.kwai.middleware.azeroth.network.AzerothApiRequester;
import com.kwai.middleware.azeroth.network.NetworkConfig;

import app.globals.AppGlobals;

/**
 * The middleware core: holds the app's common params (context, device, user, debug flag) and
 * network config given at init, a logger, and builds API requesters for each sub-business.
 */
public final class Azeroth {
    private static final Azeroth INSTANCE = new Azeroth();

    private volatile InitConfig initConfig;
    private volatile AzerothLogger logger = new DefaultLogger(android.util.Log.DEBUG);

    private Azeroth() {
    }

    public static Azeroth get() {
        return INSTANCE;
    }

    public static Azeroth getInstance() {
        return INSTANCE;
    }

    public Azeroth init(InitConfig config) {
        initConfig = com.kwai.middleware.azeroth.utils.Utils.checkNotNull(config);
        return this;
    }

    /** Whether init has run. */
    public boolean getInitState() {
        return initConfig != null;
    }

    private InitConfig config() {
        if (initConfig == null) {
            throw new IllegalStateException("Azeroth.get().init(config) must run first");
        }
        return initConfig;
    }

    public CommonParams getCommonParams() {
        return config().getCommonParams();
    }

    public NetworkConfig getNetworkConfig() {
        return config().getNetworkConfig();
    }

    /** The application context from the common params, or the running application before init. */
    public Context getContext() {
        return initConfig != null ? initConfig.getCommonParams().getContext() : AppGlobals.getAppContext();
    }

    public boolean isDebugMode() {
        return initConfig != null && initConfig.getCommonParams().isDebugMode();
    }

    public AzerothLogger getLogger() {
        return logger;
    }

    public Azeroth setLogger(AzerothLogger value) {
        logger = com.kwai.middleware.azeroth.utils.Utils.checkNotNull(value);
        return this;
    }

    /** A builder of a requester whose calls are tagged with the given sub-business. */
    public AzerothApiRequester.Builder newApiRequesterBuilder(String subBiz) {
        return new AzerothApiRequester.Builder(subBiz);
    }
}

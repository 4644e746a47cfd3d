/*
 * Process-wide holder for the app's RetrofitInitConfig: init stores it, and getInitConfig throws
 * IllegalStateException until init has run.
 */
package common.net.retrofit;

/** Holds the app's RetrofitInitConfig, set once at start by RetrofitInitModule. */
public final class RetrofitManager {
    private static final RetrofitManager INSTANCE = new RetrofitManager();
    /**
     * Volatile, so a config stored on one thread is seen by readers on others.
     */
    private volatile RetrofitInitConfig initConfig;

    public static RetrofitManager getInstance() {
        return INSTANCE;
    }

    public void init(RetrofitInitConfig config) {
        initConfig = config;
    }

    public RetrofitInitConfig getInitConfig() {
        if (initConfig == null) {
            throw new IllegalStateException("RetrofitManager.init was not called");
        }
        return initConfig;
    }
}

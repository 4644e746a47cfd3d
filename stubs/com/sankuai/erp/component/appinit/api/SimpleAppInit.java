/*
 * Stand-in for the AppInit library (com.sankuai.erp.component.appinit, not served): base of an init
 * module. onCreate runs on the main thread; asyncOnCreate on the init thread when needAsyncInit().
 */
package com.sankuai.erp.component.appinit.api;

import android.app.Application;
import android.content.res.Configuration;

public abstract class SimpleAppInit {
    protected Application mApplication;
    protected boolean mIsDebug;
    protected boolean mIsMainProcess;

    /** A module made outside the manager (new X()) gets what the manager was started with. */
    protected SimpleAppInit() {
        AppInitManager manager = AppInitManager.get();
        mApplication = manager.application;
        mIsDebug = manager.debug;
        mIsMainProcess = manager.mainProcess;
    }

    public void onCreate() {
    }

    public void asyncOnCreate() {
    }

    public boolean needAsyncInit() {
        return false;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTerminate() {
    }

    public void onTrimMemory(int level) {
    }
}

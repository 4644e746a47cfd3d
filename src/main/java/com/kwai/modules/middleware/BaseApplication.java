package com.kwai.modules.middleware;

import android.app.Application;
import android.content.Context;

import app.globals.AppGlobalsKt;

/** The application base: makes the app context reachable as soon as the process starts. */
public abstract class BaseApplication extends Application {
    private static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
        AppGlobalsKt.setGlobalContext(this);
        AppGlobalsKt.setInitialized(true);
    }
}

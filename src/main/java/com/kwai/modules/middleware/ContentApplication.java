package com.kwai.modules.middleware;

import android.app.Activity;

/** The application base the app extends: names the main screen and whether app init runs. */
public abstract class ContentApplication extends BaseApplication {

    public abstract Class<? extends Activity> getMainActivityClass();

    public boolean isAppInitDisabled() {
        return false;
    }
}

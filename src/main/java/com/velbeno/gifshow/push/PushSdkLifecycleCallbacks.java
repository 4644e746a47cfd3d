/*
 * Forwards each activity start and stop to PushManager, and on ON_STOP of the observed lifecycle
 * applies the notification switch again. Every other activity callback does nothing. For both
 * parts to run, the class has to be registered both as activity callbacks and as a lifecycle
 * observer.
 */
package com.velbeno.gifshow.push;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Binds the push channels to each started activity, and re-applies the background notification
 * switch whenever the app goes to the background.
 */
class PushSdkLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onAppBackground() {
        PushManager manager = PushManager.getInstance();
        // Passes PushManager's own enableShowNotifyMsg field back into its background setter, so
        // the stored switch is re-sent on each stop.
        manager.enableShowNotifyMsgInBackground(manager.enableShowNotifyMsg);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        PushManager.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        PushManager.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

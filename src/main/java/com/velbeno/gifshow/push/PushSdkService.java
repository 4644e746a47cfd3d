/*
 * Keeps one binder pointing at this service and forwards each service callback to the
 * PushServiceLifecycle that PushManager's getPushRegisterHandler returns. That lifecycle is looked
 * up again on every callback, and the step is skipped whenever it is null.
 */
package com.velbeno.gifshow.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velbeno.gifshow.push.api.PushServiceLifecycle;

/**
 * The push library's service: PushManager starts (or binds) it so the process stays up for the
 * vendor SDKs, and it tells the config's PushServiceLifecycle, if any, what happens to it.
 */
public class PushSdkService extends Service {
    /**
     * Created with the service; onCreate gives it this service, and Android runs onCreate before
     * any onBind can hand the binder out.
     */
    private final PushSdkBinder binder = new PushSdkBinder();

    private PushServiceLifecycle lifecycle() {
        return PushManager.getInstance().getPushRegisterHandler();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder.setService(this);
        PushServiceLifecycle lifecycle = lifecycle();
        if (lifecycle != null) {
            lifecycle.onCreate();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushServiceLifecycle lifecycle = lifecycle();
        if (lifecycle != null) {
            lifecycle.onStart(intent);
        }
        // START_STICKY asks the system to recreate the service after it is killed, and in that
        // case onStartCommand may receive a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        PushServiceLifecycle lifecycle = lifecycle();
        if (lifecycle != null) {
            lifecycle.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        PushServiceLifecycle lifecycle = lifecycle();
        if (lifecycle != null) {
            lifecycle.onRebind(intent);
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PushServiceLifecycle lifecycle = lifecycle();
        if (lifecycle != null) {
            lifecycle.onUnbind(intent);
        }
        // Returning true makes the system call onRebind rather than onBind when clients bind
        // again.
        return true;
    }

    @Override
    public void onDestroy() {
        PushServiceLifecycle lifecycle = lifecycle();
        if (lifecycle != null) {
            lifecycle.onDestroy();
        }
        super.onDestroy();
    }
}

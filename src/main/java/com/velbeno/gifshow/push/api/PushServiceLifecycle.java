/*
 * Mirrors the Android Service lifecycle, passing along the Intent for bind, rebind, unbind and
 * start.
 */
package com.velbeno.gifshow.push.api;

import android.content.Intent;

/**
 * 服务生命周期监听器
 */
public interface PushServiceLifecycle {
    void onCreate();
    void onBind(Intent intent);
    void onRebind(Intent intent);
    void onUnbind(Intent intent);
    void onStart(Intent intent);
    void onDestroy();
}

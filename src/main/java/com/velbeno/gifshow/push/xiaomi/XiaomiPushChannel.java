/*
 * Connects Xiaomi push to PushManager as the channel handler for PushChannel.XIAOMI; register
 * installs a new instance. init acts only when the channel is enabled and the code runs in the
 * main process. It then turns on SDK file logging in debug mode, reads the app id and key from the
 * application meta-data, registers with MiPushClient and adds runtime receivers. Any Throwable in
 * that sequence goes to the event listener's onInitFailed, and init returns false. Activity
 * binding is passed to PushActivityHelper, and the payload-notify switch is ignored.
 */
package com.velbeno.gifshow.push.xiaomi;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.push.service.receivers.NetworkStatusReceiver;
import com.xiaomi.push.service.receivers.PingReceiver;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.PushManager;
import com.velbeno.gifshow.push.api.PushActivityHelper;
import com.velbeno.gifshow.push.api.PushChannelHandler;
import com.velbeno.gifshow.push.util.PushUtils;

/**
 * 接入小米推送相关事件
 */
public class XiaomiPushChannel implements PushChannelHandler {

    // 注册
    public static void register() {
        PushManager.getInstance().registerChannelHandler(PushChannel.XIAOMI, new XiaomiPushChannel());
    }

    // 注册该 App 的小米推送相关回调
    private void registerReceivers(Context ctx) {
        // Each receiver is registered at runtime only when the manifest does not already declare
        // it, so one component is not set up twice.
        if (PushUtils.isOreoPushProcess(ctx)) {
            // register NetworkStatusReceiver: receive network state change
            if (!PushUtils.hasReceiver(ctx, NetworkStatusReceiver.class)) {
                IntentFilter ifilter = new IntentFilter();
                ifilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ifilter.addCategory("android.intent.category.DEFAULT");
                // Receivers registered through a context still get implicit broadcasts such as
                // connectivity changes, which Oreo no longer sends to most receivers declared in
                // the manifest.
                ctx.registerReceiver(new NetworkStatusReceiver(), ifilter);
            }

            // register PingReceiver: receive ping timer
            if (!PushUtils.hasReceiver(ctx, PingReceiver.class)) {
                IntentFilter ifilter = new IntentFilter();
                ifilter.addAction("com.xiaomi.push.PING_TIMER");
                ctx.registerReceiver(new PingReceiver(), ifilter);
            }
        }

        // In the main process, message, arrival and error events go to a runtime
        // XiaomiPushReceiver, under the same rule of registering only when the manifest lacks it.
        if (PushUtils.isOreoMainProcess(ctx)) {
            // register XiaomiPushReceiver: receive push events
            if (!PushUtils.hasReceiver(ctx, XiaomiPushReceiver.class)) {
                IntentFilter ifilter = new IntentFilter();
                ifilter.addAction("com.xiaomi.mipush.RECEIVE_MESSAGE");
                ifilter.addAction("com.xiaomi.mipush.MESSAGE_ARRIVED");
                ifilter.addAction("com.xiaomi.mipush.ERROR");
                ctx.registerReceiver(new XiaomiPushReceiver(), ifilter);
            }
        }
    }

    @Override
    public boolean init(Context context) {
        if (PushManager.getInstance().isDebug()) {
            Log.i("push", "Xiaomi push init");
        }

        // 仅主进程允许注册
        if (PushManager.getInstance().getInitConfig().isChannelEnabled(PushChannel.XIAOMI)
                && PushUtils.isInMainProcess(context)) {
            // Everything from logging setup to receiver registration is inside one try, so a
            // failure at any step skips the remaining steps and returns false.
            try {
                // 支持小米推送的调试日志
                if (PushManager.getInstance().isDebug()) {
                    Logger.enablePushFileLog(context);
                    // In debug mode, Xiaomi SDK log lines are sent to logcat under the "push" tag
                    // with a "Xiaomi " prefix.
                    Logger.setLogger(context, new com.xiaomi.channel.commonutils.logger.LoggerInterface() {
                        @Override
                        public void log(String s) {
                            Log.i("push", "Xiaomi " + s);
                        }

                        @Override
                        public void log(String s, Throwable throwable) {
                            Log.i("push", "Xiaomi " + s, throwable);
                        }
                    });
                }

                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // If the application has no meta-data, bundle is null and the next call throws
                // into the catch below.
                Bundle bundle = applicationInfo.metaData;

                String appId = bundle.getString("PUSH_XIAOMI_APP_ID");
                String appKey = bundle.getString("PUSH_XIAOMI_APP_KEY");

                // The first character of each meta-data value is dropped before registering; a
                // missing key or an empty value throws and ends up in the catch.
                MiPushClient.registerPush(context, appId.substring(1), appKey.substring(1));

                // 注册小米推送的全局回调
                registerReceivers(context);
                return true;
            } catch (Throwable e) {
                if (PushManager.getInstance().isDebug()) {
                    Log.e("push", "Xiaomi push init fail", e);
                }
                // The failure is passed to the listener, and control then falls through to return
                // false.
                PushManager.getInstance().getPushEventListener().onInitFailed(PushChannel.XIAOMI, e);
            }
        }

        // Reached when the channel is disabled, when not in the main process, or after a failed
        // init.
        return false;
    }

    @Override
    public void bindActivity(Activity activity) {
        PushActivityHelper.bindActivity(this, activity);
    }

    @Override
    public void unbindActivity(Activity activity) {
        PushActivityHelper.unbindActivity(this, activity);
    }

    @Override
    public void enableShowPayloadNotify(boolean enable) {
        // do nothing
    }

}

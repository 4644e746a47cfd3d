package com.velbeno.gifshow.push.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.model.PushMessageData;

public interface PushSdkConfig {
    int getRetryLimit();

    boolean enableBadge(boolean enable);

    /**
     * Whether a notification is held back while the app is in the foreground; off by default.
     */
    default boolean disableShowNotifyOnForeground() { return false; }

    /**
     * 获取Android的Context
     */
    @NonNull
    Context getContext(PushChannel channel);

    boolean isDebugMode();

    /**
     * 获取 PushEventListener
     */
    PushEventListener getEventListener();

    /**
     * 获取 PushRegistrationListener
     */
    @Nullable
    PushRegistrationListener getTokenListener();

    /**
     * 获取 PushServiceLifecycle
     */
    @Nullable
    @Deprecated
    PushServiceLifecycle getServiceListener();

    @NonNull
    PushContext getPushContext();

    /**
     * 是否启用某推送通道
     */
    boolean isChannelEnabled(PushChannel channel);

    @Deprecated
    boolean isPushAllowed(PushChannel channel);

    /**
     * 获取推送通知消息对象结构
     */
    Class<? extends PushMessageData> getMessageClass();

    int getMaxUniqueIdCount();

    boolean isActivityAllowed(Activity activity);

    /**
     * 获取通知栏，并支持对通知栏的自定义
     */
    @NonNull
    PushNotifier getNotifier();

    // PushManager asks under these names for what the config gives above.
    default PushNotifier getPushProcessListener() { return getNotifier(); }

    default PushRegistrationListener getRegistrationListener() { return getTokenListener(); }

    default boolean isNeedInit(PushChannel channel) { return isChannelEnabled(channel); }

    default boolean isNeedRegisterToken(PushChannel channel) { return isPushAllowed(channel); }

    default boolean isNotifyEnabled(boolean enable) { return enableBadge(enable); }
}

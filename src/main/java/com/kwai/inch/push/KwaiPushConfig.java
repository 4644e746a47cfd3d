/*
 * Supplies the push SDK's configuration. It gives the application context for every channel and
 * names KwaiPushMsgData as the message type. Each call creates a new KwaiPushProcessListener as
 * notifier and a new PushRegisterLogger as registration listener. HomeActivity is the only allowed
 * activity. Several other flags and hooks are answered by PushSupport helpers that receive this
 * config, and the unique-id cap is fixed at 15.
 */
package com.kwai.inch.push;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.platform.push.context.DefaultPushContext;

import com.kwai.inch.home.HomeActivity;
import com.kwai.modules.middleware.BaseApplication;
import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushContext;
import com.velbeno.gifshow.push.api.PushNotifier;
import com.velbeno.gifshow.push.api.PushRegistrationListener;
import com.velbeno.gifshow.push.api.PushServiceLifecycle;
import com.velbeno.gifshow.push.api.PushSdkConfig;
import com.velbeno.gifshow.push.api.PushSupport;
import com.velbeno.gifshow.push.api.PushEventListener;
import com.velbeno.gifshow.push.model.PushMessageData;

public class KwaiPushConfig implements PushSdkConfig {
    @NonNull
    @Override
    public Context getContext(PushChannel pushChannel) {
        return BaseApplication.getAppContext();
    }

    /**
     * @return 解析推送消息类型的数据结构
     */
    @Override
    public Class<? extends PushMessageData> getMessageClass() {
        return KwaiPushMsgData.class;
    }

    @NonNull
    @Override
    public PushContext getPushContext() {
        // Returns a new DefaultPushContext per call; no instance is cached here.
        return new DefaultPushContext();
    }

    @NonNull
    @Override
    public PushNotifier getNotifier() {
        // KwaiPushProcessListener has no fields, so a new one per call carries no state between
        // calls.
        return new KwaiPushProcessListener();
    }

    @Deprecated
    @Nullable
    @Override
    public PushServiceLifecycle getServiceListener() {
        return PushSupport.getServiceListener(this);
    }

    @Override
    public boolean isDebugMode() {
        return PushSupport.isPushEnabled(this);
    }

    @Override
    public boolean enableBadge(boolean b) {
        return PushSupport.shouldEnable(this, b);
    }

    @Override
    public boolean isChannelEnabled(PushChannel pushChannel) {
        return PushSupport.isRomSupported(this, pushChannel);
    }

    /**
     * @return 是否为首页 activity
     */
    @Override
    public boolean isActivityAllowed(Activity activity) {
        // Uses instanceof, so subclasses of HomeActivity are allowed too.
        return activity instanceof HomeActivity;
    }

    @Override
    public PushEventListener getEventListener() {
        return PushSupport.getEventListener(this);
    }

    @Deprecated
    @Override
    public boolean isPushAllowed(PushChannel pushChannel) {
        // This deprecated check calls PushSupport.isChannelEnabled, whereas isChannelEnabled above
        // calls PushSupport.isRomSupported.
        return PushSupport.isChannelEnabled(this, pushChannel);
    }

    /**
     * @return 该接口定制各个 push SDK 的注册结果监听
     */
    @Nullable
    @Override
    public PushRegistrationListener getTokenListener() {
        return new PushRegisterLogger();
    }

    @Override
    public int getMaxUniqueIdCount() {
        // Fixed at 15 regardless of channel or device.
        return 15;
    }

    @Override
    public int getRetryLimit() {
        return PushSupport.getRetryLimit(this);
    }
}

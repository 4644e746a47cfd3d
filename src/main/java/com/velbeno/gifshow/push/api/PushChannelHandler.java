/*
 * Contract each vendor channel implements: startup, toggling payload notifications, and binding
 * activities.
 */
package com.velbeno.gifshow.push.api;

import android.app.Activity;
import android.content.Context;

/**
 * 推送通道处理器
 */
public interface PushChannelHandler {
    /**
     * Returns false when the channel did not start, as OppoPushChannel does when the channel is
     * disabled or setup throws.
     */
    boolean init(Context context);

    /**
     * 是否显示推送消息通知
     */
    void enableShowPayloadNotify(boolean enable);

    void bindActivity(Activity activity);

    void unbindActivity(Activity activity);
}

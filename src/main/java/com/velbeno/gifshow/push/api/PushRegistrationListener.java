package com.velbeno.gifshow.push.api;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.push.PushChannel;

/**
 * token 注册监听器
 */
public interface PushRegistrationListener {
    void onUnregistered(PushChannel channel, String token);

    void onTokenChanged(PushChannel channel, String oldToken, String newToken);

    boolean onPermissionResult(@NonNull PushChannel channel,
            @NonNull String activity, boolean success);
}

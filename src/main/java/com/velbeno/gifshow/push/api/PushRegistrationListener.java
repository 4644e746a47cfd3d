/*
 * Listener for token registration: success and failure per channel and token, plus onRegister with
 * a force flag.
 */
package com.velbeno.gifshow.push.api;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.push.PushChannel;

/**
 * token 注册监听器
 */
public interface PushRegistrationListener {
    void onRegisterSuccess(PushChannel channel, String token);

    void onRegisterFailure(PushChannel channel, String token, String reason);

    /**
     * Channel and token are both declared non-null.
     */
    boolean onRegister(@NonNull PushChannel channel,
            @NonNull String token, boolean forceRegister);
}

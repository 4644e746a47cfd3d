package com.kwai.inch.push;

import android.util.Log;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushRegistrationListener;

/**
 * Only writes each registration callback to the error log and changes no state.
 */
public class PushRegisterLogger implements PushRegistrationListener {
    @Override
    public void onTokenChanged(PushChannel pushChannel, String s, String s1) {
        Log.e(
            "InchApplication", " onRegister onFailure pushChannel: " + pushChannel + " , pushToken: " + s + " \uff0c reason: " + s1
        );
    }

    @Override
    public boolean onPermissionResult(@NonNull PushChannel pushChannel, @NonNull String s, boolean b) {
        Log.e("InchApplication", "onRegister pushChannel: " + pushChannel + " , pushToken: " + s + " , forceRegister: " + b);
        // Always returns false.
        return false;
    }

    @Override
    public void onUnregistered(PushChannel pushChannel, String pushToken) {
        Log.e("InchApplication", "onRegister onSuccess pushChannel: " + pushChannel + " , pushToken: " + pushToken);

    }
}

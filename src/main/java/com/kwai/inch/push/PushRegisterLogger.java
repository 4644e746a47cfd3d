/*
 * Registration listener that only logs each push registration event at error level under the
 * InchApplication tag: failure with its reason, the registration call itself, and success.
 */
package com.kwai.inch.push;

import android.util.Log;

import androidx.annotation.NonNull;

import com.velbeno.gifshow.push.PushChannel;
import com.velbeno.gifshow.push.api.PushRegistrationListener;

public class PushRegisterLogger implements PushRegistrationListener {
    @Override
    public void onRegisterFailure(PushChannel pushChannel, String pushToken, String reason) {
        Log.e(
            "InchApplication", " onRegister onFailure pushChannel: " + pushChannel + " , pushToken: " + pushToken + " \uff0c reason: " + reason
        );
    }

    @Override
    public boolean onRegister(@NonNull PushChannel pushChannel, @NonNull String pushToken, boolean forceRegister) {
        Log.e("InchApplication", "onRegister pushChannel: " + pushChannel + " , pushToken: " + pushToken + " , forceRegister: " + forceRegister);
        // Returns false for every channel, token and forceRegister value.
        return false;
    }

    @Override
    public void onRegisterSuccess(PushChannel pushChannel, String pushToken) {
        Log.e("InchApplication", "onRegister onSuccess pushChannel: " + pushChannel + " , pushToken: " + pushToken);

    }
}

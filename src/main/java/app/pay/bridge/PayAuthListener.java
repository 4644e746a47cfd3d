/*
 * Hands the host an activity, a non-null payment session token and a PayInfoCallback.
 */
package app.pay.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.pay.bridge.callback.PayInfoCallback;

public interface PayAuthListener {
    void notifyAuth(@NonNull Activity context, @NonNull String paySessionToken, PayInfoCallback callback);
}

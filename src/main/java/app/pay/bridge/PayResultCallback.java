/*
 * Receives a payment's outcome: an integer code, a non-null description and a trace number.
 */
package app.pay.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface PayResultCallback {
    void onPayResult(Activity context, int code, @NonNull String desc, String thirdPartTraceNo);
}

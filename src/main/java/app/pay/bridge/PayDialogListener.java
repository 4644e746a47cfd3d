/*
 * Asks the host to show a dialog on an activity; the error callback may be null.
 */
package app.pay.bridge;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pay.bridge.callback.PayErrorCallback;

public interface PayDialogListener {
    void showDialog(@NonNull Activity context, @Nullable PayErrorCallback callback);
}

/*
 * Hooks the host implements for real-name verification and payment authorization; each is given
 * the activity and a token.
 */
package app.pay.bridge;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.pay.bridge.callback.PayStatusCallback;
import app.pay.bridge.callback.RealNameCallback;

import com.kwai.sdk.pay.api.parmas.JsVerifyRealNameInfoParams;

public interface RealNameVerifier {
    void verifyRealName(Activity activity, String token, String data, JsVerifyRealNameInfoParams.InputData inputData, RealNameCallback callback);

    /**
     * The status callback may be null.
     */
    void requestPayAuth(Activity activity, String token, @Nullable PayStatusCallback callback);
}

/*
 * Stand-in for the pay SDK's entry (com.velbeno.gateway.pay.api.PayManager), which no registry
 * serves. There is no payment service here: every order stays unpaid, and the callback hears so
 * (onPayFailure with code "UNPAID") on the main thread.
 */
package com.velbeno.gateway.pay.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velbeno.gateway.pay.params.PayResult;

public final class PayManager {
    public static final String UNPAID = "UNPAID";
    private static final PayManager INSTANCE = new PayManager();
    private PayInitConfig config;
    private boolean debug;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void initPay(PayInitConfig config) {
        this.config = config;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    public void startKspayOrderPrepay(Activity activity, String merchantId, String orderId, PayCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onPayFailure(
                new PayResult(UNPAID, "order " + orderId + " of " + merchantId + " was not paid")));
    }
}

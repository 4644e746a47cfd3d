/*
 * Stand-in for the pay SDK's callback (com.velbeno.gateway.pay.api.PayCallback), which no registry
 * serves.
 */
package com.velbeno.gateway.pay.api;

import com.velbeno.gateway.pay.params.PayResult;

public interface PayCallback {
    void onPaySuccess(PayResult result);

    void onPayFailure(PayResult result);

    void onPayCancel(PayResult result);

    void onPayUnknown(PayResult result);
}

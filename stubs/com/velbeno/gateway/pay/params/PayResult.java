/*
 * Stand-in for the pay SDK's result (com.velbeno.gateway.pay.params.PayResult), which no registry
 * serves: the code and message of one payment attempt.
 */
package com.velbeno.gateway.pay.params;

public class PayResult {
    public String mCode;
    public String mMessage;

    public PayResult(String code, String message) {
        mCode = code;
        mMessage = message;
    }
}

package com.kwai.middleware.azeroth.net.response;

/** An answer whose result code is not success, or a call that got no answer. */
public class AzerothApiError extends Exception {
    public final int resultCode;

    public AzerothApiError(int resultCode, String message) {
        super(message);
        this.resultCode = resultCode;
    }

    public AzerothApiError(String message, Throwable cause) {
        super(message, cause);
        this.resultCode = -1;
    }
}

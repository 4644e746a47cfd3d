package com.kwai.middleware.azeroth.utils;

/** The result of an asynchronous call: a value or the error that stopped it. */
public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(Throwable error);
}

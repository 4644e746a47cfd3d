package com.kwai.middleware.azeroth.network;

import com.kwai.middleware.azeroth.Azeroth;
import com.kwai.middleware.azeroth.utils.Callback;

/** A callback that only logs a failure; subclasses add what they need. */
public class AzerothApiCallback<T> implements Callback<T> {
    @Override
    public void onSuccess(T result) {
    }

    @Override
    public void onFailure(Throwable error) {
        Azeroth.get().getLogger().w("azeroth", "api call failed", error);
    }
}

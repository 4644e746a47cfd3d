package com.kwai.common.util;

/** Makes its T on the first get(); release() drops it so the next get() makes a new one. */
public abstract class Singleton<T> {
    private T instance;

    protected abstract T create();

    public final synchronized T get() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    public final synchronized void release() {
        instance = null;
    }
}

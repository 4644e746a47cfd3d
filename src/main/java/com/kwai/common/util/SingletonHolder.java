package com.kwai.common.util;

/** Makes one T from the first argument passed to get(), and returns it afterwards. */
public abstract class SingletonHolder<T, P> {
    private volatile T instance;

    protected abstract T create(P param);

    public final T get(P param) {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    instance = result = create(param);
                }
            }
        }
        return result;
    }
}

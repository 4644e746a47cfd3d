/*
 * Runs a subclass's onInit until it succeeds once, guarded by double-checked locking on the helper
 * instance. ensureInit is the public entry point. When Debugger is enabled, the time each attempt
 * takes is logged under the name given to the constructor.
 */
package com.kwai.component.serviceloader.utils;

import android.os.SystemClock;

public abstract class LazyInitHelper {

    private final String name;
    private volatile boolean initialized = false;

    public LazyInitHelper(String name) {
        this.name = name;
    }

    private void initIfNeeded() {
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    long start = 0;
                    boolean debug = Debugger.isEnabled();
                    if (debug) {
                        start = SystemClock.uptimeMillis();
                    }

                    try {
                        onInit();
                        // This is set only after onInit returns normally, so a throw leaves it
                        // false and the next ensureInit call runs onInit again.
                        initialized = true;
                    } catch (Throwable t) {
                        Debugger.error(t);
                    }

                    if (debug) {
                        Debugger.debug("%s init cost %s ms", name, SystemClock.uptimeMillis() - start);
                    }
                }
            }
        }
    }

    public void ensureInit() {
        initIfNeeded();
    }

    protected abstract void onInit();
}

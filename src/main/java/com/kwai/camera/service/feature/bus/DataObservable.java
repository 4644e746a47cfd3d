/*
 * Keeps a list of observers and hands each dispatched value to every registered one in
 * registration order.
 */
package com.kwai.camera.service.feature.bus;

import android.util.Log;

import java.util.ArrayList;

import common.util.event.data.observer.DataObserver;

public final class DataObservable<D, T extends DataObserver<D>> {

    private final ArrayList<T> observers = new ArrayList<>();

    public final void dispatch(D data) {
        for (T t : observers) {
            t.onDataChanged(data);
        }
    }

    /**
     * Ignores null and rejects an observer already present by equals, logging an error instead of
     * adding it twice, so each observer gets one callback per dispatch.
     */
    public final void register(T observer) {
        if (observer == null) {
            return;
        }
        synchronized (this.observers) {
            if (!this.observers.contains(observer)) {
                this.observers.add(observer);
            } else {
                Log.e("DataObservable", "Observer " + observer + " is already registered.");
            }
        }

    }

    public final void clear() {
        synchronized (this.observers) {
            this.observers.clear();
        }
    }
}

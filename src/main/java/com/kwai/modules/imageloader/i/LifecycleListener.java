package com.kwai.modules.imageloader.i;

/**
 * Simple interface for lifecycle callbacks.
 */
public interface LifecycleListener {
    /**
     * Callback for when a load is started.
     */
    void onStart();

    /**
     * Callback for when a load is stopped.
     */
    void onStop();

    /**
     * Callback for when a request is added.
     *
     * @param request The added request.
     */
    void onRequestAdded(Object request);

    /**
     * Callback for when a request is removed.
     *
     * @param request The removed request.
     */
    void onRequestRemoved(Object request);
}

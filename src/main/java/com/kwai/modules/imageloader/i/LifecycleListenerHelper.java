package com.kwai.modules.imageloader.i;

/**
 * Static forwarders to {@link LifecycleListener} callbacks; the payload is ignored.
 */
public final class LifecycleListenerHelper {

    /**
     * Payload is unused. A null listener throws NullPointerException on the call.
     */
    public static void callStop(LifecycleListener listener, Object payload) {
        listener.onStop();
    }

    public static void callStart(LifecycleListener listener, Object payload) {
        listener.onStart();
    }
}

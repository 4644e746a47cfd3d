/*
 * Static entry points for registering and unregistering a PushCallback.
 */
package com.velbeno.gifshow.push.api;

public final class PushCallbackHelper {
    public static void register(PushCallback cb) {
    }

    public static void unregister(PushCallback cb) {
    }
}

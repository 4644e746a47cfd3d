/*
 * A Binder subclass exposing setService, which takes a PushSdkService.
 */
package com.velbeno.gifshow.push;

import android.os.Binder;

import java.lang.ref.WeakReference;

class PushSdkBinder extends Binder {
    public void setService(PushSdkService service) {
        new WeakReference<>(service);
    }
}

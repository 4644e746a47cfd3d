// Stand-in for the vivo VCamera SDK (not served by any registry): only the members the code calls.
package com.vivo.vcamera.mode.manager;

import android.hardware.camera2.CaptureRequest;

import java.util.HashMap;
import java.util.Map;

/** The repeating request of an open mode: values are set, then submitted together. */
public class VRepeatingParameter {
    private final Map<CaptureRequest.Key<?>, Object> pending = new HashMap<>();
    private final Map<CaptureRequest.Key<?>, Object> submitted = new HashMap<>();

    public <T> void setRepeatingParameter(CaptureRequest.Key<T> key, T value) { pending.put(key, value); }

    public void submit() { submitted.putAll(pending); pending.clear(); }

    public Object getSubmitted(CaptureRequest.Key<?> key) { return submitted.get(key); }
}

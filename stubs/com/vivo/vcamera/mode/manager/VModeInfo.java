// Stand-in for the vivo VCamera SDK (not served by any registry): only the members the code calls.
package com.vivo.vcamera.mode.manager;

import android.hardware.camera2.CameraCharacteristics;

/** What a vivo camera mode offers. */
public class VModeInfo {
    private final CameraCharacteristics characteristics;

    public VModeInfo(CameraCharacteristics characteristics) { this.characteristics = characteristics; }

    public CameraCharacteristics getCameraCharacteristics() { return characteristics; }
}

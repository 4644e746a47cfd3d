// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// makes the face-smoothing filter; it needs the SDK's face-smoothing native library, and gives
// null when that library is not on the device.
package com.kwai.video.editorsdk2.facesmooth;

public final class FaceSmoothFactory {
    private FaceSmoothFactory() {
    }

    public static FaceSmooth create() {
        return null;
    }
}

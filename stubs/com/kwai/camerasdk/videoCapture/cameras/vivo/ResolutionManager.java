// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras.vivo;

import com.kwai.camerasdk.utils.Resolution;
import com.kwai.camerasdk.videoCapture.CameraController;

/** The picture sizes of a vivo session; a picture request is not taken (the session captures a frame instead). */
public class ResolutionManager {
    private final VivoCameraSession session;
    private Resolution pictureSize, pictureCropSize;
    private float pictureScaleRatio = 1f;

    public ResolutionManager(VivoCameraSession session) { this.session = session; }

    public void update(Resolution pictureSize, Resolution pictureCropSize, float scaleRatio) {
        this.pictureSize = pictureSize;
        this.pictureCropSize = pictureCropSize;
        this.pictureScaleRatio = scaleRatio;
    }

    public Resolution getPictureSize() { return pictureSize; }
    public Resolution getPictureCropSize() { return pictureCropSize; }
    public float getPictureScaleRatio() { return pictureScaleRatio; }
    public boolean requestPicture(CameraController.TakePictureCallback callback) { return false; }
}

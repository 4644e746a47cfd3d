// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture.cameras;

import com.kwai.camerasdk.utils.Resolution;

/** The preview and picture sizes asked of a camera session. */
public class ResolutionRequest {
    public Resolution previewSize;
    public Resolution pictureSize;
    public Resolution changedPreviewSize;
    public int maxPreviewSize;
    public boolean canCrop = true;

    public ResolutionRequest(Resolution previewSize, Resolution pictureSize) {
        this.previewSize = previewSize;
        this.pictureSize = pictureSize;
    }
}

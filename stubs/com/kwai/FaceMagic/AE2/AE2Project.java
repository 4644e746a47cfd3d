// Stand-in for the FaceMagic AE2 native engine's project (a native library no registry serves):
// a frame range and the project's image assets, shown as an image sequence.
package com.kwai.FaceMagic.AE2;

import java.util.List;

public class AE2Project {
    private final float totalFrames;
    final List<String> images;
    float currentFrame;

    AE2Project(float totalFrames, List<String> images) {
        this.totalFrames = totalFrames;
        this.images = images;
    }

    public float totalFrames() {
        return totalFrames;
    }

    public void seekToFrame(float frame) {
        currentFrame = Math.max(0f, Math.min(frame, totalFrames - 1f));
    }
}

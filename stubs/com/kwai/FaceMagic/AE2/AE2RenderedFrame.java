// Stand-in for the FaceMagic AE2 native engine's rendered frame (a native library no registry
// serves): a GL texture that the caller releases.
package com.kwai.FaceMagic.AE2;

import android.opengl.GLES20;

public class AE2RenderedFrame {
    private final int texture;

    AE2RenderedFrame(int texture) {
        this.texture = texture;
    }

    public int getTexture() {
        return texture;
    }

    public void release() {
        GLES20.glDeleteTextures(1, new int[] {texture}, 0);
    }
}

// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.render;

/** Told by a render thread when the preview size changes. */
public interface RenderThreadListener {
    void onPreviewSizeChange(int width, int height, int previewWidth, int previewHeight);
}

// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// RenderPosDetail read from the engine's answer.
package com.kwai.video.editorsdk2;

import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

public final class RenderPosDetailImpl implements RenderPosDetail {
    private final EditorSdk2.PrivateRenderPosDetail detail;

    public RenderPosDetailImpl(EditorSdk2.PrivateRenderPosDetail detail) {
        this.detail = detail;
    }

    @Override
    public double getRenderPos() {
        return detail.renderPos;
    }
}

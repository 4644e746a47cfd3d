// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// where a time of the project falls when rendered.
package com.kwai.video.editorsdk2;

public interface RenderPosDetail {
    double getRenderPos();
}

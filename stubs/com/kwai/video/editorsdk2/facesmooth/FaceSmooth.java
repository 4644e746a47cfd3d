// Stand-in for the editor SDK (com.kwai.video.editorsdk2), an outside SDK with a native engine:
// a face-smoothing filter its player can run.
package com.kwai.video.editorsdk2.facesmooth;

public interface FaceSmooth {
}

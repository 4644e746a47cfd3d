// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.mediarecorder;

/** The recorder's status callbacks under the name the capture screen uses. */
public interface CaptureStatusListener extends RecorderController {
}

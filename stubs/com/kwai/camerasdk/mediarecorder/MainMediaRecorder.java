// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.mediarecorder;

import com.kwai.camerasdk.models.DaenerysConfig;

/** The engine's main recorder. */
public class MainMediaRecorder extends MediaRecorderImpl {
    public MainMediaRecorder(long nativeRecorder, DaenerysConfig config) { super(nativeRecorder); }
}

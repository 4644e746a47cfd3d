// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.media;

/**
 * Receives the frames a publisher sends. The engine takes them in deliverFrame, a preview view in
 * onFrame; a publisher calls deliverFrame, which hands the frame to onFrame unless overridden.
 */
public interface FrameSink {
    default void deliverFrame(MediaFrame frame) { onFrame(frame); }

    default void onFrame(MediaFrame frame) { }
}

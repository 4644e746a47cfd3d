// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.media;

/** Publishes frames made by the app (not by a camera) to its sinks. */
public class VideoPublisher extends BaseCameraController {
}

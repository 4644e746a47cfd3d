// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.media;

import java.util.concurrent.CopyOnWriteArrayList;

/** Publishes each frame to every sink added, in the order they were added. */
public class BaseCameraController {
    private final CopyOnWriteArrayList<FrameSink> sinks = new CopyOnWriteArrayList<>();

    public void addSink(FrameSink sink) {
        if (sink != null && !sinks.contains(sink)) sinks.add(sink);
    }

    public void removeSink(FrameSink sink) { sinks.remove(sink); }

    public boolean hasSinks() { return !sinks.isEmpty(); }

    public void publishMediaFrame(MediaFrame frame) {
        for (FrameSink sink : sinks) sink.deliverFrame(frame);
    }
}

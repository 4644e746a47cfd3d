// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.media;

/** A frame passed between the camera, the engine and its sinks: 0 is video, 1 is audio. */
public abstract class MediaFrame implements Cloneable {
    public abstract int mediaType();

    /** A shallow copy; video frames copy their pixels themselves. */
    @Override
    public MediaFrame clone() {
        try {
            return (MediaFrame) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}

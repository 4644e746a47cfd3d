// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.videoCapture;

import java.nio.ByteBuffer;

/** The bytes of one CPU frame. */
public class FrameBuffer {
    public ByteBuffer byteBuffer;

    public FrameBuffer() { this(0); }

    public FrameBuffer(int size) { this(ByteBuffer.allocateDirect(size)); }

    public FrameBuffer(ByteBuffer buffer) { byteBuffer = buffer; }

    public ByteBuffer getByteBuffer() { return byteBuffer; }

    public void release() { }
}

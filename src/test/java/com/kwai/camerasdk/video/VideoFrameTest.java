/*
 * Wraps six bytes in a FrameBuffer subclass that records release, builds a 2x2 YUV frame from it
 * with fromCpuFrame and clones the frame. It then checks the clone's bytes and that the original
 * buffer was not released.
 */
package com.kwai.camerasdk.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.kwai.camerasdk.videoCapture.FrameBuffer;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Frames as the preview hands them on: a clone copies the bytes and leaves the original in use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoFrameTest {

    /**
     * release only sets a flag, so the test can see whether cloning released the source buffer.
     */
    private static final class TrackedBuffer extends FrameBuffer {
        boolean released;
        TrackedBuffer(ByteBuffer buffer) { super(buffer); }
        @Override public void release() { released = true; }
    }

    @Test
    public void cloningAYuvFrameKeepsTheOriginalBuffer() {
        TrackedBuffer buffer = new TrackedBuffer(ByteBuffer.wrap(new byte[] {1, 2, 3, 4, 5, 6}));
        VideoFrame frame = VideoFrame.fromCpuFrame(buffer, 2, 2, VideoFrame.YUV, 0L);

        VideoFrame copy = frame.clone();

        // Index 4 of the source bytes {1,…,6} holds 5, so a matching byte shows the copy carries
        // the original data.
        assertEquals(5, copy.data.byteBuffer.get(4));
        // The clone must not release the buffer of the frame it was copied from.
        assertFalse(buffer.released);
    }
}

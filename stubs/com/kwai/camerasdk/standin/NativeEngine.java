// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.standin;

import android.graphics.Bitmap;

import com.kwai.camerasdk.models.CaptureImageMode;
import com.kwai.camerasdk.models.VideoFrameAttributes;
import com.kwai.camerasdk.video.VideoFrame;
import com.kwai.camerasdk.videoCapture.FrameCaptureListener;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * What the engine's native library keeps for one pipeline (one native handle): the frames it was
 * sent and the captures waiting for a frame. It renders no effect: a frame comes out as it went
 * in (an RGBA or bitmap frame with its own pixels, a camera YUV frame as a plain frame of its
 * size), scaled to the size a capture asks for.
 */
public final class NativeEngine {
    private static final AtomicLong NEXT = new AtomicLong(1);
    private static final Map<Long, NativeEngine> ENGINES = new ConcurrentHashMap<>();

    private final long handle;
    private final List<Pending> pending = new ArrayList<>();
    private VideoFrame lastFrame;
    private int framesReceived;
    private boolean destroyed;

    private static final class Pending {
        final FrameCaptureListener listener;
        final int width, height;
        final CaptureImageMode mode;
        Pending(FrameCaptureListener l, int w, int h, CaptureImageMode m) { listener = l; width = w; height = h; mode = m; }
    }

    private NativeEngine(long handle) { this.handle = handle; }

    public static NativeEngine create() {
        long h = NEXT.getAndIncrement();
        NativeEngine engine = new NativeEngine(h);
        ENGINES.put(h, engine);
        return engine;
    }

    /** The engine of a handle; a handle the engine never made gets a fresh, empty engine. */
    public static NativeEngine forHandle(long handle) {
        return ENGINES.computeIfAbsent(handle, NativeEngine::new);
    }

    public long getHandle() { return handle; }

    public synchronized int getFramesReceived() { return framesReceived; }

    public synchronized void destroy() { destroyed = true; pending.clear(); ENGINES.remove(handle); }

    /** The last frame first when the mode asks for it, otherwise the next frame (the next captured one for a specific-frame capture). */
    public boolean capture(FrameCaptureListener listener, int width, int height, CaptureImageMode mode) {
        VideoFrame now = null;
        synchronized (this) {
            if (destroyed) return false;
            if (mode == CaptureImageMode.kCaptureLastFrame && lastFrame != null) now = lastFrame;
            else pending.add(new Pending(listener, width, height, mode));
        }
        if (now != null) deliver(new Pending(listener, width, height, mode), now);
        return true;
    }

    public void onVideoFrame(VideoFrame frame) {
        List<Pending> ready = new ArrayList<>();
        synchronized (this) {
            if (destroyed || frame == null) return;
            lastFrame = frame;
            framesReceived++;
            for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
                Pending p = it.next();
                if (p.mode != CaptureImageMode.kCaptureSpecificFrame || frame.attributes.getIsCaptured()) {
                    ready.add(p);
                    it.remove();
                }
            }
        }
        for (Pending p : ready) deliver(p, frame);
    }

    private static void deliver(Pending p, VideoFrame frame) {
        Bitmap bitmap = toBitmap(frame);
        int w = p.width > 0 ? p.width : bitmap.getWidth();
        int h = p.height > 0 ? p.height : bitmap.getHeight();
        if (w != bitmap.getWidth() || h != bitmap.getHeight()) bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        VideoFrameAttributes attributes = frame.attributes.build();
        p.listener.onFrameCaptured(bitmap, attributes);
    }

    static Bitmap toBitmap(VideoFrame frame) {
        if (frame.type == VideoFrame.BITMAP && frame.bitmap != null) {
            return frame.bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, frame.width), Math.max(1, frame.height), Bitmap.Config.ARGB_8888);
        if (frame.type == VideoFrame.RGBA && frame.data != null && frame.data.byteBuffer != null) {
            ByteBuffer src = frame.data.byteBuffer.duplicate();
            src.rewind();
            if (src.remaining() >= bitmap.getByteCount()) bitmap.copyPixelsFromBuffer(src);
        }
        return bitmap;
    }
}

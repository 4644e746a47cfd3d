/*
 * Renderer core shared by both views, run on the GL thread through RendererAdapter. It uploads a
 * bitmap as the input texture, renders it through a corner-pin filter into an offscreen
 * framebuffer texture fitted to the view, then draws that texture to the screen. Work from other
 * threads goes into mainQueue under its lock and runs at the start of each frame or surface
 * change; queueEvent also asks the host to redraw. Sizes flow from onSurfaceChanged and
 * uploadBitmap2 into resizeOutput, which resizes the output texture, recomputes canvasMatrix and
 * updates the processor and crop utilities. Listeners get processor-ready, size and draw
 * start/finish events.
 */
package com.kwai.nativecrop.view.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLES20;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.nativecrop.nativeport.CropExporter;
import com.kwai.nativecrop.nativeport.XTCornerPinCropUtils;
import com.kwai.nativecrop.nativeport.XTCornerPinFilter;
import com.kwai.nativecrop.nativeport.XTEffectRenderProcessor;
import com.kwai.nativecrop.nativeport.XTTransformHandler;
import com.kwai.nativecrop.proto.Xt;
import com.kwai.nativecrop.view.RenderQueue;

import graphics.opengl.util.FrameBuffer;
import graphics.opengl.util.GlTextureUtils;
import graphics.opengl.util.TextureDrawer;
import media.image.util.SizeUtils;
import media.image.util.bitmap.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RealRenderImpl implements RenderDelegate, RenderEvents {
    /**
     * Tasks posted from any thread via enqueue, queueEvent or queueProxy; guarded by its own
     * monitor and run on the GL thread.
     */
    private final Queue<Runnable> mainQueue = new LinkedList<>();
    /**
     * Drained only after a frame was actually drawn, under its own lock.
     */
    private final Queue<Runnable> glQueue = new LinkedList<>();
    private final RenderHost host;
    private CropExporter cropHandle;
    private XTEffectRenderProcessor effectProcessor;
    private RenderCallback renderCallback;
    private Bitmap renderBitmap;
    private int clearColor = Color.BLACK;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int textureId = 0;
    private int inputWidth = 0;
    private int inputHeight = 0;
    private boolean surfaceReady = false;
    private boolean initialized = false;
    private FrameBuffer frameBuffer;
    private TextureDrawer renderContext;
    /**
     * Offscreen target of drawEffect; width and height stay -1 until the first effective
     * resizeOutput, so getCanvasSize reports -1 x -1 before that.
     */
    private int outputTextureId, outputWidth = -1, outputHeight = -1;
    private final List<RenderListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Lifecycle wrappers for listeners added with an owner, kept so removeListener can unregister
     * them.
     */
    private final Map<RenderListener, LifecycleBoundObserver> observers = new HashMap<>();
    /**
     * Maps the input rectangle onto the view rectangle; recomputed on every resizeOutput that gets
     * past its zero-size check.
     */
    private final Matrix canvasMatrix = new Matrix();

    private XTCornerPinCropUtils cropUtils;
    private XTTransformHandler transformHandler;
    private XTCornerPinFilter cornerPinFilter;
    private final ThreadLocal<Thread> renderThread = new ThreadLocal<>();
    /**
     * Handed to XTTransformHandler so its posted work joins mainQueue; post does not request a
     * redraw, unlike queueEvent.
     */
    private final RenderQueue queueProxy = new RenderQueue() {
        @Override
        public void post(Runnable runnable) {
            enqueue(runnable);
        }
    };

    public RealRenderImpl(RenderHost host) {
        this.host = host;
    }

    private boolean drawEffect() {
        // Nothing is drawn until a processor exists and uploadBitmap2 has produced an input
        // texture; the false result also keeps onDrawFrame from draining glQueue.
        if (effectProcessor == null || textureId == 0) {
            return false;
        }

        // Pass one: the corner-pin filter renders the input texture at output resolution into
        // outputTextureId, which is attached to this framebuffer.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.getId());

        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_BLEND);

        GLES20.glViewport(0, 0, outputWidth, outputHeight);
        // Channels 0..255 are scaled to 0..1; e.g. clearColor 0xFF808080 clears to about (0.502,
        // 0.502, 0.502, 1.0).
        GLES20.glClearColor(
                Color.red(clearColor) / 255f,
                Color.green(clearColor) / 255f,
                Color.blue(clearColor) / 255f,
                Color.alpha(clearColor) / 255f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        cornerPinFilter.setOutputSize(outputWidth, outputHeight);
        cornerPinFilter.render(textureId);

        // Pass two: back on the default framebuffer at full view size, the finished output texture
        // is drawn to the screen.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        GLES20.glViewport(0, 0, viewWidth, viewHeight);
        renderContext.draw(outputTextureId);

        // onRenderStart fires only on the first successful draw after creation or a flag reset,
        // and after that frame is drawn; onRenderFinished fires on every drawn frame.
        if (!initialized) {
            beforeDraw();
            initialized = true;
        }

        afterDraw();
        return true;
    }

    private void resizeOutput(float vw, float vh, float tw, float th) {
        // The output size comes from SizeUtils.fitSize applied to the view size (tw, th) and the
        // input size (vw, vh); resizeTo passes the input size as vw/vh.
        Xt.XTSizeI bound = SizeUtils.fitSize(Xt.XTSizeI.newBuilder().setWidth((int) tw).setHeight((int) th).build(), Xt.XTSizeI.newBuilder().setWidth((int) vw).setHeight((int) vh).build());
        int realWidth = bound.getWidth();
        int realHeight = bound.getHeight();

        // A zero dimension, e.g. before the surface has been measured, leaves the output size and
        // canvasMatrix unchanged.
        if (realWidth == 0 || realHeight == 0 || effectProcessor == null) {
            return;
        }
        // The first call allocates the texture and attaches it to the framebuffer; later calls
        // reallocate storage only when the fitted size actually changed.
        if (outputTextureId == 0) {
            // 生成一个 TextureId
            outputTextureId = GlTextureUtils.createTexture(realWidth, realHeight);
            frameBuffer.attachTexture(outputTextureId);
            GLES20.glClearColor(0, 0, 0, 0);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        } else if (outputWidth != realWidth || outputHeight != realHeight) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTextureId);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
            // Null data reallocates storage at the new size with undefined contents, so the
            // previous image is not kept.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, realWidth, realHeight, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            frameBuffer.attachTexture(outputTextureId);
        }
        frameBuffer.unbind();
        outputWidth = realWidth;
        outputHeight = realHeight;
        float sf = Math.max(tw / realWidth, th / realHeight);
        canvasMatrix.reset();
        RectF srcRect = new RectF(0, 0, vw, vh);
        RectF desRect = new RectF(0, 0, tw, th);
        // CENTER keeps the aspect ratio; e.g. input 1000x500 in a 1080x1920 view scales by
        // min(1.08, 3.84) = 1.08 to 1080x540, offset 690 down.
        canvasMatrix.setRectToRect(srcRect, desRect, Matrix.ScaleToFit.CENTER);
        // The processor receives both the input size and the fitted canvas size.
        effectProcessor.updateSize((int) vw, (int) vh, realWidth, realHeight);
        if (cropUtils != null) {
            cropUtils.setCanvasSize(realWidth, realHeight);
            // The crop area is reset to cover the whole canvas on every resize.
            cropUtils.setCropWindow(Xt.XTRect.newBuilder().setLeft(0).setTop(0).setRight(realWidth)
                    .setBottom(realHeight).build());
            cropUtils.setContentSizeAndCropWindow((int) vw, (int) vh);
        }
        // Listeners receive the view size here, not the fitted output size.
        notifySizeChanged(viewWidth, viewHeight);
        String msg = "resize->" + viewWidth + "->" + viewHeight + "->" + vw + "->" + vh + "->" + realWidth + "->" + realHeight;
    }

    private void drainGlQueue() {
        synchronized (glQueue) {
            while (!glQueue.isEmpty()) {
                glQueue.poll().run();
            }
        }
    }

    private void drainMainQueue() {
        synchronized (mainQueue) {
            // Draining stops while no processor exists, leaving later tasks queued. Tasks run with
            // the lock held, so producers on other threads block until the loop ends, while tasks
            // that enqueue more work on this thread re-enter the lock and have it run in the same
            // pass.
            while (!mainQueue.isEmpty() && effectProcessor != null) {
                mainQueue.poll().run();
            }
        }
    }

    private void enqueue(Runnable runnable) {
        synchronized (mainQueue) {
            mainQueue.add(runnable);
        }
    }

    private Bitmap copyBitmap(Bitmap source) {
        // Stores the result as renderBitmap on the calling thread, so getRenderBitmap returns it
        // before the GPU upload has happened.
        return renderBitmap = BitmapUtils.copy(source);
    }

    private void ensureInitialized() {
        if (frameBuffer == null) {
            frameBuffer = new FrameBuffer();
        }
        if (renderContext == null) {
            renderContext = TextureDrawer.create();
            renderContext.setScale(1, 1);
        }
        // A default processor is created only when none was supplied through setEffectProcessor
        // beforehand; callbacks learn of it synchronously on the GL thread.
        if (effectProcessor == null) {
            effectProcessor = XTEffectRenderProcessor.create(host.getContext());
            updateProcessor(false);
        }
        Thread currentThread = Thread.currentThread();
        if (renderThread.get() != currentThread) {
            renderThread.set(currentThread);
        }
        // Created once with queueProxy, so transform work is funnelled into mainQueue; the
        // corner-pin filter and crop utilities come from this handler, and drawEffect and
        // resizeOutput depend on them.
        if (transformHandler == null) {
            transformHandler = XTTransformHandler.create(queueProxy, effectProcessor);
            cornerPinFilter = transformHandler.getCropFilter();
            cropUtils = cornerPinFilter.getCropUtils();
        }
    }

    private void notifyPreDraw() {
        if (renderCallback != null) {
            renderCallback.onRenderStart();
        }
        // The single renderCallback is always notified first, then listeners in insertion order.
        for (RenderCallback callback : getCallbackListeners()) {
            callback.onRenderStart();
        }
    }

    private void notifyPostDraw() {
        if (renderCallback != null) {
            renderCallback.onRenderFinished();
        }
        for (RenderCallback callback : getCallbackListeners()) {
            callback.onRenderFinished();
        }
    }

    private void notifySizeChanged(final int width, final int height) {
        if (renderCallback != null) {
            renderCallback.onSizeChanged(width, height);
        }
        for (RenderCallback callback : getCallbackListeners()) {
            callback.onSizeChanged(width, height);
        }
    }

    private void updateProcessor(final boolean async) {
        if (effectProcessor == null) {
            return;
        }
        // Async delivery defers the notification through queueEvent to the next frame on the GL
        // thread.
        if (async) {
            queueEvent(new Runnable() {
                @Override
                public void run() {
                    notifyProcessorChanged();
                }
            });
        } else {
            notifyProcessorChanged();
        }
    }

    private List<RenderCallback> getCallbackListeners() {
        // Builds a fresh list for each notification, keeping only listeners that also implement
        // RenderCallback; other listeners get none of these events.
        final List<RenderCallback> callbacks = new ArrayList<>();
        for (RenderListener listener : listeners) {
            if (listener instanceof RenderCallback) {
                callbacks.add((RenderCallback) listener);
            }
        }
        return callbacks;
    }

    private CropExporter getCropHandle() {
        // Null until ensureInitialized has built the transform handler, so captureBitmap returns
        // null before the first GL callback.
        if (cornerPinFilter == null) {
            return null;
        }
        if (cropHandle == null) {
            cropHandle = CropExporter.create(cornerPinFilter);
        }
        return cropHandle;
    }

    private void uploadBitmap2(Bitmap bitmapToUpload) {
        // A null or recycled bitmap is ignored and the current texture stays.
        if (bitmapToUpload == null || bitmapToUpload.isRecycled()) {
            return;
        }
        renderBitmap = bitmapToUpload;
        Bitmap bitmap = BitmapUtils.flip(bitmapToUpload, false, true);
        int vw = bitmapToUpload.getWidth(), vh = bitmapToUpload.getHeight();
        // The old texture is deleted and its size zeroed, so resize below is true for any
        // non-empty bitmap; a first upload also resizes, since sizes start at 0.
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            inputWidth = inputHeight = 0;
            textureId = 0;
        }
        boolean resize = inputWidth != vw || inputHeight != vh;
        inputWidth = vw;
        inputHeight = vh;
        // The flipped bitmap is what gets uploaded, while renderBitmap keeps the unflipped one.
        textureId = GlTextureUtils.loadTexture(bitmap);
        if (resize) {
            resizeTo(inputWidth, inputHeight);
        }
    }

    private void beforeDraw() {
        notifyPreDraw();
    }

    private void afterDraw() {
        notifyPostDraw();
    }

    private void resizeTo(int w, int h) {
        // The input size goes into the first pair and the view size into the second, matching
        // resizeOutput's parameter order.
        resizeOutput(w, h, viewWidth, viewHeight);
    }

    private void notifyProcessorChanged() {
        if (renderCallback != null) {
            renderCallback.onProcessorReady(effectProcessor);
        }
        for (RenderCallback callback : getCallbackListeners()) {
            callback.onProcessorReady(effectProcessor);
        }
    }

    public void addListener(@Nullable LifecycleOwner owner, RenderListener listener) {
        if (listener == null) {
            return;
        }
        // A listener already present is ignored, even when given a different owner.
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        if (owner == null) {
            return;
        }
        LifecycleBoundObserver wrapper = new LifecycleBoundObserver(owner, listener);
        LifecycleBoundObserver existing = observers.put(listener, wrapper);
        if (existing != null && !existing.isOwnedBy(owner)) {
            throw new IllegalArgumentException("Cannot add the same listener"
                    + " with different lifecycle");
        }
        if (existing != null) {
            return;
        }
        // Only a newly created wrapper is registered with the owner's lifecycle.
        owner.getLifecycle().addObserver(wrapper);
    }

    public void release() {
        // Pending tasks are dropped, not run.
        synchronized (mainQueue) {
            mainQueue.clear();
        }
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
        if (effectProcessor != null) {
            effectProcessor.release();
        }
        if (cornerPinFilter != null) {
            cornerPinFilter.release();
        }
        // Clearing initialized makes the next successful draw fire onRenderStart again.
        surfaceReady = false;
        initialized = false;
    }

    public void removeListener(RenderListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
        LifecycleBoundObserver observer = observers.remove(listener);
        if (observer == null) {
            return;
        }
        observer.removeFromLifecycle();
    }

    public void setClearColor(@ColorInt int clearColor) {
        this.clearColor = clearColor;
        // The new color takes effect on the next frame, since drawEffect reads clearColor every
        // time.
        requestRender();
    }

    public Bitmap uploadBitmap(Bitmap bitmap) {
        Bitmap copied = copyBitmap(bitmap);
        // The upload runs on the GL thread during the next frame, using the bitmap returned by
        // copyBitmap, which is also what the caller gets back.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                uploadBitmap2(copied);
            }
        });
        return copied;
    }

    public void setRenderCallback(RenderCallback callback) {
        renderCallback = callback;
        // Re-announces the current processor on the GL thread, so a callback set after
        // initialization still receives onProcessorReady.
        updateProcessor(true);
    }

    public void setEffectProcessor(@Nullable XTEffectRenderProcessor processor) {
        // A processor can be set only once, and only before ensureInitialized creates a default
        // one; otherwise this throws IllegalStateException.
        if (this.effectProcessor != null) {
            throw new IllegalStateException("已经存在 mEffectRenderProcessor !!!");
        }
        this.effectProcessor = processor;
    }

    @Override
    public Bitmap captureBitmap(boolean cropped) {
        final CropExporter capture = getCropHandle();
        if (capture == null) {
            return null;
        }
        // The export uses the current input texture and input size, with the output size as
        // canvas; cropped is passed as the crop-area flag.
        Xt.XTCropExportParam param = Xt.XTCropExportParam.newBuilder()
                .setInputTexture(textureId)
                .setCanvasSize(getCanvasSize())
                .setInputSize(
                        Xt.XTSizeI.newBuilder().setWidth(inputWidth).setHeight(inputHeight).build())
                .setCorpArea(cropped).build();
        return capture.export(param);
    }

    @Override
    public void queueEvent(final Runnable runnable) {
        // Unlike queueProxy.post, this also asks the host to redraw, so the task runs even in
        // when-dirty mode.
        enqueue(runnable);
        requestRender();
    }

    @Nullable
    @Override
    public Bitmap getRenderBitmap() {
        return renderBitmap;
    }

    @Override
    public XTTransformHandler getTransformHandler() {
        return transformHandler;
    }

    public Matrix getCanvasMatrix() {
        return canvasMatrix;
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        // Order per frame: lazy setup, then pending main tasks (which may upload a bitmap and
        // resize), then the draw, then glQueue only if something was drawn.
        ensureInitialized();
        drainMainQueue();
        if (drawEffect()) {
            drainGlQueue();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        ensureInitialized();
        GLES20.glViewport(0, 0, width, height);
        if (!surfaceReady) {
            surfaceReady = true;
        }
        // Input loaded before this surface change is fitted to the new view size right away.
        if (inputWidth != 0) {
            resizeOutput(inputWidth, inputHeight, viewWidth, viewHeight);
        }
        // Tasks queued before the surface existed run here, and then a frame is requested.
        drainMainQueue();
        requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        GLES20.glClearColor(
                Color.red(clearColor) / 255f,
                Color.green(clearColor) / 255f,
                Color.blue(clearColor) / 255f,
                Color.alpha(clearColor) / 255f);
        ensureInitialized();
    }

    public Xt.XTSizeI getCanvasSize() {
        return Xt.XTSizeI.newBuilder().setWidth(outputWidth).setHeight(outputHeight).build();
    }

    public int getOutputTextureId() {
        return outputTextureId;
    }

    @Override
    public void requestRender() {
        // Forwarded only when host.isContinuous() is true, which both views return while in
        // RENDERMODE_WHEN_DIRTY.
        if (host.isContinuous()) {
            host.requestRender();
        }
    }

    @Nullable
    public XTEffectRenderProcessor getRenderProcessor() {
        return effectProcessor;
    }

    public RenderQueue getRenderQueue() {
        return queueProxy;
    }

    public void resetSurfaceFlags() {
        // Called by the views before release, so a later surface repeats the first-draw
        // notification.
        surfaceReady = false;
        initialized = false;
    }

    /**
     * Implemented by the views: getContext supplies the context for the default processor, and
     * requestRender schedules a GL frame.
     */
    public interface RenderHost {
        boolean isContinuous();

        Context getContext();

        void requestRender();
    }

    private class LifecycleBoundObserver implements LifecycleEventObserver {
        @NonNull
        private final LifecycleOwner owner;
        private final RenderListener listener;

        public LifecycleBoundObserver(@NonNull LifecycleOwner owner, @NonNull RenderListener listener) {
            this.owner = owner;
            this.listener = listener;
        }

        void removeFromLifecycle() {
            owner.getLifecycle().removeObserver(this);
        }

        boolean isOwnedBy(LifecycleOwner owner) {
            return this.owner == owner;
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            // Any event that finds the owner DESTROYED removes the listener and its observer; all
            // other events are ignored.
            if (source.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeListener(listener);
                return;
            }
        }
    }
}

/*
 * Puts the same RealRenderImpl pipeline into an XTGLTextureView instead of a surface view,
 * configured for GLES 2.0, 8-bit RGBA with no depth or stencil, on-demand rendering and a
 * non-opaque view. Calls reach the GL thread only through the RendererAdapter set in
 * configureView, and all public methods forward to the shared RealRenderImpl. Unlike the surface
 * variant, this view also lets callers add lifecycle-bound listeners and upload a bitmap as the
 * render input. Detaching from the window resets the renderer's flags and releases it.
 */
package com.kwai.nativecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.kwai.nativecrop.nativeport.XTEffectRenderProcessor;
import com.kwai.nativecrop.nativeport.XTTransformHandler;
import com.kwai.nativecrop.proto.Xt;
import com.kwai.nativecrop.view.render.RealRenderImpl;
import com.kwai.nativecrop.view.render.RenderEvents;
import com.kwai.nativecrop.view.render.RendererAdapter;

public class XTRenderTextureView extends XTGLTextureView implements
        RenderableView, RealRenderImpl.RenderHost {

    private final RealRenderImpl renderImpl;

    public XTRenderTextureView(Context context) {
        this(context, null);
    }

    public XTRenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderImpl = new RealRenderImpl(this);
        // Must run after renderImpl is assigned, because the RendererAdapter built there wraps
        // that instance.
        configureView();
    }

    private void configureView() {
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        setRenderer(new RendererAdapter(renderImpl));
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Marked non-opaque; the surface-view variant instead sets an RGBA_8888 holder format.
        setOpaque(false);
    }

    @Override
    public View asView() {
        return this;
    }

    @Override
    public Bitmap captureBitmap(boolean cropArea) {
        return renderImpl.captureBitmap(cropArea);
    }

    @Override
    public boolean isContinuous() {
        // True while in RENDERMODE_WHEN_DIRTY, which is the mode configureView sets;
        // RealRenderImpl forwards redraw requests only while this is true.
        return getRenderMode() != GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    }

    @Override
    public void queueRenderTask(Runnable runnable) {
        renderImpl.queueEvent(runnable);
    }

    public Matrix getCanvasInitMatrix() {
        return renderImpl.getCanvasMatrix();
    }

    public Xt.XTSizeI getCanvasSize() {
        return renderImpl.getCanvasSize();
    }

    public int getOutputTextureId() {
        return renderImpl.getOutputTextureId();
    }

    @Override
    public Bitmap getRenderBitmap() {
        return renderImpl.getRenderBitmap();
    }

    @Nullable
    public XTEffectRenderProcessor getRenderProcessor() {
        return renderImpl.getRenderProcessor();
    }

    public RenderQueue getRenderQueue() {
        return renderImpl.getRenderQueue();
    }

    @Override
    public XTTransformHandler getTransformHandler() {
        return renderImpl.getTransformHandler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the flags before release makes the first successful draw on a new surface fire
        // onRenderStart again.
        renderImpl.resetSurfaceFlags();
        renderImpl.release();
    }

    public void setClearColor(int clearColor) {
        renderImpl.setClearColor(clearColor);
    }

    public void setOnRenderListener(RenderEvents.RenderCallback callback) {
        renderImpl.setRenderCallback(callback);
    }

    public void setRenderProcessor(@Nullable XTEffectRenderProcessor processor) {
        renderImpl.setEffectProcessor(processor);
    }

    public void addRenderListener(@Nullable LifecycleOwner owner, RenderEvents.RenderListener listener) {
        // With a non-null owner, the listener is dropped once that lifecycle reaches DESTROYED;
        // adding a listener already registered is ignored.
        renderImpl.addListener(owner, listener);
    }

    public Bitmap uploadBitmap(Bitmap bitmap) {
        // Returns the bitmap the renderer keeps as renderBitmap at once; the GPU upload happens
        // later on the render thread, when the next frame drains the queue.
        return renderImpl.uploadBitmap(bitmap);
    }

}

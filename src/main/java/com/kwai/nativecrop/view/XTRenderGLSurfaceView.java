/*
 * Hosts an OpenGL ES 2.0 surface whose drawing, texture upload and export are all done by one
 * RealRenderImpl, which reaches the GL thread through a RendererAdapter. The constructor sets up
 * an 8-bit RGBA surface with no depth or stencil buffer and renders only on demand. Every getter
 * and setter simply forwards to that shared RealRenderImpl. Detaching from the window resets its
 * flags and releases it.
 */
package com.kwai.nativecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.kwai.nativecrop.nativeport.XTEffectRenderProcessor;
import com.kwai.nativecrop.nativeport.XTTransformHandler;
import com.kwai.nativecrop.proto.Xt;
import com.kwai.nativecrop.view.render.RealRenderImpl;
import com.kwai.nativecrop.view.render.RenderEvents;
import com.kwai.nativecrop.view.render.RendererAdapter;

public class XTRenderGLSurfaceView extends GLSurfaceView implements
        RenderableView, RealRenderImpl.RenderHost {

    private final RealRenderImpl renderImpl;

    public XTRenderGLSurfaceView(Context context) {
        this(context, null);
    }

    public XTRenderGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built before setRenderer so the adapter wraps a ready instance; it gets this view as
        // RenderHost, which it calls back for the context and for redraw requests.
        renderImpl = new RealRenderImpl(this);
        // GLSurfaceView rejects the client version and config chooser once a renderer is set, so
        // these calls must come before setRenderer.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 0, 0);
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(new RendererAdapter(renderImpl));
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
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
        // True while the mode is RENDERMODE_WHEN_DIRTY, the mode set in the constructor;
        // RealRenderImpl.requestRender forwards redraws to this view only while this returns true.
        return getRenderMode() != RENDERMODE_CONTINUOUSLY;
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
        // Flags are cleared first, so the next surface's first successful draw fires onRenderStart
        // again before release frees the processor and filter.
        renderImpl.resetSurfaceFlags();
        renderImpl.release();
    }

    public void setClearColor(@ColorInt int clearColor) {
        renderImpl.setClearColor(clearColor);
    }

    public void setOnRenderListener(RenderEvents.RenderCallback callback) {
        renderImpl.setRenderCallback(callback);
    }

    public void setRenderProcessor(@Nullable XTEffectRenderProcessor processor) {
        renderImpl.setEffectProcessor(processor);
    }

}

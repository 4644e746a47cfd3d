// Stand-in for the XT engine's renderer adapter: hands a view's GL callbacks to a render delegate.
package com.kwai.nativecrop.view.render;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RendererAdapter implements GLSurfaceView.Renderer {
    private final RenderDelegate delegate;

    public RendererAdapter(RenderDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        delegate.onSurfaceCreated(gl, config);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        delegate.onSurfaceChanged(gl, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        delegate.onDrawFrame(gl);
    }
}

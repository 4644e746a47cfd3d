// Stand-in for the XT engine's renderer delegate: a GL renderer that also takes work for its thread.
package com.kwai.nativecrop.view.render;

import android.opengl.GLSurfaceView;

public interface RenderDelegate extends GLSurfaceView.Renderer {
    void queueEvent(Runnable runnable);
}

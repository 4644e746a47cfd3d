// Stand-in for the XT engine's render events contract: what a renderer offers (transform handler,
// redraw, capture) and the callbacks it gives its listeners. The engine's renderer reports start,
// finish and processor-ready; the app's callbacks name them onRenderStarted, onRenderStopped and
// onRenderProcessorReady, so the former pass on to the latter.
package com.kwai.nativecrop.view.render;

import android.graphics.Bitmap;

import com.kwai.nativecrop.nativeport.XTEffectRenderProcessor;
import com.kwai.nativecrop.nativeport.XTTransformHandler;

public interface RenderEvents {
    XTTransformHandler getTransformHandler();

    void requestRender();

    Bitmap captureBitmap(boolean cropArea);

    Bitmap getRenderBitmap();

    interface RenderListener {
    }

    interface RenderCallback extends RenderListener {
        void onRenderProcessorReady(XTEffectRenderProcessor processor);

        void onRenderStarted();

        void onSizeChanged(int width, int height);

        void onRenderStopped();

        default void onProcessorReady(XTEffectRenderProcessor processor) {
            onRenderProcessorReady(processor);
        }

        default void onRenderStart() {
            onRenderStarted();
        }

        default void onRenderFinished() {
            onRenderStopped();
        }
    }
}

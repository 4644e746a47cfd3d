// Stand-in for the XT engine's renderable view contract, implemented by the project's render views:
// the view itself, its render events, and export/after-render helpers built on them.
package com.kwai.nativecrop.view;

import android.graphics.Bitmap;
import android.view.View;

import com.kwai.nativecrop.view.render.RenderEvents;

public interface RenderableView extends RenderEvents {
    View asView();

    boolean isContinuous();

    void queueRenderTask(Runnable runnable);

    default View getView() {
        return asView();
    }

    /** The rendered picture, cropped to the crop window when asked. */
    default Bitmap exportBitmap(boolean cropArea) {
        return captureBitmap(cropArea);
    }

    /** Runs the task on the render thread with the next frame. */
    default void afterRender(Runnable runnable) {
        queueRenderTask(runnable);
        requestRender();
    }
}

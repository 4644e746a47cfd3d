// Stand-in for the XT engine's render queue: work posted to the render thread.
package com.kwai.nativecrop.view;

public interface RenderQueue {
    void post(Runnable runnable);
}

// Stand-in for the Westeros effect engine SDK (not served by any registry): only what the camera code calls.
package com.kwai.video.westeros;

/** A part plugged into a Westeros instance; released with it. */
public abstract class WesterosPlugin {
    private boolean released;

    public void release() { released = true; }

    public boolean isReleased() { return released; }
}

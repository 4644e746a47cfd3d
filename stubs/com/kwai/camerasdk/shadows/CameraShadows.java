// Stand-in for the camera SDK's missing native library: the list of its Robolectric shadows.
package com.kwai.camerasdk.shadows;

/** For @Config(shadows = ...) in a run that starts the camera engine. */
public final class CameraShadows {
    public static final Class<?>[] ALL = { ShadowDaenerys.class, ShadowDaenerysFrameObserver.class };

    private CameraShadows() { }
}

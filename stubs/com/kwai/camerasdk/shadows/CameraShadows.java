// Stand-in for the camera SDK's missing native library: the list of its Robolectric shadows.
package com.kwai.camerasdk.shadows;

/**
 * A run that starts the camera engine uses
 * {@code @Config(shadows = {ShadowDaenerys.class, ShadowDaenerysFrameObserver.class},
 * instrumentedPackages = CameraShadows.PACKAGE)}: the two shadows keep the engine's state (frames,
 * captures); instrumenting the package turns the other native methods (preprocessors, render
 * threads, monitors) into no-ops, as a library that draws nothing.
 */
public final class CameraShadows {
    public static final String PACKAGE = "com.kwai.camerasdk";
    public static final Class<?>[] ALL = { ShadowDaenerys.class, ShadowDaenerysFrameObserver.class };

    private CameraShadows() { }
}

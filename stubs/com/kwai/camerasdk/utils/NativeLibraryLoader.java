// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.utils;

/**
 * Loads the engine's native libraries. They are not shipped: the engine's native methods are
 * served by the Robolectric shadows in com.kwai.camerasdk.shadows, so there is nothing to load.
 */
public final class NativeLibraryLoader {
    private static boolean loaded;

    public static synchronized void load() { loaded = true; }

    public static void loadNativeLibrary() { load(); }

    public static boolean isLoaded() { return loaded; }
}

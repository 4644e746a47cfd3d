// Stand-in for the XT engine's native library loader: only the loader hook the app implements.
package com.kwai.nativecrop.nativeport;

public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    public interface SoLoader {
        void loadLibrary(String libraryName);
    }
}

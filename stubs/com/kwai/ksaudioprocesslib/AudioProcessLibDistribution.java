// Stand-in for the audio processing library's distribution (com.kwai.ksaudioprocesslib), an outside
// SDK: it loads the audio native library through the loader it is given.
package com.kwai.ksaudioprocesslib;

public final class AudioProcessLibDistribution {
    public interface SoLoader {
        void loadLibrary(String libName);
    }

    private AudioProcessLibDistribution() {
    }

    public static void checkVersionAndLoad(String version, SoLoader loader) {
        loader.loadLibrary("ksaudioprocesslib");
    }
}

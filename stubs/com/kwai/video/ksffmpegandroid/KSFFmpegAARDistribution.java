// Stand-in for the FFmpeg distribution library (com.kwai.video.ksffmpegandroid), an outside SDK: it
// loads the FFmpeg native library through the loader it is given.
package com.kwai.video.ksffmpegandroid;

public final class KSFFmpegAARDistribution {
    public interface SoLoader {
        void loadLibrary(String libName);
    }

    private KSFFmpegAARDistribution() {
    }

    public static void checkAbiAndLoadFFmpeg(String buildId, SoLoader loader) {
        loader.loadLibrary("ffmpeg");
    }
}

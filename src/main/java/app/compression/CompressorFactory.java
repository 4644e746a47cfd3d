/*
 * Maps a method code to a codec: 1 gives one shared LZ4 codec, created on first request, and any
 * other value gives the shared pass-through codec.
 */
package app.compression;

public class CompressorFactory {
    private static Lz4Compressor lz4Instance;
    private static NoopCompressor noopInstance = new NoopCompressor();

    public static Compressor getCompressor(int method) {
        switch (method) {
            case 1:
                return getLz4Compressor();
            default:
                return noopInstance;
        }
    }

    private static Lz4Compressor getLz4Compressor() {
        if (lz4Instance == null) {
            lz4Instance = new Lz4Compressor();
        }
        return lz4Instance;
    }
}

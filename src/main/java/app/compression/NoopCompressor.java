/*
 * Pass-through codec: both directions return the same array unchanged and ignore the length
 * argument.
 */
package app.compression;

public final class NoopCompressor implements Compressor {
    @Override
    public byte[] decompress(byte[] data, int decompressedLength) {
        return data;
    }

    @Override
    public byte[] compress(byte[] data) {
        return data;
    }
}

/*
 * Byte-array codec; decompress also takes the expected original length.
 */
package app.compression;

public interface Compressor {
    byte[] decompress(byte[] data, int decompressedLength);
    byte[] compress(byte[] data);
}

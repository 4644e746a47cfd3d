/*
 * Wraps the lz4-java library. Each instance picks the fastest available factory once, and each
 * call fetches that factory's fast compressor or decompressor. Null input is returned unchanged.
 */
package app.compression;

import net.jpountz.lz4.LZ4Compressor;
import net.jpountz.lz4.LZ4Factory;
import net.jpountz.lz4.LZ4FastDecompressor;

public final class Lz4Compressor implements Compressor {
    private LZ4Factory factory;

    public Lz4Compressor() {
        factory = LZ4Factory.fastestInstance();
    }

    @Override
    public byte[] decompress(byte[] data, int decompressedLength) {
        if (data == null)
            return data;
        LZ4FastDecompressor decompressor = factory.fastDecompressor();
        if (decompressor == null) {
            return data;
        }
        // The fast decompressor needs the exact original length, so callers must keep it alongside
        // the compressed bytes.
        return decompressor.decompress(data, decompressedLength);
    }

    @Override
    public byte[] compress(byte[] data) {
        if (data == null)
            return data;
        LZ4Compressor compressor = factory.fastCompressor();
        if (compressor == null) {
            return data;
        }
        return compressor.compress(data, 0, data.length);
    }
}

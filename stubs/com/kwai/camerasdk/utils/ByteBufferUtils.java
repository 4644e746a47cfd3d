// Stand-in for the camera SDK (Daenerys camera engine, not served by any registry): only the members the code calls.
package com.kwai.camerasdk.utils;

import java.nio.ByteBuffer;

/** Copies between byte buffers without moving the source's position. */
public final class ByteBufferUtils {
    public static void copy(ByteBuffer dst, ByteBuffer src) {
        ByteBuffer s = src.duplicate();
        s.rewind();
        dst.put(s);
    }

    /** Copies rows of rowWidth bytes from a source whose rows are srcStride bytes apart. */
    public static void copyRows(ByteBuffer dst, int rowWidth, ByteBuffer src, int srcStride, int rows) {
        ByteBuffer s = src.duplicate();
        byte[] row = new byte[rowWidth];
        for (int r = 0; r < rows; r++) {
            int start = r * srcStride;
            if (start + rowWidth > s.capacity()) break;
            s.position(start);
            s.get(row);
            dst.put(row);
        }
    }
}

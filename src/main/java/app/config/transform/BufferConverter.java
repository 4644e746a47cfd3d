/*
 * Declares one conversion that reads a byte range and produces a VertexBuffer.
 */
package app.config.transform;

import app.geometry.VertexBuffer;

public interface BufferConverter {
    VertexBuffer convert(byte[] input, int offset, int length, VertexBuffer buffer);
}
